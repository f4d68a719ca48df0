/*
 * Draws one search result row: avatar, level icon, nickname, follow state, and the user's post
 * title and time. Tapping the follow control picks follow or unfollow from the user's current
 * isFocus value and sends the request through the callback set on the base holder. A successful
 * reply updates both the SearchUser object and the control, so the new state survives when the row
 * is rebound.
 */
package com.teltefen.mama.topic.module.search.personresult;

import android.text.TextUtils;
import android.view.View;

import com.teltefen.mama.base.entity.UserLevel;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.base.BaseStarViewHolder;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.SearchUser;

public class SearchPersonViewHolder extends BaseStarViewHolder {
    public SearchPersonViewHolder(View itemView) {
        super(itemView);
    }

    public void bindUser(final SearchUser user) {
        bindUser(
                user.getAvatar(),
                getLevelIcon(user),
                user.getNickName()
        );
        setFocusStatus(user.getIsFocus());
        if (user.getPostInfo() != null && !TextUtils.isEmpty(user.getPostInfo().getTitle())) {
            introView.setText(user.getPostInfo().getTitle());
            timeView.setText(user.getPostInfo().getCreatedAt());
        } else {
            // Holders are recycled, so without this clearing, a user with no post would show the
            // text from the previous row.
            introView.setText("");
            timeView.setText("");
        }
        setAction(user.getUserId());
        setFocusClickListener(user);
    }

    private String getLevelIcon(SearchUser user) {
        UserLevel userLevel = user.getUserLevel();
        // A missing level gives an empty icon string instead of passing null to the base bindUser.
        return userLevel != null ? userLevel.getIcon() : "";
    }

    private void setFocusClickListener(final SearchUser user) {
        // The listener is replaced on every bind, so it always acts on the user currently shown in
        // this row.
        focusStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means not followed yet; 1 and 2 are followed states
                switch (user.getIsFocus()) {
                    case 0:
                        follow(user);
                        break;
                    case 1:
                    // Any isFocus value other than 0, 1 or 2 matches no case, and a tap does
                    // nothing.
                    case 2:
                        unfollow(user);
                        break;
                }
            }
        });
    }

    private void follow(final SearchUser user) {
        // With no callback set, the tap sends no request and leaves the state unchanged.
        if (callback != null) {
            callback.fetchFocusedUsers(user.getUserId(), new SimpleResultCallback<FocusedUser>() {
                @Override
                public void onResponse(int what, ApiResponse<FocusedUser> response) {
                    if (response.isSucceed()) {
                        int status = response.get().getFocusStatus();
                        // The new state is taken from the server's reply rather than fixed at 1,
                        // so whichever followed value the server returns is what gets stored and
                        // shown.
                        user.setIsFocus(status);
                        setFocusStatus(status);
                    } else {
                        ToastUtils.show(focusStatusView.getContext(), response.getMessage());
                    }
                }
            });
        }
    }

    private void unfollow(final SearchUser user) {
        if (callback != null) {
            callback.submitAction(user.getUserId(), new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // A successful unfollow always resets the user to 0, so the next tap
                        // follows again.
                        user.setIsFocus(0);
                        setFocusStatus(0);
                    } else {
                        ToastUtils.show(focusStatusView.getContext(), response.getMessage());
                    }
                }
            });
        }
    }
}
