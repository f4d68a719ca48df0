/*
 * Searches posts within one topic. The topic id arrives as an intent extra through ARouter, and
 * each query submitted in the toolbar SearchView is passed with that id to a single post-result
 * fragment. The fragment is looked up by tag before one is created, so a recreated activity reuses
 * the restored instance. The SearchView opens expanded, and closing it while it is empty only
 * hides the keyboard.
 */
package com.teltefen.mama.topic.module.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.module.search.postresult.SearchPostPostResultFragment;

public class SearchPostActivity extends BaseActivity {

    /**
     * Set from the "topic_id" extra during injection in initBindings; package-private so the
     * generated injector can assign it.
     */
    String topicId;

    private Unbinder unbinder;

    private SearchPostPostResultFragment postResultFragment;

    private SearchView mSearchView;

    /**
     * Each submit hides the keyboard and hands the topic id and the new query to the result
     * fragment; returning true marks the submit as handled.
     */
    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // 隐藏软键盘
            SystemUtil.hideKeyboard(SearchPostActivity.this);
            postResultFragment.setSearchParams(topicId, query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_search_post_layout);
        initBindings();
        setupFragment();
    }

    private void initBindings() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    private void setupFragment() {
        // After recreation the FragmentManager restores the fragment under its tag; reusing it
        // avoids stacking a second copy in content_frame.
        postResultFragment = (SearchPostPostResultFragment) getSupportFragmentManager()
                .findFragmentByTag(SearchPostPostResultFragment.class.getSimpleName());
        if (postResultFragment != null) {
            return;
        }
        // The class simple name is the tag, so the lookup above finds this instance the next time
        // the activity is recreated.
        postResultFragment = new SearchPostPostResultFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, postResultFragment, postResultFragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_menu_post_search, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_action_post_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Configure the search info and add any event listeners
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getText(R.string.topic_title_activity_search_art));
        mSearchView.setOnQueryTextListener(queryListener);

        // 以下代码使用显示Search Action Bar
        mSearchView.setIconifiedByDefault(true);
        // Expands the field at once despite iconified-by-default, so the user can type right away.
        mSearchView.setIconified(false);

        // If the query is empty, the close is taken over and only the keyboard is hidden; if not,
        // returning false lets SearchView apply its default close.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (TextUtils.isEmpty(mSearchView.getQuery())) {
                    // 隐藏软键盘
                    SystemUtil.hideKeyboard(SearchPostActivity.this);
                    return true;
                }
                return false;
            }
        });

        ViewUtil.setSearchIcon(mSearchView, R.drawable.ic_search_black);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
