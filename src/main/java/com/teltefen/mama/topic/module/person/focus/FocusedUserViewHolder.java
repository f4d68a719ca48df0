/*
 * Shows one focused user as a row and toggles following from the row's focus button. bind fills
 * the avatar, level icon, name, post time and title and the focus status, and it wires the button
 * only when a user id is known. A tap follows or unfollows through the callback inherited from the
 * base holder, and on success both the FocusedUser object and the button show the new status, so
 * the row stays right when it is bound again.
 */
package com.teltefen.mama.topic.module.person.focus;

import android.text.TextUtils;
import android.view.View;

import com.teltefen.mama.base.entity.UserLevel;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.base.BaseStarViewHolder;
import com.teltefen.mama.topic.entity.FocusedUser;

public class FocusedUserViewHolder extends BaseStarViewHolder {


    public FocusedUserViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final FocusedUser user) {
        // Without user info the avatar and name are bound empty, so a reused holder drops the
        // previous row's values; the focus status and post fields are still set.
        if (user.getUserInfo() != null) {
            bindUser(user.getUserInfo().getAvatar(), getLevelIcon(user), user.getUserInfo().getNickName());
        } else {
            bindUser("", "", "");
        }
        setFocusStatus(user.getIsFocus());
        timeView.setText(user.getPostInfo().getCreatedAt());
        introView.setText(user.getPostInfo().getTitle());
        // Without user info or an id, no action or focus listener is set here, and those from an
        // earlier row are cleared.
        if (user.getUserInfo() != null && !TextUtils.isEmpty(user.getUserInfo().getUserId())) {
            setAction(user.getUserInfo().getUserId());
            setFocusClickListener(user);
        } else {
            container.setOnClickListener(null);
            focusStatusView.setOnClickListener(null);
        }
    }

    /**
     * Called only after bind has checked that user info is present; a missing level gives an empty
     * icon string.
     */
    private String getLevelIcon(FocusedUser user) {
        UserLevel userLevel = user.getUserInfo().getUserLevel();
        return userLevel != null ? userLevel.getIcon() : "";
    }

    private void setFocusClickListener(final FocusedUser user) {
        focusStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 sends a follow and 1 or 2 send an unfollow; any other value makes the
                // tap do nothing.
                switch (user.getIsFocus()) {
                    case 0:
                        follow(user);
                        break;
                    case 1:
                    case 2:
                        unfollow(user);
                        break;
                }
            }
        });
    }

    private void unfollow(final FocusedUser user) {
        if (callback != null) {
            callback.submitAction(user.getUserInfo().getUserId(), new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // The model is updated along with the button, so the next tap sees status
                        // 0 and sends a follow.
                        user.setIsFocus(0);
                        setFocusStatus(0);
                    } else {
                        ToastUtils.showToast(focusStatusView.getContext(), response.getMessage());
                    }
                }
            });
        }
    }

    private void follow(final FocusedUser user) {
        if (callback != null) {
            callback.fetchFocusedUsers(user.getUserInfo().getUserId(), new SimpleResultCallback<FocusedUser>() {
                @Override
                public void onResponse(int what, ApiResponse<FocusedUser> response) {
                    if (response.isSucceed()) {
                        // Uses the status the server returns rather than assuming 1, so it can
                        // come back as 1 or 2 and a later tap then unfollows.
                        int isFocus = response.get().getFocusStatus();
                        user.setIsFocus(isFocus);
                        setFocusStatus(isFocus);
                    } else {
                        ToastUtils.showToast(focusStatusView.getContext(), response.getMessage());
                    }
                }
            });
        }
    }
}
