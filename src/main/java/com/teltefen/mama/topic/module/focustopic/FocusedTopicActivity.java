/*
 * Hosts the followed-topic list: on creation it inflates a frame layout and, only when the account
 * manager holds a non-null user token, adds a FocusedTopicFragment into rl_content, tagged with
 * its simple class name.
 */
package com.teltefen.mama.topic.module.focustopic;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.topic.R;

/**
 * 关注话题
 */

public class FocusedTopicActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_base_framelayout);
        addFragment();
    }

    /**
     * 添加Fragment
     */
    private void addFragment() {
        // With no token nothing is added, so the screen stays an empty frame; a list that the
        // system restored is kept.
        if (AccountManager.getInstance().getUserToken() != null
                && getSupportFragmentManager().findFragmentByTag(FocusedTopicFragment.class.getSimpleName()) == null) {
            FocusedTopicFragment fragment = FocusedTopicFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.rl_content, fragment, fragment.getClass().getSimpleName())
                    .commit();
        }
    }
}
