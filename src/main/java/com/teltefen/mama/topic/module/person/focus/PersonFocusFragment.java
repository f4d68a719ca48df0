/*
 * Shows a paged list of users that another user follows or is followed by, and lets the viewer
 * follow or unfollow them from each row. The refresh layout and the load-more footer both go
 * through a PersonFocusPresenter: a refresh asks for the first page and replaces the list, while
 * load-more asks for the next page and appends to it. Adapter rows share the focusedUsers list
 * held here, and their follow and unfollow taps are handed to the same presenter. onCreateView
 * must bind views before reading arguments and building the list, because both steps use the bound
 * fields and the presenter.
 */
package com.teltefen.mama.topic.module.person.focus;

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
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;

import java.util.ArrayList;
import java.util.List;

public class PersonFocusFragment extends BaseLazyContainerFragment implements PersonFocusContract.PersonFocusView {

    @BindView(R.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<FocusedUser> focusedUsers = new ArrayList<>();

    private PersonFocusContract.PersonFocusPresenter presenter;
    private FocusedUserAdapter adapter;
    private Unbinder unbinder;

    private String userId;
    private int focusType; // 0关注的人  1 我的粉丝

    /**
     * The keys written here must match the ones read in initArguments; the preloadable flag is
     * stored under "forceUpdate".
     */
    public static PersonFocusFragment newInstance(String userId, int type, boolean preloadable) {
        Bundle args = new Bundle();
        args.putString("\'userId\'", userId);
        args.putInt("type", type);
        args.putBoolean("forceUpdate", preloadable);
        return createFragment(PersonFocusFragment.class, args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);

        // Binding comes first because initViews touches mRecyclerView and mRefreshLayout, which
        // are null until bound.
        unbinder = ButterKnife.bind(this, v);

        initArguments();

        initViews();

        return v;
    }

    private void initArguments() {
        presenter = new PersonFocusPresenterImpl(this);
        Bundle bundle = getArguments();
        // Uses the same quoted key that newInstance writes; a missing key gives a null userId, and
        // a missing type gives 0, the following list.
        userId = bundle.getString("\'userId\'");
        focusType = bundle.getInt("type");
        preloadable = bundle.getBoolean("forceUpdate", false);
    }

    private void initViews() {
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The spinner shows at once and stays until the presenter's finish callback calls
        // hideRefreshing.
        mRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        // Load-more passes isRefresh false, so the presenter asks for the page after its stored
        // current page and the results are appended.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadFocusedUsers(userId, focusType, false);
            }
        });
        adapter = new FocusedUserAdapter(getContext(), focusedUsers);
        // The listener must be set before setAdapter, since the adapter passes it only to row
        // holders created after this point.
        adapter.setItemListener(new FollowListener() {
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
        presenter.loadFocusedUsers(userId, focusType, true);
    }

    @Override
    public void showFocusedUsers(List<FocusedUser> focusedUsers, boolean isRefresh) {
        // A refresh clears the old rows before adding; a load-more keeps them, so loading page 2
        // after 10 rows of page 1 gives 10 plus page 2's rows.
        if (isRefresh) this.focusedUsers.clear();
        this.focusedUsers.addAll(focusedUsers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreResult(boolean dataEmpty, boolean hasMore) {
        mRecyclerView.loadMoreFinish(dataEmpty, hasMore);
    }

    @Override
    public void showErrorRes(@StringRes int messageIntRes) {
        setViewTextRes(mRecyclerView, messageIntRes);
    }

    @Override
    public void showErrorMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void hideRefreshing() {
        // The null check covers a finish callback that arrives after unbind has cleared the field.
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view bindings are released before the presenter, so any late callback meets null
        // view fields rather than stale views.
        unbinder.unbind();
        presenter.onDestroy();
    }

}
