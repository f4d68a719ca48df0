/*
 * Shows the user's collected posts in a pull-to-refresh list with a load-more footer, and leaves
 * all fetching to PostCollectionPresenterImpl. Pull-to-refresh and loadData request the list from
 * the start, and reaching the footer requests the next page. The presenter pushes results back
 * through showPosts, which edits the topics list in place and notifies the adapter. Follow and
 * unfollow taps in the adapter go to the presenter. A return from another screen with request code
 * 301 either patches one row's counters or reloads the list.
 */
package com.teltefen.mama.topic.module.collection.post;

import android.app.Activity;
import android.content.Intent;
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
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.module.focus.buddytrends.HotTopicAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子：收藏-帖子
 *
 */
public class PostCollectionFragment
        extends BaseLazyContainerFragment
        implements PostCollectionContract.PostCollectionView {

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private Unbinder unbinder;
    private PostCollectionContract.PostCollectionPresenter presenter;

    private HotTopicAdapter2 adapter;
    /**
     * This list is given to the adapter when it is built; showPosts and onActivityResult change
     * its contents and then notify the adapter.
     */
    private List<HotTopic> topics = new ArrayList<>();

    public static PostCollectionFragment newInstance() {
        return createFragment(PostCollectionFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
        // This fills mRecyclerView and mRefreshLayout, so it must run before initViews, which uses
        // both.
        unbinder = ButterKnife.bind(this, view);

        // The presenter is created before any list or refresh listener can fire, because those
        // listeners call it.
        initPresenter();
        initViews();

        return view;
    }

    private void initPresenter() {
        presenter = new PostCollectionPresenterImpl(this);
        preloadable = true;
    }

    private void initViews() {
        // recyclerView
        initRecyclerView();

        // refresh
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The spinner is shown at once for the first load; the presenter's onFinish callback
        // clears it through hideRefreshing.
        mRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested with refresh false, so the presenter's results are
                // appended after the rows already shown.
                presenter.loadPage(false);
            }
        });

        adapter = new HotTopicAdapter2(getContext(), topics, false);
        // The adapter's follow callback maps to followUser and its submit callback maps to
        // unfollowUser; the adapter's own callbacks are passed through unchanged, so the adapter
        // handles the replies.
        adapter.setClickListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> callback) {
                presenter.followUser(userId, callback);
            }

            @Override
            public void submitAction(String userId, SimpleResultCallback<String> callback) {
                presenter.unfollowUser(userId, callback);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Always restarts from the first page; the refresh listener also comes through here.
        presenter.loadPage(true);
    }

    @Override
    public void showPosts(List<HotTopic> posts, boolean refresh) {
        // A refresh clears the list first so that page one replaces the old rows. For example, 20
        // rows plus a refresh that returns 10 leaves 10 rows, while a load-more that returns 10
        // leaves 30.
        if (refresh) {
            topics.clear();
        }

        topics.addAll(posts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshing() {
        // unbind in onDestroy sets mRefreshLayout to null, and a request can finish after that, so
        // the view is checked first.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoadMoreState(boolean isEmpty, boolean hasMore) {
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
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
    public void onDestroy() {
        super.onDestroy();

        // This clears the bound views before the presenter releases its request queue.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This result carries one post's updated counters, keyed by post_id.
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                // The list is searched by id and only the first match is updated. The int extras
                // fall back to the row's current values, but the string extras are read with no
                // default.
                for (int i = 0; i < topics.size(); i++) {
                    if (TextUtils.equals(topics.get(i).getId(), data.getStringExtra("post_id"))) {
                        topics.get(i).setLikeCount(data.getStringExtra("zan_num"));
                        topics.get(i).setIsZan(data.getIntExtra("zan_status", topics.get(i).getIsZan()));
                        topics.get(i).setPvCount(data.getStringExtra("pv_num"));
                        topics.get(i).setCommentsCount(data.getIntExtra("comment_num", topics.get(i).getCommentsCount()));
                        // The adapter position is shifted by its header count because adapter rows
                        // include headers ahead of the topics.
                        adapter.notifyItemChanged(i + adapter.getHeaderCount());
                        break;
                    }
                }
            } else if (resultCode == 1) {
                mRefreshLayout.setRefreshing(true);
                presenter.loadPage(true);
            }
        }
    }
}
