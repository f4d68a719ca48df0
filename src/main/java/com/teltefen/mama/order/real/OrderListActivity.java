/*
 * Hosts five OrderFragment tabs in a ViewPager with a TabLayout, opening on the tab index passed
 * in the launching intent. The first fragment has no status type and the others get fixed status
 * strings. Each fragment hands its string to its own presenter.
 */
package com.teltefen.mama.order.real;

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

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Starting tab index; it stays 0 unless the intent carries KEY_INPUT_INTEGER, which the
     * ARouter injection reads.
     */
    int position;

    private Unbinder unbinder;
    List<OrderFragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_order_list);
        // Must follow setContentView so the views exist. The injection after it must come before
        // setCurrentItem, which reads position.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        fragments = new ArrayList<>();

        OrderFragment fragment1 = new OrderFragment();
        fragments.add(fragment1);
        OrderFragment fragment2 = new OrderFragment();
        fragment2.setStatusType("10");
        fragments.add(fragment2);
        OrderFragment fragment3 = new OrderFragment();
        fragment3.setStatusType("20");
        fragments.add(fragment3);
        OrderFragment fragment4 = new OrderFragment();
        fragment4.setStatusType("30");
        fragments.add(fragment4);
        OrderFragment fragment5 = new OrderFragment();
        fragment5.setStatusType("70");
        fragments.add(fragment5);

        // Titles come from a resource array and go to the adapter together with the five
        // fragments.
        String[] titles = getResources().getStringArray(R.array.app_order_list_title);

        TabPagerAdapter<OrderFragment> adapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // Passing true makes the tabs rebuild themselves when the pager's adapter data changes.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
