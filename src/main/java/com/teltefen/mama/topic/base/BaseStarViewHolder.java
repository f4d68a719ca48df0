/*
 * Row holder for a user entry. The constructor looks up the avatar, level, name, intro, time and
 * follow status views once, and the bind methods fill them for each row. bindUser loads a round
 * avatar and an optional level badge with Glide. setAction sends taps on the container to the
 * person detail route with the user id. setFocusStatus turns a status code into a label and a
 * selected state. The callback is stored for subclasses; this class never calls it.
 */
package com.teltefen.mama.topic.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;

public class BaseStarViewHolder extends RecyclerView.ViewHolder {

    protected ImageView avatarView;
    protected TextView focusStatusView;
    protected TextView timeView;
    protected TextView nameView;
    protected TextView introView;
    protected View container;
    protected FocusedUserListener callback;
    protected ImageView mIvUserLevel;

    /**
     * Each id must exist in the item layout, since the later methods use these views without a
     * null check.
     */
    public BaseStarViewHolder(View itemView) {
        super(itemView);

        avatarView = itemView.findViewById(R.id.iv_user_avatar);
        focusStatusView = itemView.findViewById(R.id.tv_focus_status);
        timeView = itemView.findViewById(R.id.tv_user_time);
        nameView = itemView.findViewById(R.id.tv_user_name);
        introView = itemView.findViewById(R.id.tv_user_intro);
        container = itemView.findViewById(R.id.view_user_container);
        mIvUserLevel = itemView.findViewById(R.id.iv_user_level);
    }

    public void bindUser(String avatar, String level, String name) {
        // The placeholder shows while loading, and the error image shows when the url is null or
        // fails. The circle crop draws the avatar round.
        Glide.with(avatarView.getContext())
                .load(avatar)
                .dontAnimate()
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .bitmapTransform(new CircleCropTransformation(avatarView.getContext()))
                .into(avatarView);

        // Holders are recycled, so an empty level clears the badge; otherwise the previous row's
        // badge would stay visible.
        if (!TextUtils.isEmpty(level)) {
            Glide.with(mIvUserLevel.getContext())
                    .load(level)
                    .into(mIvUserLevel);
        } else {
            mIvUserLevel.setImageBitmap(null);
        }

        nameView.setText(name);
    }

    /**
     * Each call replaces the container's listener, so a recycled row opens the user it is bound to
     * now; userId is final so that the listener can capture it.
     */
    public void setAction(final String userId) {
        container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/topic/person/detail")
                                .withString("user_id", userId)
                                .navigation();
                    }
                }
        );
    }

    public void setFocusStatus(int focusStatus) {
        // Code 0 shows topic_fans_no and is the only selected state, which lets a selector style
        // it differently. Code 1 shows topic_fans_yes and code 2 shows topic_focus_eacher_other.
        // Any other code leaves the view as it was.
        switch (focusStatus) {
            case 0:
                focusStatusView.setText(focusStatusView.getContext().getString(R.string.topic_fans_no));
                focusStatusView.setSelected(true);
                break;
            case 1:
                focusStatusView.setText(focusStatusView.getContext().getString(R.string.topic_fans_yes));
                focusStatusView.setSelected(false);
                break;
            case 2:
                focusStatusView.setText(focusStatusView.getContext().getString(R.string.topic_focus_eacher_other));
                focusStatusView.setSelected(false);
                break;
        }
    }

    public void setCallback(FocusedUserListener callback) {
        this.callback = callback;
    }

}
