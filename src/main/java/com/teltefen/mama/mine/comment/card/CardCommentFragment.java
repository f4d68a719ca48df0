/*
 * Shows a paged list of the user's card comments, with pull-to-refresh and load-more.
 * CommentCardPresenter fetches the data and calls back showComments, showPage, notifyItemChanged
 * and the error methods. The adapter's click listeners route goods taps and likes to the presenter
 * by position. The modify button opens ModifyCommentActivity with request code 1, and the edited
 * comment comes back through onActivityResult. Views are bound in onViewCreated, while the adapter
 * and presenter are created later in onActivityCreated. The listeners set earlier read mPresenter
 * only when they fire.
 */
package com.teltefen.mama.mine.comment.card;

import android.app.Activity;
import android.content.Intent;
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
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.order.card.ModifyCommentActivity;

import java.util.List;

/**
 * CardCommentFragment
 */
public class CardCommentFragment extends BaseFragment implements CommentCardContract.CommentCardView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private Unbinder mUnbinder;

    /**
     * Created in onActivityCreated; it serves refresh, load-more and item actions and is released
     * in onDestroy.
     */
    private CommentCardContract.CommentPresenter mPresenter;

    private CommentAdapter mAdapter;
    /**
     * Remembers which row was opened for editing, because the result Intent carries only the
     * comment and not its position.
     */
    private int mCurrentPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_card_comment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);

        // mPresenter is still null here; the listener reads the field only when a swipe happens,
        // after onActivityCreated has set it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(getContext(), R.color.dividerLineColor), 0, 10));

        // One footer view serves as both the load-more view and an added footer, so the state
        // shown at the list end and the visible footer are the same view.
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.addFooterView(footerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAdapter = new CommentAdapter(getContext());
        // Long clicks are given a listener with an empty body.
        mAdapter.setLongClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int viewType, int position) {

            }
        });
        mAdapter.setGoodsListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The presenter resolves the goods from the adapter position it receives.
                mPresenter.openGoodsDetail(position);
            }
        });
        mAdapter.setLikeListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.toggleZan(position);
            }
        });
        mAdapter.setModifyListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored before launching, so onActivityResult can update the same row.
                mCurrentPosition = position;

                Intent intent = new Intent(getContext(), ModifyCommentActivity.class);
                // The same extra key is used to read the edited comment back in onActivityResult.
                intent.putExtra("KEY_CARD_ORDER_COMMENT", mAdapter.getComment(position));
                startActivityForResult(intent, 1);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The presenter is created after the adapter is set, so the view callbacks it makes can
        // reach mAdapter.
        mPresenter = new CommentCardPresenter(this);
        // setRefreshing(true) shows the spinner without invoking the refresh listener, so the
        // first load is started by calling refresh directly.
        mRefreshLayout.setRefreshing(true);
        mPresenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. A cancelled edit leaves the row
        // untouched, and this branch expects data to be non-null.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Comment comment = data.getParcelableExtra("KEY_CARD_ORDER_COMMENT");
                // The presenter stores the edited comment at the remembered position, and then
                // only that row is redrawn.
                mPresenter.updateComment(mCurrentPosition, comment);
                mAdapter.notifyItemChanged(mCurrentPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the view fields are cleared.
        mPresenter.onDestroy();
        mUnbinder.unbind();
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
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showComments(List<Comment> commentList, Page page) {
        mAdapter.setCommentList(commentList);

        boolean isEmpty = commentList == null || commentList.isEmpty();
        // The first argument says whether the loaded list is empty. The second says whether more
        // pages remain, e.g. page 1 of 3 gives true and page 3 of 3 gives false.
        mRecyclerView.loadMoreFinish(isEmpty, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showPage(Page page) {
        // Used after an extra page is added; the list is never empty then, and more pages remain
        // while the current page is below the page count.
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }
}
