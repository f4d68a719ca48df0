/*
 * Shows post search results in a pull-to-refresh list with a load-more footer, driven by a
 * presenter that fetches pages from the server. A search starts from performSearch or
 * setSearchParams, which store the query and, for setSearchParams, a topic, then ask the presenter
 * for the first page. The presenter answers through showHotTopics, setLoadMoreState and
 * hideLoading. Results collect in one list that a refresh clears and a load-more extends.
 * onCreateView must run before any search, because it binds the views and creates the presenter
 * that doSearch and the listeners use.
 */
package com.teltefen.mama.topic.module.search.postresult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.module.search.BaseSearchResultFragment;
import com.teltefen.mama.topic.module.topicdetail.list.HotTopicAdapter2;

import java.util.ArrayList;
import java.util.List;

public class SearchPostPostResultFragment extends BaseSearchResultFragment implements SearchPostResultContract.SearchPostResultView {
    private Unbinder unbinder;

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private HotTopicAdapter2 adapter;
    /**
     * The list handed to the adapter; showHotTopics clears or extends it in place and then
     * notifies the adapter.
     */
    private List<HotTopic> hotTopics = new ArrayList<>();

    private SearchPostResultContract.SearchPostResultPresenter presenter;
    /**
     * Current search text; a null or empty value makes doSearch send nothing.
     */
    private String mQuery;

    /**
     * Optional topic filter, set only through setSearchParams; performSearch leaves it as it was,
     * and the presenter leaves it out of the request when it is empty.
     */
    private String topic;

    public static SearchPostPostResultFragment newInstance() {
        return createInstance(SearchPostPostResultFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
        // ButterKnife.bind fills mRecyclerView and mRefreshLayout through the generated binding
        // and returns the unbinder used in onDestroy; it must come before initViews because both
        // listeners are attached to those fields.
        unbinder = ButterKnife.bind(this, view);

        // The null check in createPresenter keeps one presenter if onCreateView runs again, so its
        // page state survives a view rebuild.
        createPresenter();
        initViews();

        return view;
    }

    private void createPresenter() {
        if (presenter == null) {
            presenter = new SearchPostResultPresenterImpl(this);
        }
    }

    private void initViews() {
        initRecyclerView();
        initRefreshListener();
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(mQuery)) {
                    mRefreshLayout.setRefreshing(false);
                }
                doSearch();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes isRefresh false, so the presenter keeps its page counter and
                // asks for the next page, and showHotTopics appends instead of replacing.
                presenter.loadHotTopics(topic, mQuery, false);
            }
        });

        adapter = new HotTopicAdapter2(getContext(), hotTopics);
        // Routes the adapter's two follow callbacks to the presenter, which sends the requests on
        // its own request queue and replies through the adapter's callback.
        adapter.setActionListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String keyword, SimpleResultCallback<FocusedUser> subscriber) {
                presenter.searchUsers(keyword, subscriber);
            }

            @Override
            public void submitAction(String keyword, SimpleResultCallback<String> subscriber) {
                presenter.searchSuggestions(keyword, subscriber);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void performSearch(String query) {
        mQuery = query;
        doSearch();
    }

    /**
     * Sets the topic filter and post title together and starts a fresh search; a null or empty
     * title stores both values but sends nothing.
     */
    public void setSearchParams(String topic, String postTitle) {
        this.topic = topic;
        mQuery = postTitle;
        doSearch();
    }

    /**
     * An empty or null query sends nothing and leaves the spinner untouched, so pull-to-refresh
     * with no query sends nothing and the refresh listener stops the spinner itself.
     */
    private void doSearch() {
        if (!TextUtils.isEmpty(mQuery)) {
            mRefreshLayout.setRefreshing(true);
            // isRefresh true makes the presenter reset its page to zero and request page 1, and
            // makes the later showHotTopics replace the list.
            presenter.loadHotTopics(topic, mQuery, true);
        }
    }

    @Override
    public void showHotTopics(List<HotTopic> hotTopics, boolean isRefresh) {
        // A refresh result replaces the shown items; a load-more result, with isRefresh false, is
        // appended after them.
        if (isRefresh) {
            this.hotTopics.clear();
        }
        this.hotTopics.addAll(hotTopics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // The null check covers a call after onDestroy's unbind has set the bound fields to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreState(boolean isLoadedAll, boolean isLoadError) {
        // Ends the footer's current load-more cycle with the two flags exactly as the presenter
        // computed them.
        mRecyclerView.loadMoreFinish(isLoadedAll, isLoadError);
    }

    @Override
    public void showErrorRes(@StringRes int errorRes) {
        showMessageRes(mRecyclerView, errorRes);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        showMessage(mRecyclerView, errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets the bound views to null and may run only once, since the generated binding
        // throws if its target is already cleared; presenter.onDestroy then releases the request
        // queue.
        unbinder.unbind();
        presenter.onDestroy();
    }
}
