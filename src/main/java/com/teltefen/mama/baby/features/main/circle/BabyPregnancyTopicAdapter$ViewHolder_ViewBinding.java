/*
 * Binds the topic item holder's photo and description views by id, checking each view's class, and
 * clears both fields in unbind. There are no listeners to detach. A second unbind throws
 * IllegalStateException because the first call nulls target.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyPregnancyTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BabyPregnancyTopicAdapter.ViewHolder target;

    @UiThread
    public BabyPregnancyTopicAdapter$ViewHolder_ViewBinding(BabyPregnancyTopicAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException if iv_photo is missing from the item layout or is not an
        // ImageView.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'",
                ImageView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyPregnancyTopicAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPhoto = null;
        target.mTvDes = null;
    }
}
