/*
 * Shows a goods item's comments in a pull-to-refresh list with a load-more footer, and acts as the
 * view side of a comment presenter. onCreate injects the routed goods id and subtitle, binds
 * views, creates the presenter, wires the list, then starts the first load with the spinner on.
 * The presenter then drives the screen back through the contract callbacks: showComments with a
 * full list and page, updatePage to redraw the existing rows, setRefreshing, showNoMore and
 * onLikeToggled. Tapping a comment passes its position to toggleLike when logged in, and
 * otherwise routes to login.
 */
package com.teltefen.mama.goods.details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.goods.CommentContract;
import com.teltefen.mama.goods.entity.Comment;

import java.util.List;

public class AllCommentActivity extends BaseActivity implements CommentContract.CommentViewContract {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    /**
     * Filled by ARouter.inject from the launching intent's string extra. It stays null when the
     * extra is absent and is then handed to the presenter as is.
     */
    @Autowired(name = "KEY_INPUT_GOODS_ID")
    String goodsId;

    @Autowired(name = "KEY_INPUT_STRING")
    String subtitle;

    private CommentContract.CommentPresenterContract presenter;

    private CommentAdapter adapter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_goods_all_comment);

        // Injection and binding must come before initView, which reads subtitle and the bound
        // views; in the other order it would get a null subtitle and null views.
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);

        presenter = new CommentPresenter(this);

        initView();

        // 把商品 ID 交给 presenter
        presenter.setItemId(goodsId);
        // Turns the spinner on for the first load, which is started by calling the presenter
        // directly rather than through a pull gesture.
        mRefreshLayout.setRefreshing(true);
        presenter.loadComments();
    }

    private void initView() {
        setSubtitle(subtitle);
        // A pull gesture reloads through the same loadComments call as the first load.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadComments();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));

        // One footer instance is both appended to the list and registered as its load-more view.
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        mRecyclerView.addFooterView(footerView);
        // 设置加载更多的View。
        mRecyclerView.setLoadMoreView(footerView);
        // 设置加载更多的监听。
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more events go to loadMoreComments, not loadComments, so refresh and paging reach
                // the presenter through different calls.
                presenter.loadMoreComments();
            }
        });

        adapter = new CommentAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 未登录时提示并跳转到登录页
                if (AccountManager.getInstance().isLoggedIn()) {
                    presenter.toggleLike(position);
                } else {
                    showToastRes(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void showComments(List<Comment> comments, Page page) {
        adapter.setComments(comments);
        // A null list counts as empty. The second flag is true while pages remain: page 2 of 5
        // gives true, and page 5 of 5 gives false. page must not be null.
        boolean empty = comments == null || comments.isEmpty();
        mRecyclerView.loadMoreFinish(empty, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void updatePage(Page page) {
        // Redraws every row without replacing the adapter's data, then reports a non-empty list
        // and applies the same pages-remaining rule as showComments.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showNoMore() {
        // Both flags are false: the list is not empty and no further page remains.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void onLikeToggled(int position) {
        // Redraws one row only, so position must be a valid adapter position.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
        // The view fields are cleared after super.onDestroy. A second unbind would throw, so this
        // is the only place it runs.
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the contract's context.
        return this;
    }
}
