/*
 * Hosts the search screen: a toolbar SearchView above a tab pager with a goods tab and a store
 * tab. Submitted queries and cleared text go to whichever tab is current, which the pager's
 * page-change callback tracks in currentTabIndex. An optional starting tab arrives as an intent
 * extra through ARouter injection and is applied once, when the window first gains focus.
 */
package com.teltefen.mama.launcher.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private SearchView mSearchView;

    // 由 KEY_SEARCH_TYPE 注入的初始页签，窗口获得焦点后切换并重置
    int pendingSearchType = -1;
    /**
     * Order here sets the page indexes: 0 is goods and 1 is store. The titles array and
     * KEY_SEARCH_TYPE values both refer to these positions.
     */
    private List<BaseSearchFragment> fragments = new ArrayList<>();

    /**
     * Kept in step with the pager so query callbacks reach the visible tab; 0 matches the pager's
     * first page.
     */
    private int currentTabIndex = 0;

    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // An empty submit returns false, so no search starts and SearchView keeps its default
            // handling.
            if (TextUtils.isEmpty(query)) {
                return false;
            }
            ViewUtil.clearSearchFocus(mSearchView);
            SystemUtil.hideKeyboard(SearchActivity.this);
            // Only the current tab searches; the other tab keeps whatever it showed before.
            fragments.get(currentTabIndex).performSearch(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Clearing the box lets the current tab return to its idle state. Returning false
            // leaves SearchView's default text handling in place.
            if (TextUtils.isEmpty(newText)) {
                fragments.get(currentTabIndex).resetSearch();
            }
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_launcher_search);
        unbinder = ButterKnife.bind(this);
        // Fills pendingSearchType from the KEY_SEARCH_TYPE extra; without the extra it stays -1.
        ARouter.getInstance().inject(this);

        fragments.add(SearchGoodsFragment.createFragment(SearchGoodsFragment.class));
        fragments.add(SearchStoreFragment.createFragment(SearchStoreFragment.class));

        String[] titles = getResources().getStringArray(R.array.app_launcher_search_title);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The index is updated before the query is cleared, so the reset that clearing a
                // non-empty query triggers reaches the newly shown tab.
                currentTabIndex = position;
                mSearchView.setQuery("", false);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && pendingSearchType != -1) {
            mViewPager.setCurrentItem(pendingSearchType);
            // Reset to -1 so later focus gains, such as returning from another screen, don't pull
            // the pager back to the starting tab.
            pendingSearchType = -1;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_launcher_search, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_action_launcher_search);

        mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getText(R.string.app_launcher_search_hint));
        mSearchView.setOnQueryTextListener(queryListener);
        mSearchView.setIconifiedByDefault(true);
        // Iconified by default but opened at once, so the box starts expanded and ready for
        // typing.
        mSearchView.setIconified(false);
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // 查询为空时只隐藏键盘，并拦截默认的关闭
                if (TextUtils.isEmpty(mSearchView.getQuery())) {
                    SystemUtil.hideKeyboard(SearchActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
        ViewUtil.setSearchIcon(mSearchView, R.drawable.ic_search_black);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the tab layout and pager fields bound in onCreate.
        unbinder.unbind();
    }
}
