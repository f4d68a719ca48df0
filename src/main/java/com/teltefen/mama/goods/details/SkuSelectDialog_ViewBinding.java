/*
 * Binds SkuSelectDialog's views from a source view hierarchy with ButterKnife. The constructor
 * looks up each required id, assigns the views to the dialog's fields, and routes clicks on six
 * views to target.onViewClick through debouncing listeners. unbind reverses this by nulling those
 * fields and detaching every listener. It works once, and a second call throws
 * IllegalStateException.
 */
package com.teltefen.mama.goods.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class SkuSelectDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as already cleared.
   */
  private SkuSelectDialog target;

  /**
   * Each view with a click listener is kept here, not on the target, so unbind can detach
   * listeners even from the five views that have no field on the dialog.
   */
  private View btnSureView;
  private View tvCountReduceView;
  private View tvCountPlusView;
  private View ivCloseView;
  private View btnBottomLeftView;
  private View btnBottomRightView;

  @UiThread
  public SkuSelectDialog_ViewBinding(final SkuSelectDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails with an error naming the
    // quoted field.
    target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_pros_image, "field 'mIvGoodsImage'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvPrice'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvPros = Utils.findRequiredViewAsType(source, R.id.tv_goods_pros, "field 'mTvPros'", TextView.class);
    target.mLayoutSkuRoot = Utils.findRequiredViewAsType(source, R.id.layout_sku_root, "field 'mLayoutSkuRoot'", LinearLayout.class);
    target.mTvStockCount = Utils.findRequiredViewAsType(source, R.id.tv_stock_count_value, "field 'mTvStockCount'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mLayoutButtonRoot = Utils.findRequiredView(source, R.id.layout_button_root, "field 'mLayoutButtonRoot'");
    View view;
    // btn_sure is both a field and a click target. It is looked up once, cast to Button for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining five views only get a listener. All six listeners call the same onViewClick
    // with the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_count_reduce, "method 'onViewClick'");
    tvCountReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_plus, "method 'onViewClick'");
    tvCountPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_left, "method 'onViewClick'");
    btnBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_right, "method 'onViewClick'");
    btnBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes any later unbind hit the exception
    // check.
    SkuSelectDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvGoodsImage = null;
    target.mTvPrice = null;
    target.mTvGoodsName = null;
    target.mTvPros = null;
    target.mLayoutSkuRoot = null;
    target.mTvStockCount = null;
    target.mTvBuyCount = null;
    target.mLayoutButtonRoot = null;
    target.mBtnSure = null;

    // Listeners are removed so the views no longer reach the dialog through these callbacks.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvCountReduceView.setOnClickListener(null);
    tvCountReduceView = null;
    tvCountPlusView.setOnClickListener(null);
    tvCountPlusView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnBottomLeftView.setOnClickListener(null);
    btnBottomLeftView = null;
    btnBottomRightView.setOnClickListener(null);
    btnBottomRightView = null;
  }
}
