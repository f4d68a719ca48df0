/*
 * Shows a swipe-refreshable, load-more list of activities. The presenter feeds pages into a list
 * that this fragment shares with the adapter. onCreateView binds the views, builds the presenter,
 * sets up the list and the refresh layout, and only then calls presenter.start, so callbacks find
 * the views ready. Pull-to-refresh and loadData ask for a refresh page, and reaching the list end
 * asks for the next page. showActivities replaces or appends rows, and onDestroy unbinds the views
 * before releasing the presenter.
 */
package com.teltefen.mama.topic.module.activity.activitylist;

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

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.entity.Activity;

import java.util.ArrayList;
import java.util.List;

public class TopicActivityFragment extends BaseLazyContainerFragment
        implements TopicActivityContract.TopicActivityView {

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private TopicActivityContract.TopicActivityPresenter presenter;

    private TopicActivityAdapter adapter;

    private Unbinder unbinder;

    /**
     * The same instance is handed to the adapter. It is only changed in place, so the adapter sees
     * each update without being rebuilt.
     */
    private List<Activity> activities = new ArrayList<>();

    public static TopicActivityFragment newInstance() {
        return newFragment(TopicActivityFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout,
                container, false);

        unbinder = ButterKnife.bind(this, v);

        initPresenter();

        initRecyclerView();

        initRefreshLayout();

        // Called last, because the presenter may call back into methods that use mRecyclerView,
        // mRefreshLayout and adapter.
        presenter.start();

        return v;
    }

    private void initPresenter() {
        presenter = new ActivityListPresenter(this);
    }

    /**
     * Passing true makes the resulting showActivities call clear the list before adding.
     */
    @Override
    public void loadData() {
        presenter.loadActivities(true);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The spinner shows at once and stays until the presenter calls hideRefresh.
        mRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // false means append, so earlier pages stay in the list.
                presenter.loadActivities(false);
            }
        });

        adapter = new TopicActivityAdapter(getActivity(), activities);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showActivities(List<Activity> activities, boolean isRefresh) {
        // Example: with 20 rows shown, a refresh returning 10 leaves 10 rows, while a load-more
        // returning 10 leaves 30.
        if (isRefresh) {
            this.activities.clear();
        }
        this.activities.addAll(activities);
        // The adapter holds this same list, so one full notify redraws it. Modifying the list
        // without notifying would leave the adapter's item count stale.
        adapter.notifyDataSetChanged();
    }

    public void scrollToTop() {
        // The field is null once onDestroy has unbound the views, so a late call does nothing.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void hideRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadingState(boolean loading, boolean hasMore) {
        // Passes both flags straight to the recycler's load-more footer.
        mRecyclerView.loadMoreFinish(loading, hasMore);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        showTipRes(mRecyclerView, resId);
    }

    @Override
    public void showMessage(String message) {
        showTip(mRecyclerView, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released before the presenter. Callbacks that arrive between these two steps
        // meet null views, which hideRefresh and scrollToTop guard against.
        unbinder.unbind();
        presenter.onDestroy();
    }
}
