package com.teltefen.mama.topic.base.listener;

import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;

/**
 * BaseStarViewHolder holds one of these through setCallback. FollowListener supplies empty bodies
 * for every method, so implementers can extend it instead.
 */
public interface FocusedUserListener {

    void onLoadStart();

    void onLoadFinish();

    /**
     * Fetch focused users from remote, to show if User Relationships is "Following each other"
     *  @param id       the id of user to request
     * @param callback to get result
     */
    void fetchFocusedUsers(String id, SimpleResultCallback<FocusedUser> callback);

    /**
     * Submit action and change relationships of users
     *
     * @param id       the id of the user
     * @param callback to get result
     */
    void submitAction(String id, SimpleResultCallback<String> callback);
}
