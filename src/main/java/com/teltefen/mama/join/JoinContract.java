/*
 * Groups two pairs of presenter and view interfaces: one pair for the store application screen,
 * and one pair for a product-join flow that JoinPresenterImpl and its view implement. Each
 * presenter drives its screen by calling back into the matching view interface, which reports
 * results, errors and field problems.
 */
package com.teltefen.mama.join;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.join.entity.BdtProduct;
import com.teltefen.mama.store.entity.StoreCategory;

import java.util.ArrayList;
import java.util.List;

public final class JoinContract {

    /**
     * Presenter side of the store application screen: the shop's status and the user's mobile,
     * the categories, the picked address, location and photos (picked, cropped, uploaded) and the
     * submission.
     */
    public interface Presenter extends BasePresenter {

        void showUploadedPics();

        void checkShopStatus();

        void loadMobile();

        void loadCategories();

        void setCategory(StoreCategory category);

        void setAddress(ArrayList<Area> selectedAreas, String address);

        void setLocation(MMLatLng location);

        void pickLogo();

        void uploadLogo(String filePath);

        void onLicensePicSelected(int position);

        void pickEnvironmentPics();

        void onEnvironmentPicSelected(int position);

        void uploadEnvironmentPics(List<String> filePaths);

        void removeEnvironmentPic(int position);

        void pickLicensePics();

        void uploadLicensePics(List<String> filePaths);

        void removeLicensePic(int position);

        void submit(String shopman, String shopName);

    }

    /**
     * View side of the store application screen: the status dialogs, the mobile, the category
     * list, the photos to crop and the uploaded ones, field errors and the submitted state.
     */
    public interface View2 extends BaseView {

        void showEnvironmentPics(List<String> urls);

        void showLicensePics(List<String> urls);

        void showShopStatus(int status, String shopId);

        void onShopStatusFailed();

        void showMobile(String mobile);

        void onMobileFailed();

        void showCategories(List<StoreCategory> categories);

        void onLogoPicked(String filePath);

        void showLogo(String url);

        void onEnvironmentPicsPicked(ArrayList<String> filePaths);

        void refreshEnvironmentPics();

        void onEnvironmentPicRemoved(int position);

        void onLicensePicsPicked(ArrayList<String> filePaths);

        void refreshLicensePics();

        void onLicensePicRemoved(int position);

        void onShopOwnerEmpty();

        void onShopNameEmpty();

        void onSubmitSuccess();

    }

    /**
     * Presenter for the join flow. In the implementation, checkShop starts a chain of requests
     * that ends with the product list, selectProduct then moves the single selection, and submit
     * sends the chosen product.
     */
    public interface JoinPresenter extends BasePresenter {

        /**
         * Starts the status checks. A user without a shop gets showShopRequired, an already joined
         * user gets showBdtJoined, and any other user has the products loaded.
         */
        void checkShop();

        /**
         * Opens a detail page for the selected product, or for the first product if none is
         * selected yet.
         */
        void showDetail();

        /**
         * The boolean must be true before anything is sent. Otherwise a toast is shown and nothing
         * is submitted.
         */
        void submit(String ownerName, String telephone, boolean checked);

        /**
         * Moves the single selection to the given list position.
         */
        void selectProduct(int position);

    }

    /**
     * View for the join flow. Every result of the presenter's requests and checks reaches the
     * screen through these calls.
     */
    public interface BdtView extends BaseView {

        /**
         * Reported when the owner name field is empty; this check comes first in submit.
         */
        void showOwnerEmpty();

        void showTelephoneEmpty();

        void showBdtJoined();

        void showShopRequired();

        void showProductsError();

        /**
         * The presenter calls this on the error paths of the status checks, so a waiting indicator
         * can be taken down.
         */
        void hideProgress();

        /**
         * May receive null or an empty list when the server returns no products.
         */
        void showProducts(List<BdtProduct> products);

        /**
         * Called twice for each selection change: once for the old position and once for the new
         * one.
         */
        void notifyItemChanged(int position);

        /**
         * Called after the presenter has already started navigation to the payment route.
         */
        void showSubmitSuccess();
    }

}
