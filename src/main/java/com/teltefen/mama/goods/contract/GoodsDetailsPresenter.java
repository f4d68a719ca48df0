/*
 * The actions the goods details screen hands to its presenter, from loading the goods and the cart
 * count to opening the sku, add-to-cart and buy dialogs; toggleCommentZan and receiveCoupon name
 * their list item by position.
 */
package com.teltefen.mama.goods.contract;

import com.teltefen.mama.base.BasePresenter;

/**
 * What the goods details screen asks of its presenter.
 */
public interface GoodsDetailsPresenter extends BasePresenter {

    void setGoodsId(String id);

    void loadGoodsDetails();

    void updateCartCount();

    void openStore();

    void collect();

    void share();

    void toggleCommentZan(int position);

    void receiveCoupon(int position);

    void showSkuDialog();

    void showAddToCartDialog();

    void showBuyDialog();
}
