/*
 * Lists all of a store's comments with pull-to-refresh and paging, showing the store name as the
 * subtitle. CommentListPresenter loads the first and following pages and calls back through
 * showComments, onPageLoaded and onLoadMoreEnd. Tapping a comment's like control toggles the like
 * through the presenter, or sends the user to log in first.
 */
package com.teltefen.mama.store.comment;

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
import com.teltefen.mama.store.details.CommentAdapter;
import com.teltefen.mama.store.entity.Comment;

import java.util.List;

public class AllCommentActivity extends BaseActivity implements CommentContract.AllCommentView {
    /**
     * Both fields are set by ARouter injection from intent extras and are null when absent.
     */
    String storeId;
    String mStoreName;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private Unbinder unbinder;
    private CommentAdapter commentAdapter;
    private CommentContract.AllCommentPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_store_all_comment);
        // Must run before setupViews, which reads mStoreName for the subtitle, and before
        // setStoreId.
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);
        presenter = new CommentListPresenter(this);

        setupViews();
        presenter.setStoreId(storeId);
        // The spinner is shown by hand for the first load, because setRefreshing(true) does not
        // fire the refresh listener.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage();
    }

    private void setupViews() {
        setSubtitle(mStoreName);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divides rows with lines in dividerLineColor.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        commentAdapter = new CommentAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Login is checked on each tap, so a user who logs in from the prompt can like
                // comments without reopening this screen.
                if (AccountManager.getInstance().isLoggedIn()) {
                    presenter.toggleZan(position);
                } else {
                    showToastRes(R.string.app_error_please_user_login);
                    // No result is awaited here, so this screen stays open whether or not the
                    // login succeeds.
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
        });
        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void showComments(List<Comment> comments, Page page) {
        commentAdapter.setCommentList(comments);
        // For example, a non-empty page with currentPage 1 of pageCount 4 keeps load-more active,
        // while currentPage 4 of 4 stops it.
        boolean isEmptyList = comments == null || comments.isEmpty();
        mRecyclerView.loadMoreFinish(isEmptyList, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void onPageLoaded(Page page) {
        // Redraws the whole list for a new page instead of inserting a range.
        commentAdapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onLoadMoreEnd() {
        // Ends paging with the list treated as non-empty.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void onZanChanged(int position) {
        // Redraws only the row whose like changed.
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showError(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showErrorRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
