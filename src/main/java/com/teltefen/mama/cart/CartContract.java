package com.teltefen.mama.cart;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.cart.entity.CartStore;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.List;

/**
 * Presenter and view interfaces for the cart screen. Stores and products are addressed by int ids.
 */
public class CartContract {

    public interface CartPresenter extends BasePresenter {

        void removeStore(int storeId);

        void updateAmount(int storeId, int productId);

        void selectStore(int storeId);

        void deselectStore(int storeId);

        void setItemChecked(int storeId, boolean checked);

        void setAllChecked(boolean checked);

        void updateItem(int storeId, int productId, boolean countChange);

        void updateTotal(int storeId, int productId);

        void updatePrice(int storeId, int productId);

        void updateCount(int storeId, int productId);

        void refreshStore(int storeId);

        void showEmptyView();

        void hideLoading();

        void showLoading();
    }

    public interface CartView extends BaseView {

        /**
         * Replaces the shown stores with the given list.
         */
        void showStores(List<CartStore> storeList);

        /**
         * Takes the same values that CouponDialog.showCoupons displays: store name, count and the
         * coupon list.
         */
        void showCoupons(String storeName, int getCount, List<StoreCoupon> coupons);

        void setSelectAll(boolean checked);

        void setEditMode(boolean editMode);

        void showToast(String str);

        void onStoreRemoved(int id);

        void onStoreSelected(int id);

        void clearStores();
    }

}
