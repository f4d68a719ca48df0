/*
 * Connects a GoodsActivity's view fields to views found by resource id under a source view, and
 * sends clicks on seven of those views to the activity's onViewClick. The constructor fills every
 * field once and attaches one listener per clickable view. unbind reverses this: it nulls the
 * activity fields, detaches each listener and drops the held views. It can run only once, because
 * it clears target first and throws IllegalStateException when target is already null. A required
 * lookup whose id is absent, or whose view has an incompatible type, throws from the Utils helpers
 * instead of leaving a field null.
 */
package com.teltefen.mama.goods.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.widget.SlideDetailsLayout;

public class GoodsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null afterwards means unbind has already run.
     */
    private GoodsActivity target;

    /**
     * Only views that got a click listener are kept here, one field per setOnClickListener call in
     * the constructor, so unbind can detach exactly those listeners.
     */
    private View skuProView;
    private View bottomLeftView;
    private View bottomRightView;
    private View ratingTitleRootView;
    private View bottomCollectView;
    private View bottomShareView;
    private View bottomStoreView;

    /**
     * Must run on the UI thread. Each description string passed to a lookup appears only in the
     * exception thrown when that view is missing or has the wrong type.
     */
    @UiThread
    public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
        this.target = target;

        target.mFakeStatusBar = Utils.findRequiredViewAsType(source, R.id.status_fake, "field 'mFakeStatusBar'", StatusView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSlideLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'mSlideLayout'", SlideDetailsLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);

        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mPagerImage = Utils.findRequiredViewAsType(source, R.id.view_pager_header, "field 'mPagerImage'", ViewPager.class);

        target.mRGroupHeader = Utils.findRequiredViewAsType(source, R.id.radio_group_header, "field 'mRGroupHeader'", RadioGroup.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsSellPoint = Utils.findRequiredViewAsType(source, R.id.iv_sell_point, "field 'mTvGoodsSellPoint'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvGoodsMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvGoodsMarketPrice'", TextView.class);
        target.mTvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'mTvSellCount'", TextView.class);
        target.mTvGoodsAttribute = Utils.findRequiredViewAsType(source, R.id.tv_goods_attribute, "field 'mTvGoodsAttribute'", TextView.class);

        // This view is both a field and a click target, so it is looked up once and then cast; the
        // field and the listener therefore refer to the same instance.
        View tempView0 = Utils.findRequiredView(source, R.id.tv_select_pro, "field 'mTvSkuPro' and method 'onViewClick'");
        target.mTvSkuPro = Utils.castView(tempView0, R.id.tv_select_pro, "field 'mTvSkuPro'", TextView.class);
        this.skuProView = tempView0;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not call onViewClick twice.
        tempView0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These fields are typed as plain View, so the lookup needs no cast.
        target.mLineCoupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'mLineCoupon'");
        target.mLayoutCoupon = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon'");
        target.mRvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'mRvCouponList'", RecyclerView.class);

        target.mLayoutRatingRoot = Utils.findRequiredView(source, R.id.layout_rating_root, "field 'mLayoutRatingRoot'");
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mRatingComment = Utils.findRequiredViewAsType(source, R.id.rating_comment, "field 'mRatingComment'", AppCompatRatingBar.class);
        target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);

        target.mIvBottomCollect = Utils.findRequiredViewAsType(source, R.id.iv_bottom_collect, "field 'mIvBottomCollect'", ImageView.class);
        View tempView1 = Utils.findRequiredView(source, R.id.btn_bottom_left, "field 'mBtnBottomLeft' and method 'onViewClick'");
        target.mBtnBottomLeft = Utils.castView(tempView1, R.id.btn_bottom_left, "field 'mBtnBottomLeft'", Button.class);
        this.bottomLeftView = tempView1;
        tempView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tempView2 = Utils.findRequiredView(source, R.id.btn_bottom_right, "field 'mBtnBottomRight' and method 'onViewClick'");
        target.mBtnBottomRight = Utils.castView(tempView2, R.id.btn_bottom_right, "field 'mBtnBottomRight'", Button.class);
        this.bottomRightView = tempView2;
        tempView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The WebView field has no listener; the activity uses it as-is.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);

        target.mGoodsEmptyView = Utils.findRequiredView(source, R.id.layout_store_goods_empty, "field 'mGoodsEmptyView'");
        target.mTvMessageNull = Utils.findRequiredViewAsType(source, R.id.tv_null_message, "field 'mTvMessageNull'", TextView.class);

        // rating_title_root is a click target with no activity field, so the listener-holder field
        // is its only reference here.
        View tempView3 = Utils.findRequiredView(source, R.id.rating_title_root, "method 'onViewClick'");
        this.ratingTitleRootView = tempView3;
        tempView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tempView4 = Utils.findRequiredView(source, R.id.layout_bottom_collect, "method 'onViewClick'");
        this.bottomCollectView = tempView4;
        tempView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tempView5 = Utils.findRequiredView(source, R.id.layout_bottom_share, "method 'onViewClick'");
        this.bottomShareView = tempView5;
        tempView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tempView6 = Utils.findRequiredView(source, R.id.layout_bottom_store, "method 'onViewClick'");
        this.bottomStoreView = tempView6;
        tempView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the check and the clearing below work on one value even though
        // this.target is set to null.
        GoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching any field makes a second unbind throw at the check above
        // rather than run the cleanup twice.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.mFakeStatusBar = null;
        target.mToolbar = null;
        target.mSlideLayout = null;
        target.mRefreshLayout = null;

        target.mNestedScrollView = null;
        target.mPagerImage = null;

        target.mRGroupHeader = null;
        target.mTvGoodsName = null;
        target.mTvGoodsSellPoint = null;
        target.mTvGoodsPrice = null;
        target.mTvGoodsMarketPrice = null;
        target.mTvSellCount = null;
        target.mTvGoodsAttribute = null;
        target.mTvSkuPro = null;
        target.mLineCoupon = null;
        target.mLayoutCoupon = null;
        target.mRvCouponList = null;

        target.mLayoutRatingRoot = null;
        target.mTvCommentCount = null;
        target.mRatingComment = null;
        target.mRvCommentList = null;

        target.mIvBottomCollect = null;
        target.mBtnBottomLeft = null;
        target.mBtnBottomRight = null;
        target.mWebView = null;

        target.mGoodsEmptyView = null;
        target.mTvMessageNull = null;

        // Removing each listener matters because the anonymous listeners capture target; a view
        // that stayed alive would otherwise keep the activity reachable.
        this.skuProView.setOnClickListener(null);
        this.skuProView = null;
        this.bottomLeftView.setOnClickListener(null);
        this.bottomLeftView = null;
        this.bottomRightView.setOnClickListener(null);
        this.bottomRightView = null;

        // The four views below only ever had listeners, so clearing the listener and the holder
        // field is all their cleanup needs.
        this.ratingTitleRootView.setOnClickListener(null);
        this.ratingTitleRootView = null;
        this.bottomCollectView.setOnClickListener(null);
        this.bottomCollectView = null;
        this.bottomShareView.setOnClickListener(null);
        this.bottomShareView = null;
        this.bottomStoreView.setOnClickListener(null);
        this.bottomStoreView = null;
    }
}
