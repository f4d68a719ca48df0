/*
 * Shows topics from followed users in a load-more list hosted inside a TopicFocusFragment. The
 * fragment owns the topics list that the adapter reads. The presenter feeds pages into it through
 * showTopics, and reaching the footer requests the next page. Follow actions from list items go to
 * the presenter. Results returned from a topic screen either patch the matching item or reload the
 * whole list.
 */
package com.teltefen.mama.topic.module.focus.buddytrends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.module.focus.TopicFocusFragment;

import java.util.ArrayList;
import java.util.List;

public class BuddyTrendsFragment extends BaseFragment implements BuddyTrendsContract.BuddyTrendsView {
    private Unbinder unbinder;

    @BindView(R2.id.recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    private HotTopicAdapter2 adapter;
    private BuddyTrendsContract.BuddyTrendsPresenter presenter;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    private List<HotTopic> topics = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_base_recyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created before the views so the listeners registered there find it
        // already set.
        initPresenter();
        initViews();
        return view;
    }

    private void initViews() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // 加载更多的布局
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        // One footer view is both added to the list and registered as its load-more indicator.
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadUsers(false);
            }
        });
        // 设置adapter
        adapter = new HotTopicAdapter2(getActivity(), topics, true);
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String currentId, SimpleResultCallback<FocusedUser> resultCallback) {
                presenter.loadFollowedUsers(currentId, resultCallback);
            }
            @Override
            public void submitAction(String touserId, SimpleResultCallback<String> resultCallback) {
                presenter.submitFollow(touserId, resultCallback);
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initPresenter() {
        presenter = new BuddyTrendsPresenterImpl(this);
    }

    /**
     * Reloads from page 1. The null check covers calls made before onCreateView has created the
     * presenter.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.loadUsers(true);
        }
    }

    @Override
    public void showTopics(List<HotTopic> hotTopics, boolean refresh) {
        // Clearing and then adding keeps the same list object the adapter holds.
        if (refresh) topics.clear();
        topics.addAll(hotTopics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreState(boolean isSet, boolean enable) {
        mRecyclerView.loadMoreFinish(isSet, enable);
    }

    /**
     * Casts the parent fragment, so this fragment must be hosted inside a TopicFocusFragment.
     */
    @Override
    public void hideLoading() {
        ((TopicFocusFragment) getParentFragment()).hideRefreshing();
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        showMessage(mRecyclerView, resId);
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(mRecyclerView, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound first, and then the presenter releases its requests.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 301 is handled. RESULT_OK carries updated counters for one post,
        // matched through its post_id extra.
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                for (int i = 0; i < topics.size(); i++) {
                    if (TextUtils.equals(topics.get(i).getId(), data.getStringExtra("post_id"))) {
                        // Each counter keeps its value when its extra is absent. String counts are
                        // set only if their extra is present, and int counts fall back to the
                        // item's current value.
                        if (data.hasExtra("zan_num")) topics.get(i).setLikeCount(data.getStringExtra("zan_num"));
                        topics.get(i).setIsZan(data.getIntExtra("zan_status", topics.get(i).getIsZan()));
                        if (data.hasExtra("pv_num")) topics.get(i).setPvCount(data.getStringExtra("pv_num"));
                        topics.get(i).setCommentsCount(data.getIntExtra("comment_num", topics.get(i).getCommentsCount()));
                        // The header count converts the list index into an adapter position; it is
                        // 0 here, so the two are equal.
                        adapter.notifyItemChanged(i + adapter.getHeaderCount());
                        break;
                    }
                }
            } else if (resultCode == 1) {
                // Result code 1 reloads the whole list from the first page.
                refresh();
            }
        }
    }
}
