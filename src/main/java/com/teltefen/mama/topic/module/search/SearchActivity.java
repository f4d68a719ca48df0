/*
 * Hosts a three-tab search screen: each tab is a SearchInnerFragment of a different type, paged by
 * a ViewPager under a TabLayout whose titles come from a string array. Submitting a query in the
 * toolbar SearchView switches every tab into search mode, runs the search on the visible tab and
 * saves the word to search history. The other tabs run the stored query when they become visible.
 * The last query is kept so the SearchView can be refilled whenever the menu is prepared again.
 */
package com.teltefen.mama.topic.module.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.util.SearchHistoryStore;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private Unbinder unbinder;

    private SearchView mSearchView;
    /**
     * One fragment per tab, indexed by page position; the adapter overwrites entries with the
     * instances the FragmentManager actually uses.
     */
    private List<SearchInnerFragment> fragments = new ArrayList<>();
    private String[] indicatorTitles;
    private String query;

    /**
     * Returning true from onQueryTextSubmit marks the submit as handled, so SearchView skips its
     * own default submit handling.
     */
    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // 隐藏软键盘
            SystemUtil.hideKeyboard(SearchActivity.this);
            // Order matters: search(true, ...) sets every tab's searching flag before
            // performSearch, because a tab runs the query only while that flag is set. Submitting
            // "milk" on tab 1 sets all three flags, runs tab 1's search and clears only its flag;
            // tabs 0 and 2 search when they are shown.
            SearchActivity.this.search(true, query);
            fragments.get(mViewPager.getCurrentItem()).performSearch(query);
            SearchHistoryStore.saveWord(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to SearchView; typing alone starts no search.
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_search_layout);
        initBindings();
        setupTabs();
        setupViewPager();
    }

    /**
     * Bindings
     */
    private void initBindings() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        Resources res = getResources();
        indicatorTitles = res.getStringArray(R.array.topic_search_indicator_array);
    }

    /**
     * initialize tabLayout
     */
    private void setupTabs() {
        // add fragments
        addFragment(0);
        addFragment(1);
        addFragment(2);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When fragments are restored, FragmentPagerAdapter can return the existing
                // fragment found by tag instead of calling getItem, so the list entry is replaced
                // to keep search() and performSearch talking to the live instance.
                SearchInnerFragment f = (SearchInnerFragment) super.instantiateItem(container, position);
                fragments.set(position, f);
                return f;
            }

            @Override
            public int getCount() {
                // The page count is the length of the title array, so it has to match the three
                // fragments added above; a longer array would make getItem index past the end of
                // the list.
                return indicatorTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return indicatorTitles[position];
            }
        });

        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 2 with three pages keeps every tab's fragment and views alive, so
        // updateSearchMode reaches views that exist.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void addFragment(int type) {
        fragments.add(SearchInnerFragment.newInstance(type));
    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager() {
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Stores the query for refilling the menu and pushes the mode and query to every tab, not just
     * the visible one.
     */
    public void search(boolean searchMode, String query) {
        this.query = query;
        for (SearchInnerFragment f : fragments) {
            f.updateSearchMode(searchMode, query);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Puts the last query back into the SearchView without submitting it (false) each time the
        // menu is prepared again.
        MenuItem searchItem = menu.findItem(R.id.menu_action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        if (!TextUtils.isEmpty(query)) {
            searchView.setQuery(query, false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Configure the search info and add any event listeners
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getText(R.string.topic_title_activity_search_topic));
        mSearchView.setOnQueryTextListener(queryListener);

        // 以下代码使用显示Search Action Bar
        mSearchView.setIconifiedByDefault(true);
        // With iconified-by-default on, setIconified(false) expands the field at once so the bar
        // opens ready for typing.
        mSearchView.setIconified(false);

        // If the field is empty, returning true takes over the close, so only the keyboard is
        // hidden; if it has text, returning false lets SearchView apply its default close.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (TextUtils.isEmpty(mSearchView.getQuery())) {
                    // 隐藏软键盘
                    SystemUtil.hideKeyboard(SearchActivity.this);
                    return true;
                }
                return false;
            }
        });

        ViewUtil.setSearchIcon(mSearchView, R.drawable.ic_search_black);
        return true;
    }

    /**
     * 刷新OptionsMenu
     */
    public void refreshOptionsMenu() {
        // invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu and
        // onPrepareOptionsMenu, so the new SearchView is set up again and refilled with the stored
        // query.
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
