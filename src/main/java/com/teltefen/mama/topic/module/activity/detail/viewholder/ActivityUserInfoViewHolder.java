/*
 * Shows the publisher row of an activity detail list: avatar, nickname and a follow-status button.
 * bindActivity stores the Activity and draws everything from its user info. setFocusStatus and
 * resetFocus later write a new focus value into that same Activity and redraw only the button.
 * Button clicks go to the optional FocusedUserListener given via setListener. The focus setters
 * write into the stored Activity, so bindActivity must be called before them.
 */
package com.teltefen.mama.topic.module.activity.detail.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.Activity;

public class ActivityUserInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.iv_user_avatar)
    ImageView mIvActivityUserAvatar;
    @BindView(R2.id.tv_user_name)
    TextView mTvActivityUserName;
    @BindView(R2.id.tv_focus_status)
    TextView mTvFocusStatus;

    /**
     * Shared by the click listener and the focus setters, which read and change this same object,
     * so focus changes stay in the caller's Activity.
     */
    private Activity activity;
    private FocusedUserListener listener;

    public ActivityUserInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Sized once at construction rather than on every bind.
        ViewUtil.setScaledSize(mIvActivityUserAvatar,104,104,1080);
    }

    public void bindActivity(Activity activity){
        this.activity = activity;
        bindUserInfo();
    }

    private void bindUserInfo() {
        // Without user info, nothing is drawn and no click listener is attached, so the views keep
        // whatever they showed before.
        if (activity.getUserInfo() == null) {
            return;
        }

        // The chain is given the avatar, default_failed_avatar twice, a CircleCropTransformation
        // and, last, the target ImageView.
        Glide.with(mIvActivityUserAvatar.getContext())
                .load(activity.getUserInfo().getAvatar())
                .dontAnimate()
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .bitmapTransform(new CircleCropTransformation(mIvActivityUserAvatar.getContext()))
                .into(mIvActivityUserAvatar);
        mTvActivityUserName.setText(activity.getUserInfo().getNickName());

        updateFocusStatus();

        mTvFocusStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The focus value is read at click time, so it reflects any later setFocusStatus
                // call. A value of 0 routes to follow(); 1 and 2 route to unfollow(); any other
                // value is ignored.
                switch (activity.getIsFocus()) {
                    case 0:
                        follow();
                        break;

                    case 1:
                    case 2:
                        unfollow();
                        break;
                }
            }
        });
    }

    private void updateFocusStatus(){
        // Each known status picks a label. Only 0 marks the button selected, so a selector
        // background can style that state apart. Unknown values leave the text and the selection
        // unchanged.
        switch (activity.getIsFocus()) {
            case 0:
                mTvFocusStatus.setText(mTvFocusStatus.getContext().getString(R.string.topic_fans_no));
                mTvFocusStatus.setSelected(true);
                break;

            case 1:
                mTvFocusStatus.setText(mTvFocusStatus.getContext().getString(R.string.topic_fans_yes));
                mTvFocusStatus.setSelected(false);
                break;

            case 2:
                mTvFocusStatus.setText(mTvFocusStatus.getContext().getString(R.string.topic_focus_eacher_other));
                mTvFocusStatus.setSelected(false);
                break;
        }
    }

    public void setListener(FocusedUserListener listener) {
        this.listener = listener;
    }

    private void follow() {
        // The listener is optional; without one, clicks have no effect.
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    private void unfollow() {
        if (listener != null) {
            listener.onLoadFinish();
        }
    }

    /**
     * Writes into the bound Activity, so calling this before bindActivity throws
     * NullPointerException.
     */
    public void setFocusStatus(int focusStatus) {
        activity.setIsFocus(focusStatus);
        updateFocusStatus();
    }

    /**
     * Same as setFocusStatus(0).
     */
    public void resetFocus() {
        activity.setIsFocus(0);
        updateFocusStatus();
    }

}
