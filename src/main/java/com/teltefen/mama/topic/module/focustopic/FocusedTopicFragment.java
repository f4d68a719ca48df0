/*
 * Shows the user's followed topics in a swipe-refreshable, load-more list driven by
 * FocusedTopicPresenterImpl. onCreateView binds the views, creates the presenter, wires the list
 * and refresh callbacks, then requests page one. The presenter reports back through the
 * FocusedTopicView methods. The topics list is shared with the adapter by reference, so showTopics
 * only mutates it and notifies. Pull-to-refresh and the footer's load-more both call
 * presenter.loadTopics, with refresh set to true or false.
 */
package com.teltefen.mama.topic.module.focustopic;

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
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.FocusedTopic;
import com.teltefen.mama.topic.module.category.categorycontent.TopicContentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注话题
 */

public class FocusedTopicFragment extends BaseFragment implements FocusedTopicContract.FocusedTopicView {

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private Unbinder unbinder;

    private FocusedTopicAdapter adapter;
    /**
     * The adapter is given this same list instance, so it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<FocusedTopic> topics = new ArrayList<FocusedTopic>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initRouter must run before loadFirstPage, because it creates the presenter that the load
        // call and the list callbacks use.
        initRouter();
        initViews();
        loadFirstPage();
        return view;
    }


    private FocusedTopicContract.Presenter presenter;

    public static FocusedTopicFragment newInstance() {
        return createFragment(FocusedTopicFragment.class);
    }

    private void initRouter(){
        ARouter.getInstance().inject(this);
        presenter = new FocusedTopicPresenterImpl(this);
    }

    private void initViews() {
        setupRecyclerView();
        setupRefresh();
    }

    //设置刷新
    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        // Shows the spinner at once because onCreateView starts the first load right after setup;
        // hideRefreshing clears it when the request finishes.
        mRefreshLayout.setRefreshing(true);
    }

    //设置list
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        LoadMoreFooterView footer = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(footer);
        mRecyclerView.setLoadMoreView(footer);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadTopics(false);
            }
        });
        adapter = new FocusedTopicAdapter(getContext(), topics);
        adapter.setItemListener(new TopicContentViewHolder.OnCollectListener() {
            @Override
            public void onCollect(String id,SimpleResultCallback<String> callback) {
                // A collect tap on a row is forwarded to the presenter with that row's id, and the
                // holder's callback receives the outcome.
                presenter.searchTopics(id,callback);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadFirstPage() {
        presenter.loadTopics(true);
    }

    @Override
    public void showTopics(List<FocusedTopic> list, boolean refresh) {
        // A refresh replaces the contents while a load-more appends, e.g. 20 rows shown plus a
        // page of 20 gives 40.
        if (refresh) {
            topics.clear();
        }
        topics.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showErrorMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void onLoadComplete(boolean isEmpty, boolean hasMore) {
        // Passes the presenter's empty and has-more flags straight to the list's load-more footer.
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void hideRefreshing() {
        // The field is null after unbind, which clears the bound views in onDestroy, so a request
        // that finishes late does nothing here.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();

    }
}
