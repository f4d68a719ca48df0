/*
 * Shows topic search results in a pull-to-refresh list with a load-more footer, and opens a
 * topic's detail screen when a row is tapped. performSearch stores the query and asks the
 * presenter for the first page; the presenter then calls showTopics, setLoadMoreState and
 * hideLoading. One list holds every loaded topic, cleared on refresh and extended on load-more.
 * Views and presenter are set up in onCreateView, which must run before a search starts.
 */
package com.teltefen.mama.topic.module.search.topicresult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.module.category.categorycontent.TopicContentAdapter;
import com.teltefen.mama.topic.module.search.BaseSearchResultFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicResultFragment extends BaseSearchResultFragment implements SearchTopicResultContract.SearchTopicResultView {
    private Unbinder unbinder;

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private TopicContentAdapter adapter;
    /**
     * The list handed to the adapter; showTopics edits it in place, and item clicks index into it.
     */
    private List<Topic> topics = new ArrayList<>();

    /**
     * Search text; only null blocks a search, so an empty string still sends a request with an
     * empty title.
     */
    private String mQuery;

    private SearchTopicResultContract.SearchTopicResultPresenter presenter;

    public static SearchTopicResultFragment newInstance() {
        return createInstance(SearchTopicResultFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
        // Binding comes before initViews, because both listeners are attached to the bound fields.
        unbinder = ButterKnife.bind(this, view);

        createPresenter();
        initViews();

        return view;
    }

    private void createPresenter() {
        // Keeps an existing presenter if onCreateView runs again, so its page state is preserved.
        if (presenter == null) {
            presenter = new SearchTopicResultPresenterImpl(this);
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
                // A swipe reruns the first-page search for the current query; with a null query
                // nothing is sent.
                doSearch();
            }
        });
    }

    @Override
    public void performSearch(String query) {
        mQuery = query;
        doSearch();
    }

    private void doSearch() {
        if (mQuery != null) {
            mRefreshLayout.setRefreshing(true);
            // isRefresh true resets the presenter's page to zero, so page 1 is requested and the
            // result replaces the list.
            presenter.loadTopics(mQuery, true);
        }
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
                // Load-more keeps the presenter's page counter, so it requests the page after the
                // last one received, and the result is appended.
                presenter.loadTopics(mQuery, false);
            }
        });

        adapter = new TopicContentAdapter(getContext(), topics);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens the topic detail path, passing the id of the tapped topic from the same
                // list the adapter was given.
                ARouter.getInstance().build("/topic/topic/detail")
                        .withString("topic_id", topics.get(position).getId())
                        .navigation();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets the bound views to null and throws if run twice; presenter.onDestroy then
        // releases its request queue.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showTopics(List<Topic> topics, boolean isRefresh) {
        // A refresh replaces the shown topics; a load-more appends after them.
        if (isRefresh) {
            this.topics.clear();
        }
        this.topics.addAll(topics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreState(boolean isLoadedAll, boolean isLoadError) {
        mRecyclerView.loadMoreFinish(isLoadedAll, isLoadError);
    }

    @Override
    public void hideLoading() {
        // Covers a call after onDestroy's unbind has set the field to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorRes(@StringRes int errorRes) {
        showMessageRes(mRecyclerView, errorRes);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        showMessage(mRecyclerView, errorMessage);
    }
}
