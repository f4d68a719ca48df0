/*
 * Binds ConsultGoodsDialog's nine view fields and three click targets inside a given root view,
 * and undoes all of it in unbind. The constructor fails if any id is missing or has the wrong
 * type. Each clickable view gets a debouncing listener that forwards to onViewClick. The clickable
 * views are kept in fields only so that unbind can remove those listeners.
 */
package com.teltefen.mama.goods.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ConsultGoodsDialog_ViewBinding implements Unbinder {
  private ConsultGoodsDialog target;

  private View promotionCloseView;

  private View callPhoneView;

  private View submitView;

  @UiThread
  public ConsultGoodsDialog_ViewBinding(ConsultGoodsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, so changing one of these widgets to another
    // type in the layout breaks binding here.
    target.mTvStorePromotionDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_promotion_desc, "field 'mTvStorePromotionDesc'", TextView.class);
    target.mTvStoreDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_discount_desc, "field 'mTvStoreDiscountDesc'", TextView.class);
    target.mTvStoreGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_gift_desc, "field 'mTvStoreGiftDesc'", TextView.class);
    // The three containers are bound as plain View, so their layout type can change without
    // touching this code.
    target.mViewContainerStorePromotion = Utils.findRequiredView(source, R.id.ll_store_promotion, "field 'mViewContainerStorePromotion'");
    target.mViewContainerStoreDiscount = Utils.findRequiredView(source, R.id.ll_store_discount, "field 'mViewContainerStoreDiscount'");
    target.mViewContainerStoreGift = Utils.findRequiredView(source, R.id.ll_store_gift, "field 'mViewContainerStoreGift'");
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.etd_phonenum, "field 'mEtPhoneNum'", AppCompatEditText.class);
    target.mTvNoPromotionGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_no_promotion_gift_tips, "field 'mTvNoPromotionGiftTips'", TextView.class);
    target.mTvStorePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvStorePhoneNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_promotion_dialog_close, "method 'onViewClick'");
    promotionCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself. This keeps
    // a quick double tap from running onViewClick twice, for example submitting the same number
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Both buttons share onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_call_phone, "method 'onViewClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_consult_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultGoodsDialog target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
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
    target.mTvStorePhoneNum = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the views
    // no longer reach it.
    promotionCloseView.setOnClickListener(null);
    promotionCloseView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
