/*
 * Shows the stars of one topic in a pull-to-refresh list with load-more paging, driven by a
 * StarPresenter. onCreateView binds the views, then creates the presenter and reads topicId, then
 * wires the list and the refresh gesture. loadData and pull-to-refresh request page 1 with
 * refresh, while load-more requests the next page. The rows live in one list shared with
 * StarAdapter, and the adapter's follow listener sends taps back to the presenter's follow calls.
 */
package com.teltefen.mama.topic.module.topicdetail.star;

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
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.Star;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题明星列表
 */

public class TopicStarFragment extends BaseLazyContainerFragment implements StarContract.View2 {
    private Unbinder unbinder;
    @BindView(R2.id.topic_recyclerview) SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout) DefaultRefreshLayout mRefreshLayout;
    private StarAdapter adapter;

    private StarContract.Presenter presenter;
    private String topicId;
    /**
     * The adapter holds this same instance, so it must be changed in place with clear and addAll
     * and never reassigned.
     */
    private List<Star> stars = new ArrayList<>();

    public static TopicStarFragment newInstance(String topicId) {
        Bundle args = new Bundle();
        // This key must match the one read in initPresenter; both use the same literal, quotes
        // included.
        args.putString("'topicId'", topicId);

        return newFragment(TopicStarFragment.class, args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
        // Views must be bound first, because initViews uses mRecyclerView and mRefreshLayout,
        // which stay null until ButterKnife fills them.
        this.unbinder = ButterKnife.bind(this, view);
        // The presenter and topicId are set before the list is wired, since the load-more and
        // follow listeners call the presenter with topicId.
        initPresenter();
        initViews();
        return view;
    }

    private void initPresenter() {
        presenter = new StarPresenter(this);

        // Reads the id that newInstance stored under the same key.
        topicId = getArguments().getString("'topicId'");
    }

    private void initViews() {
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Only the spinner is shown here; the first load is started through loadData.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        final LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // refresh false makes showStars append the next page to the current rows.
                presenter.loadStars(topicId, false);
            }
        });

        adapter = new StarAdapter(getContext(), stars);
        // Set before setAdapter, so every holder the adapter creates gets this listener. Both
        // methods only forward to the presenter with the caller's callback.
        adapter.setStarActionListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String fxUserId, SimpleResultCallback<FocusedUser> callback) {
                presenter.focusUser(fxUserId, callback);
            }

            @Override
            public void submitAction(String fxUserId, SimpleResultCallback<String> callback) {
                presenter.unfocusUser(fxUserId, callback);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Reloads from page 1 and replaces the rows; pull-to-refresh also ends up here.
        presenter.loadStars(topicId, true);
    }

    @Override
    public void showStars(List<Star> stars, boolean refresh) {
        if(refresh) {
            // A refresh clears the list first; otherwise the page is appended. Example: 10 shown
            // rows plus a page of 10 gives 20 on load-more and 10 on refresh.
            this.stars.clear();
        }
        this.stars.addAll(stars);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // The check skips the call once onDestroy has unbound the views, since unbinding sets this
        // field to null.
        if(mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateLoadMore(boolean isEmpty, boolean hasMore) {
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        showTipRes(mRecyclerView, resId);
    }

    @Override
    public void showError(String msg) {
        showTip(mRecyclerView, msg);
    }

    @Override
    public void scrollToTop() {
        if(mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The views are unbound first, and then the presenter releases its request manager.
        unbinder.unbind();
        presenter.onDestroy();
    }
}
