/*
 * Fills the holder's seven view fields from the item layout and clears them on unbind. The
 * holder's constructor gets an instance through ButterKnife.bind.
 */
package com.teltefen.mama.topic.module.activity.activitylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class TopicActivityViewHolder_ViewBinding implements Unbinder {
    private TopicActivityViewHolder target;

    @UiThread
    public TopicActivityViewHolder_ViewBinding(TopicActivityViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another view type, so a layout mismatch
        // fails at holder creation and not later inside bind.
        target.mIvActivityCover = Utils.findRequiredViewAsType(source, R.id.iv_activity_cover, "field 'mIvActivityCover'", 
                ImageView.class);
        target.mTvActivityDuration = Utils.findRequiredViewAsType(source, R.id.tv_activity_duration, "field 'mTvActivityDuration'", 
                TextView.class);
        target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", 
                TextView.class);
        target.mTvActivityLocation = Utils.findRequiredViewAsType(source, R.id.tv_activity_location, "field 'mTvActivityLocation'", 
                TextView.class);
        target.mTvActivityUserLimited = Utils.findRequiredViewAsType(source, R.id.tv_user_limited, "field 'mTvActivityUserLimited'", 
                TextView.class);
        target.mTvActivityTimeLimited = Utils.findRequiredViewAsType(source, R.id.tv_activity_limited_time, "field 'mTvActivityTimeLimited'", 
                TextView.class);
        target.mTvActivityJoinStatus = Utils.findRequiredViewAsType(source, R.id.tv_join_status, "field 'mTvActivityJoinStatus'", 
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicActivityViewHolder target = this.target;
        // A second unbind fails loudly instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so bind or a pending countdown tick on
        // this holder would throw.
        target.mIvActivityCover = null;
        target.mTvActivityDuration = null;
        target.mTvActivityName = null;
        target.mTvActivityLocation = null;
        target.mTvActivityUserLimited = null;
        target.mTvActivityTimeLimited = null;
        target.mTvActivityJoinStatus = null;
    }
}
