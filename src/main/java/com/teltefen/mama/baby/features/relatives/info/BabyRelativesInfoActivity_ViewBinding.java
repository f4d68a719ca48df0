/*
 * Connects the activity's view fields to the inflated layout and later clears them. The
 * constructor stores the activity and assigns each of the fourteen view fields from source by its
 * layout id, labelling each lookup with the field's name. unbind reverses this by dropping the
 * stored activity and nulling every field. The stored activity doubles as the marker that unbind
 * has not yet run, so unbind may run only once per binding.
 */
package com.teltefen.mama.baby.features.relatives.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

/**
 * 亲友信息
 */

public class BabyRelativesInfoActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null value here is how unbind detects a
     * repeat call.
     */
    private BabyRelativesInfoActivity target;

    @UiThread
    public BabyRelativesInfoActivity_ViewBinding(BabyRelativesInfoActivity target, View source) {
        this.target = target;

        // The activity reads these fields without null checks, so each id must exist in the layout
        // and match the type listed beside it.
        target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
        target.mIvUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'mIvUserLevel'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'mTvUserGender'", TextView.class);
        target.mTvPermanentResidence = Utils.findRequiredViewAsType(source, R.id.tv_permanent_residence, "field 'mTvPermanentResidence'", TextView.class);
        target.mTvCallName = Utils.findRequiredViewAsType(source, R.id.tv_call_name, "field 'mTvCallName'", TextView.class);
        target.mLinearCallName = Utils.findRequiredViewAsType(source, R.id.linear_call_name, "field 'mLinearCallName'", LinearLayout.class);
        target.mTvDailyCall = Utils.findRequiredViewAsType(source, R.id.tv_daily_call, "field 'mTvDailyCall'", TextView.class);
        target.mLinearDailyCall = Utils.findRequiredViewAsType(source, R.id.linear_daily_call, "field 'mLinearDailyCall'", LinearLayout.class);
        target.mTvBabyPermission = Utils.findRequiredViewAsType(source, R.id.tv_baby_permission, "field 'mTvBabyPermission'", TextView.class);
        target.mLinearBabyPermission = Utils.findRequiredViewAsType(source, R.id.linear_baby_permission, "field 'mLinearBabyPermission'", LinearLayout.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field before anything else makes any second call hit
        // the null check and throw instead of running again.
        BabyRelativesInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view drops the activity's references to the layout, so code that touches
        // these fields after unbinding meets null.
        target.mIvHeaderBg = null;
        target.mIvUserAvatar = null;
        target.mIvUserLevel = null;
        target.mTvUserName = null;
        target.mTvUserGender = null;
        target.mTvPermanentResidence = null;
        target.mTvCallName = null;
        target.mLinearCallName = null;
        target.mTvDailyCall = null;
        target.mLinearDailyCall = null;
        target.mTvBabyPermission = null;
        target.mLinearBabyPermission = null;
        target.mBtnDelete = null;
        target.mLinearBottom = null;
    }
}
