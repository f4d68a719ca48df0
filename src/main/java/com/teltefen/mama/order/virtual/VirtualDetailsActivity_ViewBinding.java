/*
 * Connects VirtualDetailsActivity to its inflated layout. The constructor looks up every annotated
 * view by id, assigns it into the activity's fields and routes clicks on four views to
 * onViewClick, and unbind reverses all of it. The activity creates this through ButterKnife.bind
 * in onCreate and calls unbind in onDestroy, so the fields are valid only between those two calls.
 * Click targets are kept in private fields solely so their listeners can be removed later.
 */
package com.teltefen.mama.order.virtual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class VirtualDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already released.
   */
  private VirtualDetailsActivity target;

  private View aiderView;

  private View primaryView;

  private View storeRootView;

  private View goodsView;

  @UiThread
  public VirtualDetailsActivity_ViewBinding(final VirtualDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has another type, so layout and fields must stay in sync.
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'mTvGoodsDes'", TextView.class);
    target.mTvInvalidDate = Utils.findRequiredViewAsType(source, R.id.tv_invalid_date, "field 'mTvInvalidDate'", TextView.class);
    target.mTvVirtualCode = Utils.findRequiredViewAsType(source, R.id.tv_virtual_code, "field 'mTvVirtualCode'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_virtual_status, "field 'mTvStatus'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_info_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'mTvOrderPhone'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_info_price_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_info_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_info_all_price, "field 'mTvOrderPriceAll'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_info_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvOrderPayTime'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLayoutBtnRoot = Utils.findRequiredView(source, R.id.layout_button_root, "field 'mLayoutBtnRoot'");
    // This button needs both a field and a click handler, hence the description naming both; the
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_aider, "field 'mBtnAider' and method 'onViewClick'");
    target.mBtnAider = Utils.castView(view, R.id.btn_aider, "field 'mBtnAider'", Button.class);
    aiderView = view;
    // DebouncingOnClickListener lets rapid repeat clicks through only once, so a double tap on
    // cancel or pay reaches the presenter a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_primary, "field 'mBtnPrimary' and method 'onViewClick'");
    target.mBtnPrimary = Utils.castView(view, R.id.btn_primary, "field 'mBtnPrimary'", Button.class);
    primaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The store and goods rows are click targets only and are never stored in activity fields.
    view = Utils.findRequiredView(source, R.id.layout_store_root, "method 'onViewClick'");
    storeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goods, "method 'onViewClick'");
    goodsView = view;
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
    VirtualDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the layout is torn down.
    target.mTvStore = null;
    target.mIvGoods = null;
    target.mTvGoods = null;
    target.mTvGoodsDes = null;
    target.mTvInvalidDate = null;
    target.mTvVirtualCode = null;
    target.mTvStatus = null;
    target.mTvOrderCode = null;
    target.mTvOrderPhone = null;
    target.mTvOrderPrice = null;
    target.mTvDiscount = null;
    target.mTvOrderCount = null;
    target.mTvOrderPriceAll = null;
    target.mTvOrderTime = null;
    target.mTvOrderPayTime = null;
    target.mTvComment = null;
    target.mLayoutBtnRoot = null;
    target.mBtnAider = null;
    target.mBtnPrimary = null;

    // Removing the listeners breaks the reference each view holds back to the activity through its
    // anonymous listener.
    aiderView.setOnClickListener(null);
    aiderView = null;
    primaryView.setOnClickListener(null);
    primaryView = null;
    storeRootView.setOnClickListener(null);
    storeRootView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
  }
}
