/*
 * Shows a paged list of topic posts for one tag name, with pull-to-refresh and load-more; the tag
 * name comes from the launching intent. The activity is the view half of TagContract. It builds a
 * TagPresenterImpl, asks it to load pages, and gets results back through showTopics,
 * setLoadMoreState, hideRefreshing and the two error methods. Posts are kept in hotTopics, the
 * list the adapter was constructed with, so each update changes that list and then calls
 * notifyDataSetChanged. Follow and unfollow taps from the adapter are passed unchanged to the
 * presenter.
 */
package com.teltefen.mama.topic.module.tag;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.module.topicdetail.list.HotTopicAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签详情页面
 */
public class TagDetailActivity extends BaseActivity implements TagContract.TagView {

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private Unbinder unbinder;

    /**
     * Set by ARouter.inject from the intent extra key_value_one. It is null if the extra is
     * absent, and then the title and every request receive null.
     */
    @Autowired(name = "key_value_one")
    String tagName;

    private TagContract.TagPresenter presenter;
    /**
     * Passed to HotTopicAdapter2 at construction. Within this class, only showTopics changes it.
     */
    private List<HotTopic> hotTopics = new ArrayList<>();
    private HotTopicAdapter2 adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_base_activity_layout);

        // Order matters. initComponents binds the views and injects tagName before setupTitle
        // reads it. It also creates the presenter that setupContent's listeners and loadData call.
        initComponents();
        setupTitle();
        setupContent();

        loadData();
    }

    private void setupTitle() {
        setTitle(tagName);
    }

    private void initComponents() {
        unbinder = ButterKnife.bind(this);

        ARouter.getInstance().inject(this);
        presenter = new TagPresenterImpl(this);
    }

    private void setupContent() {
        setupRecyclerView();
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Shows the spinner for the first load, which onCreate starts. The presenter's onFinish
        // callback clears it through hideRefreshing.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        LoadMoreFooterView loadMoreFooter = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooter);
        mRecyclerView.setLoadMoreView(loadMoreFooter);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isRefresh false makes the presenter keep its page counter and makes showTopics
                // append instead of replace.
                presenter.loadTopics(tagName, false);
            }
        });

        adapter = new HotTopicAdapter2(getContext(), hotTopics);
        // The adapter's follow and unfollow requests go through the presenter, so they share its
        // RequestManager.
        adapter.setActionListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> callback) {
                presenter.follow(userId, callback);
            }

            @Override
            public void submitAction(String userId, SimpleResultCallback<String> callback) {
                presenter.unfollow(userId, callback);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // A refresh resets the presenter to page 1 and makes showTopics replace the list. It
        // serves both the initial load and pull-to-refresh.
        presenter.loadTopics(tagName, true);
    }

    @Override
    public void showTopics(List<HotTopic> list, boolean isRefresh) {
        // Example: a refresh returning 10 items leaves exactly those 10; a later load-more
        // returning 10 more leaves 20.
        if (isRefresh) {
            hotTopics.clear();
        }
        hotTopics.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshing() {
        // unbind in onDestroy sets this field to null, so a request that finishes afterwards would
        // otherwise reach a null layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreState(boolean isEmpty, boolean hasMore) {
        // Both flags pass straight through. The presenter derives hasMore from the page the server
        // returned.
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        // Errors are shown through the inherited BaseActivity helpers, with the recycler view as
        // the view argument.
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showErrorMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound views to null. presenter.onDestroy then releases the
        // RequestManager that carries this screen's requests.
        unbinder.unbind();

        presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        // The presenter uses this as the Context for its list, follow and unfollow requests.
        return this;
    }
}
