/*
 * Binds a fragment's inflated layout to its fields. The constructor resolves each id in source
 * with a class check, stores the view on the target, and routes clicks on the upload-status layout
 * to onViewClick through a debouncing listener. unbind clears the same fields once and detaches
 * that listener. The refresh layout is bound as a SwipeRefreshLayout, so the layout must supply
 * that class or a subclass.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

public class BabyMainPregnancyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there rejects a second call.
     */
    private BabyMainPregnancyFragment target;

    /**
     * Holds the upload-status view after target.mLayoutStatus is cleared, so its listener can
     * still be removed.
     */
    private View viewLayoutUploadStatus;

    @UiThread
    public BabyMainPregnancyFragment_ViewBinding(final BabyMainPregnancyFragment target, View source) {
        this.target = target;

        View view;
        target.mRvBabyCircle = Utils.findRequiredViewAsType(source, R.id.rv_baby_circle, "field 'mRvBabyCircle'",
                SwipeMenuRecyclerView.class);
        target.mFaBtnPublish = Utils.findRequiredViewAsType(source, R.id.fa_btn_publish, "field 'mFaBtnPublish'",
                FloatingActionButton.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'",
                SwipeRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'",
                DefaultAppBarLayout.class);
        target.mIvBabyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_baby_avatar, "field 'mIvBabyAvatar'",
                ImageView.class);
        target.mTvPregnancyTime = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_time, "field 'mTvPregnancyTime'",
                TextView.class);
        // The field mTvPreConfinementDate is filled from the id tv_pre_production_date; the names
        // differ, so renaming either side must keep this pairing.
        target.mTvPreConfinementDate = Utils.findRequiredViewAsType(source, R.id.tv_pre_production_date, "field 'mTvPreConfinementDate'",
                TextView.class);
        target.mIvBabyInfoModify = Utils.findRequiredViewAsType(source, R.id.iv_baby_info_modify, "field 'mIvBabyInfoModify'",
                ImageView.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'",
                TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'",
                TextView.class);
        target.mTvPregnancyIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_introduce, "field 'mTvPregnancyIntroduce'",
                TextView.class);
        target.mLinearStatusToggleTips = Utils.findRequiredViewAsType(source, R.id.linear_status_toggle_tips, "field 'mLinearStatusToggleTips'",
                LinearLayout.class);
        // This one lookup serves both the mLayoutStatus field and the onViewClick listener, as its
        // description says.
        view = Utils.findRequiredView(source, R.id.layout_upload_status, "field 'mLayoutStatus' and method 'onViewClick'");
        target.mLayoutStatus = Utils.castView(view, R.id.layout_upload_status, "field 'mLayoutStatus'",
                LinearLayout.class);
        viewLayoutUploadStatus = view;
        // Debounced, so repeated taps within one main-loop pass call onViewClick once. The
        // anonymous listener keeps a reference to target until unbind removes it.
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
        // Read and then nulled, so a repeated unbind throws instead of clearing the fields twice.
        BabyMainPregnancyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvBabyCircle = null;
        target.mFaBtnPublish = null;
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;

        target.mIvBabyAvatar = null;
        target.mTvPregnancyTime = null;
        target.mTvPreConfinementDate = null;
        target.mIvBabyInfoModify = null;
        target.mTvHeight = null;
        target.mTvWeight = null;
        target.mTvPregnancyIntroduce = null;
        target.mLinearStatusToggleTips = null;

        target.mLayoutStatus = null;
        target.mIvStatus = null;
        target.mTvStatus = null;

        // Uses the saved view because the field on target is already null.
        viewLayoutUploadStatus.setOnClickListener(null);
        viewLayoutUploadStatus = null;
    }
}
