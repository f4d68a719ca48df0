/*
 * Shows a paged, pull-to-refresh list of one user's posts and acts as the view side of the
 * post-list contract. onViewCreated binds the views and wires the adapter and listeners.
 * onActivityCreated then creates the PersonPostListPresenter, reads the user id and starts the
 * first load. The presenter reports back through onTopicsLoaded, setLoadMoreState, hideRefresh and
 * the error methods. Results from screens opened with request code 301 either update one row in
 * place or reload the list.
 */
package com.teltefen.mama.topic.module.person.list;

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
import com.teltefen.mama.base.BaseFragment;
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

public class PersonPostListFragment extends BaseFragment implements PersonPostListContract.View2 {
    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by a
     * notify call rather than replaced.
     */
    private List<HotTopic> topics = new ArrayList<>();

    private String userId;
    private PersonPostListContract.Presenter presenter;
    private HotTopicAdapter2 adapter;
    private Unbinder unbinder;

    /**
     * The user id is stored under the key "'userId'", quotes included; onActivityCreated reads it
     * back with the same string, so the two must stay identical.
     */
    public static PersonPostListFragment newInstance(String userId, boolean forceUpdate) {
        Bundle bundle = new Bundle();
        bundle.putString("'userId'", userId);
        bundle.putBoolean("forceUpdate", forceUpdate);
        return createFragment(PersonPostListFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        // Reaching the footer asks for the next page; isRefresh false makes the presenter keep its
        // page counter and this fragment append instead of clearing.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadPosts(userId, false);
            }
        });
        adapter = new HotTopicAdapter2(getContext(), topics, true);
        // Follow and unfollow clicks on a row go straight to the presenter, and the adapter's
        // callback receives the result.
        adapter.setActionListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> callback) {
                presenter.loadFocusedUser(userId, callback);
            }

            @Override
            public void submitAction(String userId, SimpleResultCallback<String> callback) {
                presenter.cancelFocusUser(userId, callback);
            }
        });
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PersonPostListPresenter(this);
        // userId is read before loadData so the first request carries it; the refresh and
        // load-more listeners read presenter and userId only when they fire.
        userId = getArguments().getString("'userId'");
        loadData();
    }

    /**
     * Shows the spinner and asks for page one; the old rows stay visible until the reply clears
     * them in onTopicsLoaded.
     */
    protected void loadData() {
        mRefreshLayout.setRefreshing(true);
        presenter.loadPosts(userId, true);
    }

    @Override
    public void onTopicsLoaded(List<HotTopic> topics, boolean forceUpdate) {
        // A refresh replaces the list and a load-more reply is appended: three rows plus a
        // five-row page give eight rows, while a refresh returning five leaves five.
        if (forceUpdate) this.topics.clear();
        this.topics.addAll(topics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        // The presenter calls this when a request finishes; the null check skips it once unbind
        // has cleared the view fields.
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setLoadMoreState(boolean isEmpty, boolean hasNext) {
        mRecyclerView.loadMoreFinish(isEmpty, hasNext);
    }

    @Override
    public void showErrorRes(@StringRes int strRes) {
        setViewTextRes(mRecyclerView, strRes);
    }

    @Override
    public void showError(String error) {
        setViewText(mRecyclerView, error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's requests are released before unbind clears the view fields.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                // Copy the returned counters onto the matching post
                for (int i = 0; i < topics.size(); i++) {
                    // Rows are matched on post id, and only the first match is updated before the
                    // loop stops. getIntExtra falls back to the row's current value, so a missing
                    // zan_status or comment_num leaves it unchanged, while a missing string extra
                    // sets null.
                    if (TextUtils.equals(topics.get(i).getId(), data.getStringExtra("post_id"))) {
                        topics.get(i).setLikeCount(data.getStringExtra("zan_num"));
                        topics.get(i).setIsZan(data.getIntExtra("zan_status", topics.get(i).getIsZan()));
                        topics.get(i).setPvCount(data.getStringExtra("pv_num"));
                        topics.get(i).setCommentsCount(data.getIntExtra("comment_num",topics.get(i).getCommentsCount()));
                        // Adapter positions include header rows, so list index i becomes i plus
                        // the header count; with one header the third post, index 2, is position
                        // 3.
                        adapter.notifyItemChanged(i + adapter.getHeaderCount());
                        break;
                    }
                }
            } else if (resultCode == 1) {
                // Result code 1 asks for a full reload
                mRefreshLayout.setRefreshing(true);
                presenter.loadPosts(userId, true);
            }
        }
    }
}
