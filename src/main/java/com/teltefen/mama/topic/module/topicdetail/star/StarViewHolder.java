/*
 * Binds one Star to a row and turns taps on the follow button into follow or unfollow requests
 * through the inherited callback. bind fills the view fields and installs a click listener that
 * holds that Star. The response handlers write the new focus state back into both the Star and the
 * button, so later binds and taps see it.
 */
package com.teltefen.mama.topic.module.topicdetail.star;

import android.view.View;

import com.teltefen.mama.base.entity.UserLevel;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.BaseStarViewHolder;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.Star;

/**
 * One star row: author, follow button, time and post title, with follow actions sent to the
 * callback.
 */
public class StarViewHolder extends BaseStarViewHolder {
    public StarViewHolder(View itemView) {
        super(itemView);
    }

    void bind(Star star) {
        // Without user info the author part is bound empty, so a reused holder drops the previous
        // row's values.
        if(star.getUserInfo() != null) {
            bindUser(star.getUserInfo().getAvatar(), getLevelIcon(star), star.getUserInfo().getNickName());
        } else {
            bindUser("", "", "");
        }
        setFocusStatus(star.getIsFocus());
        timeView.setText(star.getCreatedAt());
        introView.setText(star.getPostTitle());

        setAction(star.getUserId());
        // A new listener is installed on every bind, so a reused holder acts on the Star bound
        // last, not on the previous row's Star.
        bindClick(star);
    }

    /**
     * Called only from bind when userInfo is non-null. Returns an empty string when the user has
     * no level, and otherwise the level's icon as returned.
     */
    private String getLevelIcon(Star star) {
        String levelIcon = "";
        final UserLevel userLevel = star.getUserInfo().getUserLevel();
        if(userLevel != null) {
            levelIcon = userLevel.getIcon();
        }

        return levelIcon;
    }

    private void bindClick(final Star star) {
        focusStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未关注时关注，否则取消关注
                switch (star.getIsFocus()) {
                    case 0:
                        focus(star);
                        break;
                    // 1 and 2 both count as followed. Any value other than 0, 1 or 2 matches no
                    // case, and the tap does nothing.
                    case 1:
                    case 2:
                        unfocus(star);
                        break;
                }
            }
        });
    }

    private void focus(final Star star) {
        // Without a callback the tap is ignored: no request is sent and no toast is shown.
        if(callback != null) {
            callback.fetchFocusedUsers(star.getUserId(), new SimpleResultCallback<FocusedUser>() {
                @Override
                public void onResponse(int what, ApiResponse<FocusedUser> response) {
                    if(response.isSucceed()) {
                        ToastUtils.show(focusStatusView.getContext(), focusStatusView.getContext().getString(R.string.topic_focus_success));

                        // The new state is taken from the server's focusStatus rather than set to
                        // a fixed value, so a returned 2 leads later taps to unfollow. With no
                        // body, the success toast still shows but the state does not change.
                        FocusedUser focusedUser = response.get();
                        if(focusedUser != null) {
                            int focusStatus = focusedUser.getFocusStatus();
                            star.setIsFocus(focusStatus);
                            setFocusStatus(focusStatus);
                        }
                    } else {
                        // On failure the server's message is shown and the follow state is left as
                        // it was.
                        ToastUtils.show(focusStatusView.getContext(), response.getMessage());
                    }
                }
            });
        }
    }

    private void unfocus(final Star star) {
        if(callback != null) {
            callback.submitAction(star.getUserId(), new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if(response.isSucceed()) {
                        ToastUtils.show(focusStatusView.getContext(), focusStatusView.getContext().getString(R.string.topic_unfocus_success));

                        // Unfollowing needs no response body: the state is set to 0 locally, so
                        // the next tap follows again.
                        star.setIsFocus(0);
                        setFocusStatus(0);
                    } else {
                        ToastUtils.show(focusStatusView.getContext(), response.getMessage());
                    }
                }
            });
        }
    }
}
