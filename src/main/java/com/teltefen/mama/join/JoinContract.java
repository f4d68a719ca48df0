package com.teltefen.mama.join;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.join.entity.BdtProduct;
import com.teltefen.mama.store.entity.StoreCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the view and presenter interfaces for the join screens.
 */
public final class JoinContract {

    /**
     * Presenter side of the store application screens: field errors, picker progress, and showing
     * chosen photos, areas, category, location and step.
     */
    public interface Presenter extends BasePresenter {

        void showStoreNameError();

        void showCategoryError();

        void showAddressError();

        void showLocationError();

        void showPhoneError();

        void showPickerLoading();

        void hidePickerLoading();

        void showPhotos(List<String> urls);

        void showLicenses(List<String> urls);

        void showAreas(ArrayList<Area> areas, String adCode);

        void showCategory(StoreCategory category);

        void showAreaName(String provinceName, String cityName);

        void showLocation(MMLatLng baiduLatLng);

        void showAddress(String address);

        void showStepIndex(int which);

        void showTabIndex(int which);

        void showLevel(int level);

        void showIndex(int level);

    }

    /**
     * View side of the store application screens: pickers, image lists, fields and step or tab
     * switching.
     */
    public interface View2 extends BaseView {

        void showCategoryLoading();

        void showProvincePicker();

        void showCityPicker();

        void showDistrictPicker();

        void showStorePicker();

        void showCategoryPicker();

        void showAddressPicker();

        void showPhotos(List<String> urls);

        void showLicenses(List<String> urls);

        void showCategories(List<StoreCategory> categories);

        void showAddress(String address);

        void showPhone(String phone);

        void showName(String name);

        void showStep(int which);

        void showTab(int which);

        void showImages(ArrayList<String> urls);

        void showMessages(ArrayList<String> urls);

        void showMessageAt(int position, String url);

    }

    /**
     * Presenter for the membership join screen implemented by JoinPresenterImpl.
     */
    public interface JoinPresenter extends BasePresenter {

        void checkShop();

        void showDetail();

        void submit(String ownerName, String telephone, boolean checked);

        void selectProduct(int position);

    }

    /**
     * View for the membership join screen. hideProgress is called after a failed shop or
     * membership check.
     */
    public interface BdtView extends BaseView {

        void showOwnerEmpty();

        void showTelephoneEmpty();

        void showBdtJoined();

        void showShopRequired();

        void showProductsError();

        void hideProgress();

        void showProducts(List<BdtProduct> products);

        void notifyItemChanged(int position);

        void showSubmitSuccess();
    }

}
