/*
 * Connects StoreDetailsActivity's fields and click handler to views in its layout. The constructor
 * looks up each required view by id, casting it where a type is given, assigns it to the activity,
 * and routes clicks on the collect, phone and address rows to onViewClick. unbind undoes all of
 * this exactly once, clearing the fields and listeners so the views can be released. The activity
 * keeps the returned Unbinder and calls unbind in onDestroy.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StoreDetailsActivity target;

  /**
   * The click views are kept only so that unbind can detach their listeners.
   */
  private View collectClickView;
  private View phoneClickView;
  private View addressClickView;

  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field description when the id is missing
    // from the layout, so the layout and this list must stay in step.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", DefaultAppBarLayout.class);
    target.mToolbarRoot = Utils.findRequiredView(source, R.id.layout_toolbar_root, "field 'mToolbarRoot'");
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.status_fake, "field 'mFakeStatusBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPagerLogo = Utils.findRequiredViewAsType(source, R.id.view_pager_header, "field 'mPagerLogo'", ViewPager.class);
    target.mRGroupHeader = Utils.findRequiredViewAsType(source, R.id.radio_group_header, "field 'mRGroupHeader'", RadioGroup.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mIvCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'mIvCollectStatus'", ImageView.class);
    target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.iv_collect_count, "field 'mTvCollectCount'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTabLayoutMiddle = Utils.findRequiredViewAsType(source, R.id.layout_tab_middle, "field 'mTabLayoutMiddle'", TabLayout.class);
    target.mTabLayoutMiddleFake = Utils.findRequiredViewAsType(source, R.id.layout_tab_middle_fake, "field 'mTabLayoutMiddleFake'", TabLayout.class);
    target.mLayoutStoreEmpty = Utils.findRequiredView(source, R.id.layout_store_goods_empty, "field 'mLayoutStoreEmpty'");
    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_null_message, "field 'mTvEmptyMessage'", TextView.class);

    // The description names the method because this view is bound only for its click handler and
    // has no field.
    collectClickView = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClick'");
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
    // double tap reaches onViewClick only once.
    collectClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClick can switch on its id.
        target.onViewClick(p0);
      }
    });

    phoneClickView = Utils.findRequiredView(source, R.id.layout_store_phone, "method 'onViewClick'");
    phoneClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    addressClickView = Utils.findRequiredView(source, R.id.layout_store_address, "method 'onViewClick'");
    addressClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree.
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mToolbarRoot = null;
    target.mFakeStatusBar = null;
    target.mToolbar = null;
    target.mPagerLogo = null;
    target.mRGroupHeader = null;
    target.mNestedScrollView = null;
    target.mTvStoreName = null;
    target.mIvCollectStatus = null;
    target.mTvCollectCount = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mTabLayoutMiddle = null;
    target.mTabLayoutMiddleFake = null;
    target.mLayoutStoreEmpty = null;
    target.mTvEmptyMessage = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which reference target.
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
  }
}
