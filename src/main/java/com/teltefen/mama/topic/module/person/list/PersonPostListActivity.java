/*
 * Hosts the signed-in user's own post list. On create it inflates a frame layout and adds a
 * PostListPublishableFragment for the token's user id into rl_content, but only when
 * AccountManager holds a user token. Activity results are passed on to that fragment, because the
 * fragment starts the post editor through this activity.
 */
package com.teltefen.mama.topic.module.person.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.topic.R;

public class PersonPostListActivity extends BaseActivity {
    private PersonPostListFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_base_framelayout);
        addFragment();
    }

    private void addFragment() {
        UserToken userToken = AccountManager.getInstance().getUserToken();
        // With no token nothing is added and fragment stays null, which onActivityResult checks
        // before forwarding.
        if (userToken != null) {
            android.support.v4.app.Fragment existing = getSupportFragmentManager().findFragmentById(R.id.rl_content);
            if (existing instanceof PersonPostListFragment) {
                fragment = (PersonPostListFragment) existing;
                return;
            }
            fragment = PostListPublishableFragment.newPublishableInstance(userToken.getUserId(), true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rl_content, fragment, fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }
}
