/*
 * Shows every comment for one goods in a list with pull-to-refresh and load-more. The goods id and
 * subtitle arrive as intent extras. CommentPresenter fetches pages and calls back through the
 * CardCommentView methods, and the adapter redraws the list. Tapping a comment asks the presenter
 * to toggle a like for logged-in users and otherwise sends the user to the login route.
 */
package com.teltefen.mama.goods.card;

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
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.mine.comment.card.entity.Comment;

import java.util.List;

/**
 * 所有评论
 */
public class AllCommentActivity extends BaseActivity implements CardContract.CardCommentView {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    /**
     * Package-private so the generated Autowired class can assign it from the "KEY_INPUT_GOODS_ID"
     * extra; subtitle likewise comes from "KEY_INPUT_STRING".
     */
    String goodsId;

    String subtitle;

    private CardContract.CardCommentPresenter presenter;
    private Unbinder unbinder;
    private CommentAdapter commentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_goods_all_comment);
        // Must run before initViews and setCardId, which read subtitle and goodsId. Binding must
        // also come before initViews, because initViews touches the bound views.
        ARouter.getInstance().inject(this);

        unbinder = ButterKnife.bind(this);
        presenter = new CommentPresenter(this);
        initViews();

        presenter.setCardId(goodsId);

        // Setting the spinner in code does not fire onRefresh, so the first load is started
        // explicitly.
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initViews() {
        setSubtitle(subtitle);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        // The same footer is added to the list and also registered as its load-more view, and the
        // listener below forwards to loadMoreComments.
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreComments();
            }
        });

        commentAdapter = new CommentAdapter(this);
        commentAdapter.setItemLongClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {

            }
        });
        commentAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Liking needs an account. Without a login, the user sees a toast and is routed to
                // "/app/user/login" instead of toggling the like.
                if (AccountManager.getInstance().isLoggedIn()) {
                    presenter.toggleZan(position);
                } else {
                    showToastRes(R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
        });
        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void showComments(List<Comment> commentList, Page page) {
        commentAdapter.setCommentList(commentList);
        commentAdapter.notifyDataSetChanged();

        // A null list also counts as empty. The second flag is true while currentPage is below
        // pageCount: page 2 of 5 gives true, and page 5 of 5 gives false.
        boolean isEmpty = commentList == null || commentList.isEmpty();
        mRecyclerView.loadMoreFinish(isEmpty, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showCommentPage(Page page) {
        // Unlike showComments, this does not replace the adapter's list, and the empty flag is
        // always false.
        commentAdapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showLoading(boolean loading) {
        mRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void notifyCommentChanged(int position) {
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showError(@StringRes int msgResId) {
        setViewTextRes(mRecyclerView, msgResId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
        // Releases the bound views. A second unbind would throw from the generated binding.
        unbinder.unbind();
    }
}
