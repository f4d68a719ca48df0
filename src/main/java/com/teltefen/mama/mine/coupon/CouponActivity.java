/*
 * Hosts two coupon lists as tabs. It builds two CouponListFragment instances with an "index"
 * argument of 0 and 1, and passes them to a TabPagerAdapter on the view pager along with titles
 * from a string array. It then links the TabLayout to that pager. Each fragment later calls
 * updateTabTitle with its own index and item count, so the tab labels show how many coupons it
 * holds.
 */
package com.teltefen.mama.mine.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.base.widget.viewpager.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager mViewPager;

    private Unbinder unbinder;

    /**
     * Holds the pages in tab order: the index 0 fragment is added first, so it sits at tab 0,
     * which updateTabTitle rewrites for index 0.
     */
    List<CouponListFragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_my_coupon);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);

        fragments = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("index", 0);
        CouponListFragment couponListFragment1 = CouponListFragment.createFragment(
                CouponListFragment.class, bundle1);
        fragments.add(couponListFragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("index", 1);
        CouponListFragment couponListFragment2 = com.yanzhenjie.fragment.b_2.a(
                this, CouponListFragment.class, bundle2);
        fragments.add(couponListFragment2);

        String[] titles = getResources().getStringArray(R.array.app_coupon_title);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so getTabAt(0) and
        // getTabAt(1) only return tabs after this call.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 更新title
     * */
    public void updateTabTitle(int index, int itemCount){
        // Any index other than 0 updates the second tab; for example, index 1 with itemCount 5
        // sets that tab to app_coupon_used_count formatted with 5.
        if(index == 0){
            TabLayout.Tab unuseTab = mTabLayout.getTabAt(0);
            unuseTab.setText(getString(R.string.app_coupon_unuse_count, itemCount));
        }else{
            TabLayout.Tab usedTab = mTabLayout.getTabAt(1);
            usedTab.setText(getString(R.string.app_coupon_used_count, itemCount));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is destroyed; a second unbind would
        // throw from the binding class.
        unbinder.unbind();
    }
}
