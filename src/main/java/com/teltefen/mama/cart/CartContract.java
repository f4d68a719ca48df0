/*
 * Declares the cart screen's presenter and view contract, with no behaviour of its own. The
 * presenter takes user actions that name a store by its index in the shown store list and an item
 * by its index inside that store; the view receives that list, change notices by store index, the
 * loading state and a total price already turned into text.
 */
package com.teltefen.mama.cart;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.cart.entity.CartStore;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.List;

public class CartContract {

    public interface CartPresenter extends BasePresenter {
        void loadCartList();
        void loadStoreCoupons(int storeIndex);
        void receiveCoupon(int couponIndex);
        void openStoreDetails(int storeIndex);
        void openGoodsDetails(int storeIndex, int goodsIndex);
        void confirmDeleteGoods(int storeIndex, int goodsIndex);
        void decreaseGoodsCount(int storeIndex, int goodsIndex);
        void increaseGoodsCount(int storeIndex, int goodsIndex);
        void setGoodsChecked(int storeIndex, int goodsIndex, boolean isChecked);
        void setStoreChecked(int storeIndex, boolean isChecked);
        void setAllChecked(boolean isChecked);
        void confirmDeleteCheckedGoods();
        void commitCheckedOrder();
        void clearInvalidGoods(int storeIndex);
    }
    public interface CartView extends BaseView {
        void showStores(List<CartStore> storeList);
        /**
         * Same parameters as CouponDialog.showCoupons, so an implementation can pass them straight
         * through.
         */
        void showCoupons(String storeName, int getCount, List<StoreCoupon> coupons);
        void notifyStoreRemoved(int storeIndex);
        void notifyStoreChanged(int storeIndex);
        void notifyAllChanged();
        void setEmptyState(boolean allChecked);
        void setLoading(boolean loading);
        void showTotalPrice(String price);
    }
}
