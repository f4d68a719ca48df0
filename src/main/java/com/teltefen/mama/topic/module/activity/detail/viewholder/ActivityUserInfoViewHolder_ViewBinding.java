/*
 * Fills the three view fields of ActivityUserInfoViewHolder from a source view, looked up by id,
 * and sets them back to null on unbind. The stored holder reference shows whether the binding is
 * still live.
 */
package com.teltefen.mama.topic.module.activity.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class ActivityUserInfoViewHolder_ViewBinding implements Unbinder {

    private ActivityUserInfoViewHolder holder;


    @UiThread
    public ActivityUserInfoViewHolder_ViewBinding(ActivityUserInfoViewHolder target, View source) {
        holder = target;

        // Each lookup gets the id, a description of the field and the expected view class.
        target.mIvActivityUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvActivityUserAvatar'", ImageView.class);
        target.mTvActivityUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvActivityUserName'", TextView.class);
        target.mTvFocusStatus = Utils.findRequiredViewAsType(source, R.id.tv_focus_status, "field 'mTvFocusStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityUserInfoViewHolder target = holder;
        // A second unbind throws, because the first one cleared holder, so each binding can be
        // unbound only once.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        holder = null;

        // Clearing the fields drops the holder's references to the views.
        target.mIvActivityUserAvatar = null;
        target.mTvActivityUserName = null;
        target.mTvFocusStatus = null;
    }

}
