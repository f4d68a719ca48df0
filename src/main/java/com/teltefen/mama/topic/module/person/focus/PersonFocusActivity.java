/*
 * Hosts a following or followers list for the account in the single content frame. It relies on
 * the router to fill focusType from the launching intent before it sets the title and adds the
 * list fragment, so the order inside onCreate matters.
 */
package com.teltefen.mama.topic.module.person.focus;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.topic.R;

/**
 * Description:粉丝/关注 页面
 */
public class PersonFocusActivity extends BaseActivity {

    /**
     * Stays 0, and so shows the following list, when the launching intent carries no type extra.
     */
    int focusType; // 0 我的关注  1 我的粉丝

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topic_base_framelayout);

        // Must run before updateTitle and initFragment, since both read focusType and it is filled
        // in here.
        ARouter.getInstance().inject(this);

        updateTitle();

        initFragment();
    }

    private void updateTitle() {
        // A focusType other than 0 or 1 leaves the default title in place.
        if (focusType == 1) {
            setTitle(getResources().getString(R.string.topic_my_follower));
        } else if (focusType == 0) {
            setTitle(getResources().getString(R.string.topic_my_following));
        }
    }

    private void initFragment() {
        UserToken userToken = AccountManager.getInstance().getUserToken();
        // With no stored user token, no fragment is added and the screen shows only the empty
        // frame.
        if (userToken != null
                && getSupportFragmentManager().findFragmentByTag(PersonFocusFragment.class.getSimpleName()) == null) {
            PersonFocusFragment fragment = PersonFocusFragment.newInstance(userToken.getUserId(), focusType, true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rl_content, fragment, fragment.getClass().getSimpleName()).commit();
        }
    }
}
