package com.teltefen.mama.topic.base.listener;

import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;

/**
 * Empty implementation of FocusedUserListener, so subclasses override only what they need. Its
 * fetch and submit methods never call the callback they receive.
 */
public class FollowListener implements FocusedUserListener {

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> callback) {
        /* Override and implement the loading process of focused users */
    }

    @Override
    public void submitAction(String userId, SimpleResultCallback<String> callback) {
        /* Override and implement the submitting process */
    }

}
