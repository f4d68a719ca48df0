/*
 * Shows card orders in five tabs, each one a CardOrderFragment. The first fragment has no status
 * set, and the others carry the status codes "10", "80", "90" and "50", the same codes that
 * CardOrderDetailsActivity switches on. A TabPagerAdapter pairs the fragments with the
 * app_card_list_title strings by index, and the tab layout follows the pager. The tab that opens
 * first comes from the intent.
 */
package com.teltefen.mama.order.card;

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

public class CardOrderActivity extends BaseActivity {

    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private Unbinder unbinder;

    List<CardOrderFragment> fragments;

    /**
     * Tab index to open first. It stays 0 unless injection finds "KEY_INPUT_INTEGER" in the
     * intent.
     */
    int initialPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_card_order);
        unbinder = ButterKnife.bind(this);
        // Injection fills initialPosition from the intent, so it must run before setCurrentItem at
        // the end of onCreate.
        ARouter.getInstance().inject(this);
        fragments = new ArrayList<>();
        fragments.add(new CardOrderFragment());
        CardOrderFragment fragment = new CardOrderFragment();
        fragment.setGoodsId("10");
        fragments.add(fragment);
        fragment = new CardOrderFragment();
        fragment.setGoodsId("80");
        fragments.add(fragment);
        fragment = new CardOrderFragment();
        fragment.setGoodsId("90");
        fragments.add(fragment);
        fragment = new CardOrderFragment();
        fragment.setGoodsId("50");
        fragments.add(fragment);

        // Titles are matched to fragments by index, so the array has to list them in the order the
        // fragments were added.
        String[] titles = getResources().getStringArray(R.array.app_card_list_title);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager, true);
        mViewPager.setCurrentItem(initialPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
