/*
 * Shows people matching a search query in a pull-to-refresh list with a load-more footer.
 * performSearch stores the query, and both that call and a pull-down start a refresh from page 1,
 * while reaching the footer asks the presenter for the next page. The fragment and the adapter
 * share one users list: showUsers changes it in place and notifies the adapter. Row follow and
 * unfollow taps go through the adapter's listener to the presenter, whose onDestroy is tied to
 * this fragment's onDestroy.
 */
package com.teltefen.mama.topic.module.search.personresult;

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
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.SearchUser;
import com.teltefen.mama.topic.module.search.BaseSearchResultFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonResultFragment extends BaseSearchResultFragment implements SearchPersonContract.SearchPersonView {
    @BindView(R.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private Unbinder unbinder;

    private SearchPersonContract.SearchPersonPresenter presenter;

    private SearchPersonAdapter adapter;

    /**
     * This same list object is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<SearchUser> users = new ArrayList<>();

    private String mQuery;

    public static SearchPersonResultFragment newInstance() {
        return createInstance(SearchPersonResultFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        initPresenter();
        initViews();

        return view;
    }

    private void initPresenter() {
        // The presenter is created only once, so a recreated view reuses the existing presenter
        // and its paging state.
        if (presenter == null) {
            presenter = new SearchPersonPresenterImpl(this);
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
                SearchPersonResultFragment.this.doSearch();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the last stored query and does not reset paging, so the
                // presenter asks for the page after the one last loaded.
                presenter.loadUsers(mQuery, false);
            }
        });

        adapter = new SearchPersonAdapter(getContext(), users);
        // The listener is set before setAdapter, so the holders created during the first layout
        // already have it.
        adapter.setItemListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> resultCallback) {
                presenter.followUser(userId, resultCallback);
            }

            @Override
            public void submitAction(String userId, SimpleResultCallback<String> resultCallback) {
                presenter.unfollowUser(userId, resultCallback);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void performSearch(String query) {
        mQuery = query;

        doSearch();
    }

    private void doSearch() {
        // A null or empty query starts no request and shows no spinner, and a pull-down before any
        // search does nothing.
        if (!TextUtils.isEmpty(mQuery)) {
            mRefreshLayout.setRefreshing(true);
            presenter.loadUsers(mQuery, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbind step clears the bound view fields to null. Any late callback that touches
        // them must check for null first, as hideRefreshing does.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showUsers(List<SearchUser> users, boolean refresh) {
        if (refresh) {
            // On a refresh the old rows are dropped before the new page is added. Load-more pages
            // are appended to the rows already shown.
            this.users.clear();
        }
        this.users.addAll(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreState(boolean empty, boolean hasNext) {
        mRecyclerView.loadMoreFinish(empty, hasNext);
    }

    @Override
    public void showErrorRes(@StringRes int res) {
        showMessageRes(mRecyclerView, res);
    }

    @Override
    public void showError(String error) {
        showMessage(mRecyclerView, error);
    }
}
