/*
 * Connects MineFragment's view fields and click handlers to the views of its inflated layout, and
 * unbind undoes both. Each lookup goes through Utils.findRequiredView, which fails when the id is
 * missing and names the field or method in the message. Every clickable view is kept in a private
 * field so unbind can remove its listener, and the views are wrapped in DebouncingOnClickListener
 * so that a quick second tap is dropped before it reaches the fragment. Header items go to
 * onHeadViewClick; the remaining groups are routed as the comment inside the constructor lists.
 */
package com.teltefen.mama.launcher.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. It becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private MineFragment target;

    /**
     * These references exist so unbind can clear listeners. Article, activity and attention have
     * no field in the fragment, so these are the only references to them.
     */
    private View layoutUserInfoView;
    private View layoutMessageView;
    private View layoutFollowerView;
    private View layoutArticleView;
    private View layoutActivityView;
    private View layoutAttentionView;
    private View layoutMyBaodouView;
    private View layoutMyCollectView;
    private View layoutMyCommentView;
    private View layoutAccountSafeView;
    private View layoutShareGiftView;
    private View layoutHelpView;
    private View layoutFeedbackView;
    private View layoutMoneySignView;
    private View layoutBaodouStoreView;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent. The quoted text only labels the field in
        // that error message.
        target.mToolbarRoot = Utils.findRequiredView(source, R.id.layout_toolbar_root, "field 'mToolbarRoot'");
        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.status_fake, "field 'mFakeStatusBar'");
        // The AsType variant also checks the view's class and reports a mismatch using the same
        // label.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLineToolbar = Utils.findRequiredView(source, R.id.line_toolbar, "field 'mLineToolbar'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mLayoutHeaderRoot = Utils.findRequiredView(source, R.id.layout_header_root, "field 'mLayoutHeaderRoot'");
        target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);

        // A single temporary is reused for each clickable view found below.
        View hierarchy;
        // User info, message and follower are both fields and click targets. The fragment needs
        // the message and follower views as anchors for its badges.
        hierarchy = Utils.findRequiredView(source, R.id.layout_user_info, "field 'mLayoutUserInfo' and method 'onHeadViewClick'");
        target.mLayoutUserInfo = hierarchy;
        layoutUserInfoView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The anonymous listener captures the constructor's target parameter directly, not
                // this.target, so it keeps the fragment reachable until unbind removes it.
                target.onHeadViewClick(clicked);
            }
        });

        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
        target.mTvPostCount = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'mTvPostCount'", TextView.class);
        target.mTvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivityCount'", TextView.class);
        target.mTvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttentionCount'", TextView.class);
        target.mTvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'mTvFollowerCount'", TextView.class);
        target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessageCount'", TextView.class);

        hierarchy = Utils.findRequiredView(source, R.id.layout_message, "field 'mViewMessage' and method 'onHeadViewClick'");
        target.mViewMessage = hierarchy;
        layoutMessageView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHeadViewClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_follower, "field 'mViewFans' and method 'onHeadViewClick'");
        target.mViewFans = hierarchy;
        layoutFollowerView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHeadViewClick(clicked);
            }
        });

        target.mTvBaodouCount = Utils.findRequiredViewAsType(source, R.id.tv_my_madou, "field 'mTvBaodouCount'", TextView.class);

        // Article, activity and attention are bound only for clicks and all route to
        // onHeadViewClick.
        hierarchy = Utils.findRequiredView(source, R.id.layout_article, "method 'onHeadViewClick'");
        layoutArticleView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHeadViewClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_activity, "method 'onHeadViewClick'");
        layoutActivityView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHeadViewClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_attention, "method 'onHeadViewClick'");
        layoutAttentionView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHeadViewClick(clicked);
            }
        });

        // Each click group goes to its own handler. Baodou goes to onAmountItemClick, collect,
        // comments and account-safe to onLoginItemClick, and the rest to onNoLoginItemClick.
        hierarchy = Utils.findRequiredView(source, R.id.layout_my_baodou, "method 'onAmountItemClick'");
        layoutMyBaodouView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAmountItemClick(clicked);
            }
        });

        // Items whose handler begins with a login gate.
        hierarchy = Utils.findRequiredView(source, R.id.layout_my_collect, "method 'onLoginItemClick'");
        layoutMyCollectView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginItemClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_my_comment, "method 'onLoginItemClick'");
        layoutMyCommentView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginItemClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_account_safe, "method 'onLoginItemClick'");
        layoutAccountSafeView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginItemClick(clicked);
            }
        });

        // Items whose handler does no login check.
        hierarchy = Utils.findRequiredView(source, R.id.layout_share_gift, "method 'onNoLoginItemClick'");
        layoutShareGiftView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNoLoginItemClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_help, "method 'onNoLoginItemClick'");
        layoutHelpView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNoLoginItemClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onNoLoginItemClick'");
        layoutFeedbackView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNoLoginItemClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_money_sign, "method 'onNoLoginItemClick'");
        layoutMoneySignView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNoLoginItemClick(clicked);
            }
        });

        hierarchy = Utils.findRequiredView(source, R.id.layout_baodou_store, "method 'onNoLoginItemClick'");
        layoutBaodouStoreView = hierarchy;
        hierarchy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNoLoginItemClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before the work, so a repeat
        // call throws IllegalStateException instead of clearing fields twice.
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field on the fragment, so any fragment code that reads these views
        // after unbind gets null.
        target.mToolbarRoot = null;
        target.mFakeStatusBar = null;
        target.mToolbar = null;
        target.mLineToolbar = null;
        target.mRefreshLayout = null;
        target.mNestedScrollView = null;
        target.mLayoutHeaderRoot = null;
        target.mIvHeaderBg = null;
        target.mLayoutUserInfo = null;
        target.mTvUserName = null;
        target.mIvUserAvatar = null;
        target.mTvPostCount = null;
        target.mTvActivityCount = null;
        target.mTvAttentionCount = null;
        target.mTvFollowerCount = null;
        target.mTvMessageCount = null;
        target.mViewMessage = null;
        target.mViewFans = null;
        target.mTvBaodouCount = null;

        // Clears each listener, because every listener holds the fragment and would otherwise keep
        // it alive as long as the view; then drops the view reference.
        layoutUserInfoView.setOnClickListener(null);
        layoutUserInfoView = null;
        layoutMessageView.setOnClickListener(null);
        layoutMessageView = null;
        layoutFollowerView.setOnClickListener(null);
        layoutFollowerView = null;
        layoutArticleView.setOnClickListener(null);
        layoutArticleView = null;
        layoutActivityView.setOnClickListener(null);
        layoutActivityView = null;
        layoutAttentionView.setOnClickListener(null);
        layoutAttentionView = null;
        layoutMyBaodouView.setOnClickListener(null);
        layoutMyBaodouView = null;
        layoutMyCollectView.setOnClickListener(null);
        layoutMyCollectView = null;
        layoutMyCommentView.setOnClickListener(null);
        layoutMyCommentView = null;
        layoutAccountSafeView.setOnClickListener(null);
        layoutAccountSafeView = null;
        layoutShareGiftView.setOnClickListener(null);
        layoutShareGiftView = null;
        layoutHelpView.setOnClickListener(null);
        layoutHelpView = null;
        layoutFeedbackView.setOnClickListener(null);
        layoutFeedbackView = null;
        layoutMoneySignView.setOnClickListener(null);
        layoutMoneySignView = null;
        layoutBaodouStoreView.setOnClickListener(null);
        layoutBaodouStoreView = null;
    }
}
