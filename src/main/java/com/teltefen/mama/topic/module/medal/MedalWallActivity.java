/*
 * Hosts two tabs of medals for one user. After view binding and intent injection fill its fields,
 * it builds a TYPE_MEDAL_LIGHT fragment and a TYPE_MEDAL_EXTINCTION fragment with the same user
 * id. It hands them to a pager adapter whose titles come from a string array, and links the tab
 * bar to the pager.
 */
package com.teltefen.mama.topic.module.medal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;

import java.util.ArrayList;
import java.util.List;

public class MedalWallActivity extends BaseActivity {

    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    // Filled from the "user_id" intent extra by the generated autowired injector.
    String userId;

    private Unbinder unbinder;
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topic_activity_medal_wall);

        // Must run before the fragments are built, because it fills userId from the intent and
        // binds the two view fields; moving it later would pass a null id and use null views.
        initInjections();

        mFragments.add(MedalWallFragment.newInstance(userId, MedalWallPresenterImpl.TYPE_MEDAL_LIGHT));
        mFragments.add(MedalWallFragment.newInstance(userId, MedalWallPresenterImpl.TYPE_MEDAL_EXTINCTION));
        mViewPager.setAdapter(new TabPagerAdapter<>(getSupportFragmentManager(), mFragments,
                getResources().getStringArray(R.array.topic_medalwall_array)));

        mTabLayout.setupWithViewPager(mViewPager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them and reload their lists.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void initInjections() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
