/*
 * Shows a refreshable, paged list of Star entries for the zan id and type passed in the launching
 * intent, with a title built from the passed count. onCreate binds the views and injects the
 * intent extras before anything reads them, then sets the title, wires up the list and the refresh
 * layout, and starts the first load. The presenter does the network work and reports back through
 * showStars, setLoadMoreFinished, hideRefreshing and the two error methods. The activity owns the
 * stars list that the adapter renders, and it forwards follow and unfollow taps from the adapter
 * to the presenter.
 */
package com.teltefen.mama.topic.module.zanlist;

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
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.topicdetail.star.StarAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZanListActivity extends BaseActivity implements ZanListContract.ZanListView {

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private Unbinder unbinder;

    /**
     * zanId, mType and zanNum are filled from intent extras by the ARouter inject call in
     * initComponents; mType stays 0 when no "type" extra is present.
     */
    String zanId;

    int mType;

    String zanNum;

    private StarAdapter starAdapter;

    /**
     * The adapter is given this same list object, so showStars changes it in place and then only
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private List<Star> stars = new ArrayList<>();
    private ZanListContract.ZanListPresenter presenter;

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_base_activity_layout);
        // Must run first: updateTitle reads zanNum and loadData reads zanId and mType, which only
        // injection sets, and the bound views are needed by initViews.
        initComponents();
        updateTitle();
        initViews();
        loadData();
    }

    private void updateTitle() {
        // The count arrives as a string extra and is put into the format resource unchanged.
        setTitle(String.format(getString(R.string.topic_zan_format), zanNum));
    }

    private void initComponents() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        this.presenter = new ZanListPresenterImpl(this);

    }

    private void initViews() {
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
        // Starts the spinner at once because onCreate begins the first load right after this; the
        // presenter's onFinish clears it through hideRefreshing.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes isRefresh false, so showStars appends the results instead of clearing the
                // list.
                presenter.loadStars(mType, zanId, false);
            }
        });
        starAdapter = new StarAdapter(getContext(), this.stars);
        starAdapter.setStarActionListener(new FollowListener() {
            @Override
            public void fetchFocusedUsers(String userId, SimpleResultCallback<FocusedUser> callback) {
                presenter.followUser(userId, callback);
            }

            @Override
            public void submitAction(String userId, SimpleResultCallback<String> callback) {
                presenter.unfollowUser(userId, callback);
            }
        });
        mRecyclerView.setAdapter(this.starAdapter);
    }

    private void loadData() {
        // isRefresh true makes the presenter reset its page to 0 and makes showStars clear the
        // list before adding the results.
        presenter.loadStars(mType, zanId, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views before presenter.onDestroy releases the request queue,
        // which is why hideRefreshing checks for null.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showStars(List<Star> stars, int page, boolean isRefresh) {
        // On a refresh the old rows are dropped, so the list shows only the newest result;
        // otherwise the results are added after the existing rows.
        if (isRefresh) {
            this.stars.clear();
        }
        this.stars.addAll(stars);
        starAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreFinished(boolean empty, boolean enable) {
        mRecyclerView.loadMoreFinish(empty, enable);

    }

    @Override
    public void hideRefreshing() {
        // unbind sets mRefreshLayout to null in onDestroy, so a request that finishes afterwards
        // would otherwise throw here.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorRes(@StringRes int error) {
        setViewTextRes(mRecyclerView, error);
    }

    @Override
    public void showError(String error) {
        setViewText(mRecyclerView, error);
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context the presenter uses when it queues requests.
        return this;
    }
}
