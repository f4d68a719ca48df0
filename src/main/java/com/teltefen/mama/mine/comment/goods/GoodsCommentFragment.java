/*
 * Shows the user's goods comments in a swipe-to-refresh list with a load-more footer and forwards
 * every user action to a presenter. onViewCreated binds the views, and onActivityCreated wires the
 * refresh gesture, the footer and the row listeners, creates the presenter and starts the first
 * refresh. The presenter reports back through the view methods, which update the adapter and tell
 * the footer whether another page exists.
 */
package com.teltefen.mama.mine.comment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.goods.entity.Comment;

import java.util.List;

/**
 * 我的评论
 */
public class GoodsCommentFragment extends BaseFragment implements GoodsCommentContract.GoodsCommentView {

    private Unbinder mUnbinder;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private GoodsCommentAdapter mAdapter;
    private GoodsCommentContract.GoodsCommentPresenter mPresenter;

    public static GoodsCommentFragment newInstance() {
        return new GoodsCommentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_mine_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(getContext(), R.color.dividerLineColor),
                ScreenUtil.dp2px(10.0F),
                ScreenUtil.dp2px(10.0F),
                -1));

        // The same footer view is added as a footer row and registered as the load-more view, so
        // later loadMoreFinish calls decide what it shows.
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });

        // All three listeners are set before setAdapter, because the adapter copies them into each
        // holder when it creates one.
        mAdapter = new GoodsCommentAdapter(getContext());
        mAdapter.setLikeListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.toggleZan(position);
            }
        });
        mAdapter.setModifyListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.openModify(position);
            }
        });
        mAdapter.setGoodsClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.openGoodsDetail(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Created after the listeners, which read mPresenter only when they are called.
        mPresenter = new CommentListPresenter(this);

        // The spinner is turned on by hand, since this first load does not come from the refresh
        // gesture.
        mRefreshLayout.setRefreshing(true);
        mPresenter.refresh();
    }

    @Override
    public void showComments(List<Comment> commentList, Page page) {
        mAdapter.setComments(commentList);
        boolean isEmpty = (commentList == null || commentList.isEmpty());
        // Load more stays on while the current page is below the page count, e.g. page 1 of 3
        // enables it, while page 3 of 3 or a null page disables it.
        boolean isLoadMoreEnable = (page != null && page.getCurrentPage() < page.getPageCount());
        mRecyclerView.loadMoreFinish(isEmpty, isLoadMoreEnable);
    }

    @Override
    public void showPage(Page page) {
        // Redraws all rows, then ends the footer's loading state without marking the list empty.
        mAdapter.notifyDataSetChanged();
        boolean isLoadMoreEnable = (page != null && page.getCurrentPage() < page.getPageCount());
        mRecyclerView.loadMoreFinish(false, isLoadMoreEnable);
    }


    @Override
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The refresh layout is null after onDestroy unbinds, so a late presenter callback does
        // nothing here.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void showNoMore() {
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void showError(String errorMessage) {
        setViewText(mRecyclerView, errorMessage);
    }

    @Override
    public void showErrorRes(int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    public void refreshData() {
        // Starts the same way as the first load: spinner on, then a presenter refresh.
        mRefreshLayout.setRefreshing(true);
        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

}
