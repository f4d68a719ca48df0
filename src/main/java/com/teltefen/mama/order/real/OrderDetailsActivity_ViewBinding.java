/*
 * Connects the order-details layout to its activity. The constructor finds every required view
 * under the given root and stores it in a field of the target. It routes clicks from the logistics
 * area, the two buttons and the store area to the target's onViewClick. The four clickable views
 * are also kept here so that unbind can detach their listeners after nulling the target's fields.
 * unbind may run only once.
 */
package com.teltefen.mama.order.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private OrderDetailsActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove the listeners this
   * constructor installs.
   */
  private View viewAider;

  private View viewPrimary;

  private View viewLogisticsRoot;

  /**
   * The target gets no field for the store area, so this is the only reference used later to
   * detach its listener.
   */
  private View viewStoreRoot;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is fetched into it, stored, and
    // given a listener before the next lookup overwrites it.
    View view;
    // Each lookup throws if the id is absent under source, or if the typed variant finds a view of
    // another class. The quoted text names the field in that error.
    target.mIvYeah = Utils.findRequiredViewAsType(source,
        R.id.iv_yeah, "field 'mIvYeah'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source,
        R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source,
        R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusDes = Utils.findRequiredViewAsType(source,
        R.id.tv_status_des, "field 'mTvStatusDes'", TextView.class);
    // Fetched as a plain View because the target field is untyped. The same view both fills
    // mLayoutLogistics and receives the click listener.
    view = Utils.findRequiredView(source,
        R.id.layout_logistics_root, "field 'mLayoutLogistics' and method 'onViewClick'");
    target.mLayoutLogistics = view;
    viewLogisticsRoot = view;
    // The debouncing listener passes a click on to doClick only when no other debounced click is
    // already pending, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvLogistics = Utils.findRequiredViewAsType(source,
        R.id.tv_logistics_status, "field 'mTvLogistics'", TextView.class);
    target.mTvLogisticsTime = Utils.findRequiredViewAsType(source,
        R.id.tv_logistics_time, "field 'mTvLogisticsTime'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredView(source,
        R.id.layout_address_root, "field 'mLayoutAddress'");
    target.mTvUser = Utils.findRequiredViewAsType(source,
        R.id.tv_receiver_user, "field 'mTvUser'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source,
        R.id.tv_receiver_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source,
        R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source,
        R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mLayoutGoodsRoot = Utils.findRequiredViewAsType(source,
        R.id.layout_goods_root, "field 'mLayoutGoodsRoot'", ViewGroup.class);
    target.mTvPostFee = Utils.findRequiredViewAsType(source,
        R.id.tv_post_fee, "field 'mTvPostFee'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source,
        R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source,
        R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    target.mTvInfoStatus = Utils.findRequiredViewAsType(source,
        R.id.tv_info_status, "field 'mTvInfoStatus'", TextView.class);
    target.mTvInfoCode = Utils.findRequiredViewAsType(source,
        R.id.tv_info_code, "field 'mTvInfoCode'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source,
        R.id.tv_info_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvInfoStartTime = Utils.findRequiredViewAsType(source,
        R.id.tv_info_order_time, "field 'mTvInfoStartTime'", TextView.class);
    target.mTvInfoSendTime = Utils.findRequiredViewAsType(source,
        R.id.tv_info_send_time, "field 'mTvInfoSendTime'", TextView.class);
    target.mTvInfoSendType = Utils.findRequiredViewAsType(source,
        R.id.tv_info_send_type, "field 'mTvInfoSendType'", TextView.class);
    target.mTvInfoInvoice = Utils.findRequiredViewAsType(source,
        R.id.tv_info_invoice, "field 'mTvInfoInvoice'", TextView.class);
    target.mTvInfoComment = Utils.findRequiredViewAsType(source,
        R.id.tv_info_remark, "field 'mTvInfoComment'", TextView.class);
    target.mLayoutBtnRoot = Utils.findRequiredView(source,
        R.id.layout_btn_root, "field 'mLayoutBtnRoot'");
    view = Utils.findRequiredView(source,
        R.id.btn_aider, "field 'mBtnAider' and method 'onViewClick'");
    // The view was fetched untyped for the listener and is cast to Button only for the field. A
    // view of another class at this id makes the cast throw.
    target.mBtnAider = Utils.castView(view,
        R.id.btn_aider, "field 'mBtnAider'", Button.class);
    viewAider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source,
        R.id.btn_primary, "field 'mBtnPrimary' and method 'onViewClick'");
    target.mBtnPrimary = Utils.castView(view,
        R.id.btn_primary, "field 'mBtnPrimary'", Button.class);
    viewPrimary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only a listener is bound here; no field receives this view, so the error text mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.layout_store_root, "method 'onViewClick'");
    viewStoreRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * The target is read and the field nulled first, so a second call sees null and throws instead
   * of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the released layout be collected even while the activity object
    // itself stays alive.
    target.mIvYeah = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvStatusDes = null;
    target.mLayoutLogistics = null;
    target.mTvLogistics = null;
    target.mTvLogisticsTime = null;
    target.mLayoutAddress = null;
    target.mTvUser = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvStoreName = null;
    target.mLayoutGoodsRoot = null;
    target.mTvPostFee = null;
    target.mTvCoupon = null;
    target.mTvTotalFee = null;
    target.mTvInfoStatus = null;
    target.mTvInfoCode = null;
    target.mTvPayTime = null;
    target.mTvInfoStartTime = null;
    target.mTvInfoSendTime = null;
    target.mTvInfoSendType = null;
    target.mTvInfoInvoice = null;
    target.mTvInfoComment = null;
    target.mLayoutBtnRoot = null;
    target.mBtnAider = null;
    target.mBtnPrimary = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // activity reachable after unbind.
    viewLogisticsRoot.setOnClickListener(null);
    viewLogisticsRoot = null;
    viewAider.setOnClickListener(null);
    viewAider = null;
    viewPrimary.setOnClickListener(null);
    viewPrimary = null;
    viewStoreRoot.setOnClickListener(null);
    viewStoreRoot = null;
  }
}
