/*
 * Looks up AllGoodsActivity's views by id, stores them in its fields, and wires the three sort
 * tabs and the category tab to onViewClick through debounced click listeners. Each clickable view
 * is also kept here, so unbind can detach its listener after the target's fields are cleared. The
 * category tab is bound only for its click, and the activity gets no field for it.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.UpDownView;

public class AllGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that marks the binding as cleared.
   */
  private AllGoodsActivity target;

  private View viewGoodsNew;

  private View viewGoodsSales;

  private View viewGoodsComment;

  /**
   * The category tab has no field in the activity, so this is the only reference used to remove
   * its listener.
   */
  private View viewGoodsCategory;

  @UiThread
  public AllGoodsActivity_ViewBinding(final AllGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field or method in the error.
    target.mLayoutCateRoot = Utils.findRequiredView(source, R.id.layout_category_root, "field 'mLayoutCateRoot'");
    view = Utils.findRequiredView(source, R.id.tv_goods_new, "field 'mTvNew' and method 'onViewClick'");
    target.mTvNew = Utils.castView(view, R.id.tv_goods_new, "field 'mTvNew'", TextView.class);
    viewGoodsNew = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_sales, "field 'mTvSales' and method 'onViewClick'");
    target.mTvSales = Utils.castView(view, R.id.tv_goods_sales, "field 'mTvSales'", TextView.class);
    viewGoodsSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_comment, "field 'mTvComment' and method 'onViewClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_goods_comment, "field 'mTvComment'", TextView.class);
    viewGoodsComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price_view, "field 'mPriceView'", UpDownView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_category, "method 'onViewClick'");
    viewGoodsCategory = view;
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
    AllGoodsActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCateRoot = null;
    target.mTvNew = null;
    target.mTvSales = null;
    target.mTvComment = null;
    target.mPriceView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous listeners.
    viewGoodsNew.setOnClickListener(null);
    viewGoodsNew = null;
    viewGoodsSales.setOnClickListener(null);
    viewGoodsSales = null;
    viewGoodsComment.setOnClickListener(null);
    viewGoodsComment = null;
    viewGoodsCategory.setOnClickListener(null);
    viewGoodsCategory = null;
  }
}
