/*
 * Connects ViewHolder's avatar, name, age and switch fields to the inflated row view when it is
 * constructed, and sets them back to null in unbind. ButterKnife.bind in the holder constructor
 * looks up this class to perform that lookup.
 */
package com.teltefen.mama.baby.features.baby.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

/**
 * A class represent binding of {@link BabyMyHomeAdapter.ViewHolder} view elements.
 */
public class BabyMyHomeAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BabyMyHomeAdapter.ViewHolder holder;

    @UiThread
    public BabyMyHomeAdapter$ViewHolder_ViewBinding(BabyMyHomeAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws when the id is missing from the row layout or the view has another
        // type; the quoted text names the field in that error.
        holder.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
        holder.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        holder.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvUserAge'", TextView.class);
        holder.mSwitchActive = Utils.findRequiredViewAsType(source, R.id.switch_active, "field 'mSwitchActive'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyMyHomeAdapter.ViewHolder holder = this.holder;
        // A second unbind throws, because the holder reference was already set to null by the
        // first.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mIvUserAvatar = null;
            holder.mTvUserName = null;
            holder.mTvUserAge = null;
            holder.mSwitchActive = null;
        }
    }
}
