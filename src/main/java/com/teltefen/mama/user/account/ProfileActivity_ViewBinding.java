/*
 * Connects ProfileActivity's layout to the activity. The constructor looks up each required view
 * by id and stores it in the activity's fields. It then routes clicks on six row containers to the
 * activity's onViewClick through debouncing listeners. The rows are also kept in this object's own
 * fields so unbind can detach those listeners later. unbind nulls every activity field and row
 * listener and may run once per binding; a second call throws.
 */
package com.teltefen.mama.user.account;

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

import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.widget.StartLevelView;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it to detect a repeated call.
     */
    private ProfileActivity activity;
    /**
     * These row containers are kept only so unbind can remove the click listeners the constructor
     * attaches.
     */
    private View layoutAvatarRoot;
    private View layoutNickRoot;
    private View layoutLevelRoot;
    private View layoutSexRoot;
    private View layoutBirthdayRoot;
    private View layoutAddressRoot;

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity activity, View source) {
        this.activity = activity;
        // Reused for each clickable row; the row fields keep the references that unbind needs.
        View view;
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        activity.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        activity.mFakeStatusBar = Utils.findRequiredViewAsType(source, R.id.status_fake, "field 'mFakeStatusBar'", StatusView.class);
        activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Looked up as a plain View, so no class check applies to this one.
        activity.mLayoutHeaderRoot = Utils.findRequiredView(source, R.id.layout_header_root, "field 'mLayoutHeaderRoot'");
        activity.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        activity.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_content, "field 'mTvNickName'", TextView.class);
        activity.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level_content, "field 'mTvLevel'", TextView.class);
        activity.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", StartLevelView.class);
        activity.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex_content, "field 'mTvSex'", TextView.class);
        activity.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_content, "field 'mTvBirthday'", TextView.class);
        activity.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'mTvAddress'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_avatar_root, "method 'onViewClick'");
        layoutAvatarRoot = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six rows call the same handler and pass the clicked view, so the receiver
                // has to tell them apart from that argument.
                activity.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_nick_root, "method 'onViewClick'");
        layoutNickRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_level_root, "method 'onViewClick'");
        layoutLevelRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_sex_root, "method 'onViewClick'");
        layoutSexRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_birthday_root, "method 'onViewClick'");
        layoutBirthdayRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_address_root, "method 'onViewClick'");
        layoutAddressRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the activity's fields can still be
        // nulled below.
        ProfileActivity activity = this.activity;
        // A null activity means unbind already ran; a second call throws here instead of hitting
        // null row fields further down.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the teardown so any later unbind call fails the check above.
        this.activity = null;

        // The activity must not use these view fields after unbind, since every one is set to
        // null.
        activity.mRefreshLayout = null;
        activity.mNestedScrollView = null;
        activity.mFakeStatusBar = null;
        activity.mToolbar = null;
        activity.mLayoutHeaderRoot = null;
        activity.mIvAvatar = null;
        activity.mTvNickName = null;
        activity.mTvLevel = null;
        activity.mLevelView = null;
        activity.mTvSex = null;
        activity.mTvBirthday = null;
        activity.mTvAddress = null;

        // Detaching each listener drops the anonymous listener objects, each of which holds a
        // reference to the activity.
        layoutAvatarRoot.setOnClickListener(null);
        layoutAvatarRoot = null;
        layoutNickRoot.setOnClickListener(null);
        layoutNickRoot = null;
        layoutLevelRoot.setOnClickListener(null);
        layoutLevelRoot = null;
        layoutSexRoot.setOnClickListener(null);
        layoutSexRoot = null;
        layoutBirthdayRoot.setOnClickListener(null);
        layoutBirthdayRoot = null;
        layoutAddressRoot.setOnClickListener(null);
        layoutAddressRoot = null;
    }
}
