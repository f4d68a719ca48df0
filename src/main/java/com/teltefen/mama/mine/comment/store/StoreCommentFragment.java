/*
 * Hosts the store comment list: the fragment wires a pull-to-refresh layout and a load-more footer
 * to a StoreCommentPresenterImpl, and renders what the presenter reports back through the view
 * interface. Pull-down reloads the first page, and scrolling to the footer asks for the next page.
 * Taps on a row's like label or body are passed to the presenter with the adapter position. The
 * adapter receives the presenter's own list in showComments, so later pages the presenter appends
 * show up with a plain notifyDataSetChanged.
 */
package com.teltefen.mama.mine.comment.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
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
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.goods.entity.Comment;

import java.util.List;

/**
 * 门店评论 页面
 *
 */
public class StoreCommentFragment extends BaseFragment implements StoreCommentContract.StoreCommentView {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    /**
     * Set in onViewCreated and used in onDestroy to clear the bound view fields.
     */
    private Unbinder mUnbinder;

    private StoreCommentContract.StoreCommentPresenter mPresenter;

    private CommentAdapter mAdapter;

    public static StoreCommentFragment newInstance() {
        return new StoreCommentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_mine_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置 下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from page 1 and replaces the whole list.
                mPresenter.loadComments();
            }
        });

        // 设置 RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.dividerLineColor)));
        // 加载更多
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooterView);
        // The same footer view is added as a footer row and registered as the load-more indicator,
        // so the list shows and drives it as its last item.
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreComments();
            }
        });

        mAdapter = new CommentAdapter(getContext());

        // Both listeners are set before setAdapter, because the adapter copies them into each
        // holder only when that holder is created.
        mAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                mPresenter.openStoreDetail(adapterPosition);
            }
        });

        mAdapter.setLikeListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                mPresenter.toggleLike(adapterPosition);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Presenter 层
        mPresenter = new StoreCommentPresenterImpl(this);
        // The spinner is turned on by hand because the first load is not started by a swipe; the
        // presenter turns it off when the response arrives.
        mRefreshLayout.setRefreshing(true);
        mPresenter.loadComments();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        setViewText(mRecyclerView, errorMessage);
    }

    @Override
    public void showErrorMessageRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showComments(List<Comment> commentList, Page page) {
        mAdapter.setComments(commentList);
        boolean isEmpty = commentList == null || commentList.isEmpty();
        // More pages exist while the current page is below the page count. For example, page 2 of
        // 5 leaves load-more on, page 5 of 5 turns it off, and a null page counts as no more.
        boolean hasMore = page != null && page.getCurrentPage() < page.getPageCount();
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void showMoreComments(Page page) {
        // The presenter has already appended the new items to the list the adapter holds, so this
        // only needs to redraw.
        mAdapter.notifyDataSetChanged();
        boolean hasMore = page != null && page.getCurrentPage() < page.getPageCount();
        mRecyclerView.loadMoreFinish(false, hasMore);
    }

    @Override
    public void showCommentChanged(int adapterPosition) {
        mAdapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showLoadMoreFailed() {
        // Ends the load-more state with no more pages, so the footer stops asking after a failed
        // page.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields first, then has the presenter release its pending requests.
        mUnbinder.unbind();
        mPresenter.onDestroy();
    }
}
