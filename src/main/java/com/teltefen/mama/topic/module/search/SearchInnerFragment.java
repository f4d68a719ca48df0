/*
 * One tab of the search screen, which stacks two child fragments in separate containers: an auto
 * fragment shown while not searching, and a result fragment shown in search mode. The type
 * argument (0, 1 or 2) decides which pair is created. The host activity switches the mode with
 * updateSearchMode and asks for results with performSearch. The query also runs when the tab
 * becomes visible, so a tab that was off-screen at submit time searches once it is shown.
 */
package com.teltefen.mama.topic.module.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.module.search.auto.SearchAutoFragment;
import com.teltefen.mama.topic.module.search.personauto.SearchPersonAutoFragment;
import com.teltefen.mama.topic.module.search.personresult.SearchPersonResultFragment;
import com.teltefen.mama.topic.module.search.postresult.SearchPostPostResultFragment;
import com.teltefen.mama.topic.module.search.topicresult.SearchTopicResultFragment;

public class SearchInnerFragment extends BaseLazyContainerFragment {

    @BindView(R.id.search_container)
    FrameLayout searchContainer;
    @BindView(R.id.search_auto_container)
    FrameLayout searchAutoContainer;

    private Unbinder unbinder;

    private String query;
    /**
     * One-shot flag: updateSearchMode(true, ...) sets it and the first performSearch that runs
     * clears it, so each submitted query reaches the result fragment at most once per tab.
     */
    protected boolean searching = false;
    private int type;

    private BaseSearchResultFragment resultFragment;

    private BaseFragment autoFragment;

    /**
     * The type travels in the arguments bundle so it survives when the fragment is recreated;
     * readArguments reads it back in onCreateView.
     */
    public static SearchInnerFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return createFragment(SearchInnerFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_search_inner_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // readArguments has to run before initFragments, which branches on type.
        readArguments();
        initFragments();
        setInitialVisibility();
        return view;
    }

    private void initFragments() {
        // Only types 0, 1 and 2 assign both fragments, and the tag lookups below need both to be
        // non-null.
        if (type == 0) {
            resultFragment = SearchPostPostResultFragment.newInstance();
            autoFragment = SearchAutoFragment.newInstance(2);
        }

        if (type == 1) {
            resultFragment = SearchTopicResultFragment.newInstance();
            autoFragment = SearchAutoFragment.newInstance(1);
        }

        if (type == 2) {
            resultFragment = SearchPersonResultFragment.newInstance();
            autoFragment = SearchPersonAutoFragment.newInstance();
        }

        // After recreation the child FragmentManager already holds fragments tagged with these
        // class simple names. When both are found they replace the fresh instances made above, so
        // no second copy is added on top; otherwise both new ones are added.
        BaseFragment existingAuto = (BaseFragment) getChildFragmentManager().findFragmentByTag(autoFragment.getClass().getSimpleName());
        BaseSearchResultFragment existingResult = (BaseSearchResultFragment) getChildFragmentManager().findFragmentByTag(resultFragment.getClass().getSimpleName());
        if (existingAuto != null && existingResult != null) {
            autoFragment = existingAuto;
            resultFragment = existingResult;
            return;
        }

        // Class simple names are the tags, so the lookup above can find these instances after a
        // restore.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.search_auto_container, autoFragment, autoFragment.getClass().getSimpleName());
        transaction.add(R.id.search_container, resultFragment, resultFragment.getClass().getSimpleName());
        transaction.commit();
    }

    private void readArguments() {
        type = getArguments().getInt("type");
    }

    private void setInitialVisibility() {
        searchContainer.setVisibility(View.GONE);
        searchAutoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the query only while the one-shot flag is set, and clears the flag first so the same
     * query does not run again.
     */
    public void performSearch(String query) {
        if (searching) {
            searching = false;
            resultFragment.performSearch(query);
        }
    }

    /**
     * Keeps exactly one container visible, results in search mode and the auto fragment otherwise,
     * and stores the query for a later search triggered by visibility.
     */
    public void updateSearchMode(boolean searchMode, String query) {
        this.searching = searchMode;
        this.query = query;
        if (searchMode) {
            searchContainer.setVisibility(View.VISIBLE);
            searchAutoContainer.setVisibility(View.GONE);
        } else {
            searchContainer.setVisibility(View.GONE);
            searchAutoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            performSearch(query);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void loadData() {

    }
}
