/*
 * Shows a pull-to-refresh list of Star entries that can load more pages. StarPresenter makes the
 * requests and passes the results back through the View2 callbacks. onCreate binds the views,
 * creates the presenter, sets up the list and refresh layout, and then asks for the first page. A
 * pull loads with isRefresh true and reaching the footer loads with false, so showStars can either
 * replace or append. onDestroy unbinds the views and then lets the presenter release its requests.
 */
package com.teltefen.mama.topic.module.person.star;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.topicdetail.star.StarAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarActivity extends BaseActivity implements StarContract.View2 {

    private Unbinder unbinder;
    private StarContract.Presenter presenter;

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    private StarAdapter adapter;
    private List<Star> starList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_base_activity_layout);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout. The presenter has to exist before loadFirstPage runs.
        injectDependencies();
        initViews();
        loadFirstPage();
    }

    private void injectDependencies() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new StarPresenter(this);
    }

    private void initViews() {
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        // The spinner is shown at once because onCreate starts the first load straight away. The
        // presenter's onFinish turns it off whether the load succeeded or failed.
        mRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passing false makes showStars append the next page instead of replacing the
                // list.
                presenter.loadStars(false);
            }
        });
        // Follow-state and user-name lookups from the adapter go through the presenter, so they
        // use the same request manager.
        adapter = new StarAdapter(getContext(), starList);
        adapter.setStarActionListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> listener) {
                presenter.loadFocusedUsers(userId, listener);
            }

            @Override
            public void submitAction(String userId, SimpleResultCallback<String> listener) {
                presenter.loadUserNames(userId, listener);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadFirstPage() {
        presenter.loadStars(true);
    }

    @Override
    public void showStars(List<Star> list, boolean isRefresh) {
        // Only a refresh clears the list. For example, a first page of 10 and a load-more of 10
        // give 20 rows, and a later refresh of 10 leaves 10.
        if (isRefresh) {
            starList.clear();
        }
        starList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshing() {
        // unbind in onDestroy sets mRefreshLayout to null, so a callback that arrives afterwards
        // must not touch it.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoadMoreState(boolean isEmpty, boolean hasMore) {
        // isEmpty says the page just loaded had no items, and hasMore says whether more pages
        // exist. Both come from StarPresenter.
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        // Both error paths hand the list view and the message to the base activity's text helpers.
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showErrorMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, and then the presenter releases its request manager.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
