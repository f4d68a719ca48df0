/*
 * Builds a tabbed list of virtual orders: five VirtualFragment pages, each given a status filter,
 * are placed in a ViewPager linked to a TabLayout, and the page to open first comes from the
 * launching intent.
 */
package com.teltefen.mama.order.virtual;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VirtualListActivity extends BaseActivity {

    /**
     * Package-private so the generated injector can set it from the "KEY_INPUT_INTEGER" extra;
     * without that extra it keeps its default of 0, the first tab.
     */
    int initialTabIndex;

    private List<VirtualFragment> fragments;
    private Unbinder unbinder;

    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_virtual_list);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // Filters are set before the pager receives the fragments, since each fragment reads its
        // filter only once, when its presenter is created.
        fragments = new ArrayList<>();
        // 添加全部
        VirtualFragment fragment = new VirtualFragment();
        fragments.add(fragment);
        // 添加待付款
        fragment = new VirtualFragment();
        fragment.setOrderStatus("10");
        fragments.add(fragment);
        // 添加未使用
        fragment = new VirtualFragment();
        fragment.setOrderStatus("80");
        fragments.add(fragment);
        // 添加已完成
        fragment = new VirtualFragment();
        fragment.setOrderStatus("110");
        fragments.add(fragment);

        // 添加过期|关闭
        fragment = new VirtualFragment();
        // Two statuses are joined by a comma into one filter string.
        fragment.setOrderStatus("100,50");
        fragments.add(fragment);

        // Titles are matched to fragments by index, so the string array must list five entries in
        // this order.
        String[] titles = getResources().getStringArray(R.array.app_virtual_list_title);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager, true);
        // The initial tab is selected only after the adapter and tab layout are set up; ViewPager
        // clamps an index outside 0 to 4.
        mViewPager.setCurrentItem(initialTabIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
