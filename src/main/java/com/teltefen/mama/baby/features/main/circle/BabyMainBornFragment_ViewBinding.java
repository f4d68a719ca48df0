/*
 * Wires a fragment's inflated layout into its view fields. The constructor looks up each id in the
 * source view, checks the view's class and stores it on the target. The upload-status layout also
 * gets a click listener that forwards to onViewClick. unbind reverses this exactly once, clearing
 * every field and detaching that listener. Binding must run after the layout exists, and unbind
 * must run before the old view hierarchy is dropped.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyMainBornFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private BabyMainBornFragment target;

    /**
     * Kept only so unbind can detach the click listener, because target.mLayoutStatus is cleared
     * before that happens.
     */
    private View viewLayoutUploadStatus;

    @UiThread
    public BabyMainBornFragment_ViewBinding(final BabyMainBornFragment target, View source) {
        this.target = target;

        // Reused for the one view that needs both a field and a click listener.
        View view;
        target.mRvBabyCircle = Utils.findRequiredViewAsType(source, R.id.rv_baby_circle, "field 'mRvBabyCircle'",
                SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'",
                DefaultAppBarLayout.class);
        target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'",
                ImageView.class);
        target.mIvBabyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_baby_avatar, "field 'mIvBabyAvatar'",
                ImageView.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
        target.mTvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'mTvBirthDay'",
                TextView.class);
        target.mFaBtnPublish = Utils.findRequiredViewAsType(source, R.id.fa_btn_publish, "field 'mFaBtnPublish'",
                FloatingActionButton.class);
        target.mLinearHeader = Utils.findRequiredViewAsType(source, R.id.linear_header, "field 'mLinearHeader'",
                LinearLayout.class);
        // Stored as a plain View, so no class check or cast is applied.
        target.mViewDividerHeader = Utils.findRequiredView(source, R.id.view_divider_header, "field 'mViewDividerHeader'");
        target.mLinearCloudAlbum = Utils.findRequiredViewAsType(source, R.id.linear_cloud_album, "field 'mLinearCloudAlbum'",
                LinearLayout.class);
        target.mIvCloudAlbum = Utils.findRequiredViewAsType(source, R.id.iv_cloud_album, "field 'mIvCloudAlbum'",
                ImageView.class);
        target.mLinearGrowRecord = Utils.findRequiredViewAsType(source, R.id.linear_grow_record, "field 'mLinearGrowRecord'",
                LinearLayout.class);
        target.mIvGrowRecord = Utils.findRequiredViewAsType(source, R.id.iv_grow_record, "field 'mIvGrowRecord'",
                ImageView.class);
        target.mLinearVaccinate = Utils.findRequiredViewAsType(source, R.id.linear_vaccinate, "field 'mLinearVaccinate'",
                LinearLayout.class);
        target.mIvVaccinate = Utils.findRequiredViewAsType(source, R.id.iv_vaccinate, "field 'mIvVaccinate'",
                ImageView.class);
        target.mLinearFirstTime = Utils.findRequiredViewAsType(source, R.id.linear_first_time, "field 'mLinearFirstTime'",
                LinearLayout.class);
        target.mIvFirstTime = Utils.findRequiredViewAsType(source, R.id.iv_first_time, "field 'mIvFirstTime'",
                ImageView.class);
        target.mLinearChampionBaby = Utils.findRequiredViewAsType(source, R.id.linear_champion_baby, "field 'mLinearChampionBaby'",
                LinearLayout.class);
        target.mIvChampionBaby = Utils.findRequiredViewAsType(source, R.id.iv_champion_baby, "field 'mIvChampionBaby'",
                ImageView.class);
        target.mTvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvBabyName'",
                TextView.class);
        // The description names both the field and onViewClick, so a missing layout_upload_status
        // reports both bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.layout_upload_status, "field 'mLayoutStatus' and method 'onViewClick'");
        target.mLayoutStatus = Utils.castView(view, R.id.layout_upload_status, "field 'mLayoutStatus'",
                LinearLayout.class);
        viewLayoutUploadStatus = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a rapid double tap reaches onViewClick once. The listener
        // captures target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_upload_status, "field 'mIvStatus'",
                ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_upload_status, "field 'mTvStatus'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeated call fail fast with
        // IllegalStateException instead of touching a released fragment.
        BabyMainBornFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the fragment's references to the old view hierarchy; these
        // fields must not be read again until a new binding is made.
        target.mRvBabyCircle = null;
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mIvHeaderBg = null;
        target.mIvBabyAvatar = null;
        target.mIvLevel = null;
        target.mTvBirthDay = null;
        target.mFaBtnPublish = null;
        target.mLinearHeader = null;
        target.mViewDividerHeader = null;
        target.mLinearCloudAlbum = null;
        target.mIvCloudAlbum = null;
        target.mLinearGrowRecord = null;
        target.mIvGrowRecord = null;
        target.mLinearVaccinate = null;
        target.mIvVaccinate = null;
        target.mLinearFirstTime = null;
        target.mIvFirstTime = null;
        target.mLinearChampionBaby = null;
        target.mIvChampionBaby = null;
        target.mTvBabyName = null;
        target.mLayoutStatus = null;
        target.mIvStatus = null;
        target.mTvStatus = null;

        // The listener is removed through the saved view because target.mLayoutStatus was already
        // set to null above.
        viewLayoutUploadStatus.setOnClickListener(null);
        viewLayoutUploadStatus = null;
    }
}
