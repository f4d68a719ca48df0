/*
 * Declares the MVP pair for the nearby store map: the view shows categories, the current location
 * and stores, and the presenter loads those and sets marker icons.
 */
package com.teltefen.mama.launcher.store;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.Marker;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.store.entity.StoreCategory;
import com.teltefen.mama.store.entity.StoreDetailsInfo;

import java.util.List;

public final class NearStoreContract {

    public interface NearStoreView extends BaseView {
        void showCategories(List<StoreCategory> categories);

        void showLocation(AMapLocation location);

        void showStores(List<StoreDetailsInfo> stores);
    }

    public interface NearStorePresenter extends BasePresenter {
        void loadCategories();

        /**
         * catId is optional; an empty or null value leaves out the category filter.
         */
        void loadStores(double lat, double lng, String catId);

        void locate();

        void loadMarkerIcon(Marker marker, String iconUrl);
    }
}
