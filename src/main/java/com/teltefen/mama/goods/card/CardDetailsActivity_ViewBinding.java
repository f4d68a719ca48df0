/*
 * Connects the card detail screen's views to fields of a CardDetailsActivity and routes five
 * clickable views to its single onViewClick handler. The constructor looks up every view by
 * resource id inside the given root and stores it on the target. The five clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. Binding
 * happens once after the layout exists, and unbind may run only once: a second call throws because
 * the target reference is already cleared.
 */
package com.teltefen.mama.goods.card;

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

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.widget.SlideDetailsLayout;

/**
 * 卡项详情.
 *
 */
public class CardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value here means unbinding
     * has already happened.
     */
    private CardDetailsActivity target;

    /**
     * Kept only so unbind can remove its listener; the same view also backs the target's
     * mBtnBottomRight field.
     */
    private View bottomRightButtonView;

    /**
     * This field and the three below hold views that receive clicks but are not fields of the
     * activity, so this object is the only place unbind can reach them.
     */
    private View ratingTitleRootView;

    private View bottomCollectView;

    private View bottomShareView;

    private View bottomStoreView;

    /**
     * Every lookup runs against the same root view, so that root has to contain all the ids used
     * here, including those of the five clickable views.
     */
    @UiThread
    public CardDetailsActivity_ViewBinding(CardDetailsActivity target, View view) {
        this.target = target;
        target.mFakeStatusBar = Utils.findRequiredViewAsType(view, R.id.status_fake, "field 'mFakeStatusBar'", StatusView.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSlideLayout = Utils.findRequiredViewAsType(view, R.id.slide_layout, "field 'mSlideLayout'", SlideDetailsLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mPagerImage = Utils.findRequiredViewAsType(view, R.id.view_pager_header, "field 'mPagerImage'", ViewPager.class);
        target.mRGroupHeader = Utils.findRequiredViewAsType(view, R.id.radio_group_header, "field 'mRGroupHeader'", RadioGroup.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(view, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvGoodsMarketPrice = Utils.findRequiredViewAsType(view, R.id.tv_market_price, "field 'mTvGoodsMarketPrice'", TextView.class);
        target.mTvUseCount = Utils.findRequiredViewAsType(view, R.id.tv_goods_attribute, "field 'mTvUseCount'", TextView.class);
        target.mTvSellCount = Utils.findRequiredViewAsType(view, R.id.tv_sell_count, "field 'mTvSellCount'", TextView.class);
        target.mTvExpire = Utils.findRequiredViewAsType(view, R.id.tv_expire, "field 'mTvExpire'", TextView.class);
        target.mLayoutRatingRoot = Utils.findRequiredView(view, R.id.layout_rating_root, "field 'mLayoutRatingRoot'");
        target.mTvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mRatingComment = Utils.findRequiredViewAsType(view, R.id.rating_comment, "field 'mRatingComment'", AppCompatRatingBar.class);
        target.mRvCommentList = Utils.findRequiredViewAsType(view, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);
        target.mRvContentList = Utils.findRequiredViewAsType(view, R.id.rv_content_list, "field 'mRvContentList'", SwipeMenuRecyclerView.class);
        target.mIvBottomCollect = Utils.findRequiredViewAsType(view, R.id.iv_bottom_collect, "field 'mIvBottomCollect'", ImageView.class);
        // One view plays two roles: it is stored on the target as mBtnBottomRight and it also gets
        // the click listener, so both come from this single lookup.
        View view2 = Utils.findRequiredView(view, R.id.btn_bottom_right, "field 'mBtnBottomRight' and method 'onViewClick'");
        target.mBtnBottomRight = Utils.castView(view2, R.id.btn_bottom_right, "field 'mBtnBottomRight'", Button.class);
        this.bottomRightButtonView = view2;
        // Each anonymous listener captures target, so the activity stays reachable from the view
        // until unbind removes the listener. All five listeners call the same onViewClick, which
        // has to tell them apart by the clicked view.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mGoodsEmptyView = Utils.findRequiredView(view, R.id.layout_store_goods_empty, "field 'mGoodsEmptyView'");
        target.mTvMessageNull = Utils.findRequiredViewAsType(view, R.id.tv_null_message, "field 'mTvMessageNull'", TextView.class);
        // view2 is reused as a scratch variable, so each clickable view is copied into its own
        // field before view2 is overwritten; without that copy unbind could not reach the earlier
        // view.
        view2 = Utils.findRequiredView(view, R.id.rating_title_root, "method 'onViewClick'");
        this.ratingTitleRootView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_bottom_collect, "method 'onViewClick'");
        this.bottomCollectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_bottom_share, "method 'onViewClick'");
        this.bottomShareView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_bottom_store, "method 'onViewClick'");
        this.bottomStoreView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target into a local and clearing the field first makes a repeated unbind fail at
        // once with IllegalStateException instead of nulling everything again.
        CardDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer references its views, and any later use
        // of these fields in the activity sees null.
        target.mFakeStatusBar = null;
        target.mToolbar = null;
        target.mSlideLayout = null;
        target.mRefreshLayout = null;
        target.mNestedScrollView = null;
        target.mPagerImage = null;
        target.mRGroupHeader = null;
        target.mTvGoodsName = null;
        target.mTvGoodsPrice = null;
        target.mTvGoodsMarketPrice = null;
        target.mTvUseCount = null;
        target.mTvSellCount = null;
        target.mTvExpire = null;
        target.mLayoutRatingRoot = null;
        target.mTvCommentCount = null;
        target.mRatingComment = null;
        target.mRvCommentList = null;
        target.mRvContentList = null;
        target.mIvBottomCollect = null;
        target.mBtnBottomRight = null;
        target.mWebView = null;
        target.mGoodsEmptyView = null;
        target.mTvMessageNull = null;

        // Listeners are removed before the references are dropped, which breaks the link from each
        // view back to the activity held by the anonymous listener classes.
        bottomRightButtonView.setOnClickListener(null);
        bottomRightButtonView = null;
        ratingTitleRootView.setOnClickListener(null);
        ratingTitleRootView = null;
        bottomCollectView.setOnClickListener(null);
        bottomCollectView = null;
        bottomShareView.setOnClickListener(null);
        bottomShareView = null;
        bottomStoreView.setOnClickListener(null);
        bottomStoreView = null;
    }
}
