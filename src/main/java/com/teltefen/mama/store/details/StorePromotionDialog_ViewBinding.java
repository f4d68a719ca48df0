/*
 * Binds StorePromotionDialog's views with ButterKnife. The constructor looks up each required view
 * in source, stores it in the dialog's fields, and wires the close and get-promotion buttons to
 * onDialogClose and getPromotion. Both clickable views are kept so unbind can remove their
 * listeners. unbind then clears every field and may run only once.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class StorePromotionDialog_ViewBinding implements Unbinder {
    private StorePromotionDialog target;

    private View viewDialogClose;
    private View viewGetPromotion;

    @UiThread
    public StorePromotionDialog_ViewBinding(final StorePromotionDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view has the wrong type. The
        // quoted text names the field or method in that error.
        target.mTvStorePromotionDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_promotion_desc, "field 'mTvStorePromotionDesc'", TextView.class);
        target.mTvStoreDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_discount_desc, "field 'mTvStoreDiscountDesc'", TextView.class);
        target.mTvStoreGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_gift_desc, "field 'mTvStoreGiftDesc'", TextView.class);
        target.mViewContainerStorePromotion = Utils.findRequiredView(source, R.id.ll_store_promotion, "field 'mViewContainerStorePromotion'");
        target.mViewContainerStoreDiscount = Utils.findRequiredView(source, R.id.ll_store_discount, "field 'mViewContainerStoreDiscount'");
        target.mViewContainerStoreGift = Utils.findRequiredView(source, R.id.ll_store_gift, "field 'mViewContainerStoreGift'");
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.etd_phone, "field 'mEtPhoneNum'", AppCompatEditText.class);
        target.mTvNoPromotionGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_no_promotion_gift_tips, "field 'mTvNoPromotionGiftTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_promotion_dialog_close, "method 'onDialogClose'");
        this.viewDialogClose = view;
        // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap
        // doesn't close the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_promotion, "method 'getPromotion'");
        this.viewGetPromotion = view;
        // Same debouncing, so one double tap doesn't call getPromotion twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPromotion();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StorePromotionDialog target = this.target;
        // target is taken and cleared first, so a second unbind fails fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStorePromotionDesc = null;
        target.mTvStoreDiscountDesc = null;
        target.mTvStoreGiftDesc = null;
        target.mViewContainerStorePromotion = null;
        target.mViewContainerStoreDiscount = null;
        target.mViewContainerStoreGift = null;
        target.mEtPhoneNum = null;
        target.mTvNoPromotionGiftTips = null;

        // Removing the listeners drops their captured reference to the dialog.
        this.viewDialogClose.setOnClickListener(null);
        this.viewDialogClose = null;
        this.viewGetPromotion.setOnClickListener(null);
        this.viewGetPromotion = null;
    }
}
