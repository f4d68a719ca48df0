/*
 * Shows one comment thread: the root comment passed in through the intent sits at the top of a
 * list, and the replies fetched page by page through the presenter follow it. onCreate binds the
 * views and injects the extras, builds the presenter, wires pull-to-refresh to presenter.refresh
 * and load-more to loadComments, then calls refresh to fetch the first page. The presenter answers
 * through the CommentDetailView callbacks. commentList is the one list shared with
 * CommentDetailAdapter, so every change to it is followed by an adapter notify. Reply, delete and
 * report actions come in through the public methods and are passed to the presenter.
 */
package com.teltefen.mama.topic.module.comment.detail;

import android.content.Context;
import android.content.DialogInterface;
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
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentDetailContract.CommentDetailView {

    /**
     * Held so that onDestroy can clear the view fields bound in initData.
     */
    private Unbinder unbinder;

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R2.id.view_root)
    View mViewRoot;

    /**
     * Filled from the intent extra "key_value_one" by the ARouter injection in initData, and put
     * back at the head of commentList on every refresh result.
     */
    @Autowired(name = "key_value_one")
    Comment rootComment;

    /**
     * Id whose replies are fetched; every load, refresh and reply posted from this screen uses it.
     */
    @Autowired(name = "comment_id")
    String commentId;

    private CommentDetailAdapter adapter;
    private CommentDetailContract.CommentDetailPresenter presenter;

    /**
     * Owned here and passed by reference to the adapter, so the adapter reads the same list that
     * showComments and removeComment change.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * In the operation dialog, positions 0 to 3 are sent directly as the report tag and position 4
     * opens the report screen.
     */
    private String[] reportReasons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_base_activity_layout);
        // initData must run first, because it binds the views and creates the presenter that the
        // listeners in initView and the call in loadData use.
        initData();
        initView();
        loadData();
    }

    private void initData() {
        unbinder = ButterKnife.bind(this);
        // Injection must come before the next lines, which read rootComment.
        ARouter.getInstance().inject(this);
        presenter = new CommentDetailPresenterImpl(this);
        reportReasons = getResources().getStringArray(R.array.topic_report_array);
        // Client type 1 is what CommentDetailAdapter.getItemViewType checks to render this item as
        // the header row.
        rootComment.setClientType(1);
    }

    private void updateTitle() {
        // the root comment at the top is not counted as a reply
        setTitle(String.format(getString(R.string.topic_commentdetail_reply_format), commentList.size() - 1));
    }

    private void initView() {
        mViewRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.pagerBackgroundGray));
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh calls refresh, so it reloads page 1; showComments clears the list
                // only when the returned page is page 1.
                presenter.refresh(commentId);
            }
        });
        // Shows the spinner at once for the first load started by loadData; hideRefreshing stops
        // it when the request finishes.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; the presenter answers with showComments and then
                // updateLoadMore, which ends the load-more state.
                presenter.loadComments(commentId);
            }
        });

        adapter = new CommentDetailAdapter(getContext(), commentList);
        adapter.setReplyListener(new CommentViewHolder.CommentReplyListener() {
            @Override
            public void likeComment(Comment comment, SimpleResultCallback<String> callback) {
                // Likes go straight to the presenter with 30 as the comment type, and the
                // adapter's callback gets the result, not this activity.
                presenter.queryComment(30, comment.getCommentId(), callback);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData() {
        presenter.refresh(commentId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, which is why hideRefreshing checks
        // mRefreshLayout before using it.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showComments(List<Comment> comments, int totalCount, boolean refresh) {
        // A refresh result replaces the list: it is cleared, the root comment is re-added first,
        // and then the page is appended. Later pages only append.
        if (refresh) {
            commentList.clear();
            if (rootComment != null) {
                commentList.add(rootComment);
            }
        }

        commentList.addAll(comments);
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeComment(Comment comment) {
        // The index is read before removal because notifyItemRemoved needs the position the item
        // had.
        int indexOf = commentList.indexOf(comment);
        commentList.remove(comment);
        adapter.notifyItemRemoved(indexOf);
    }

    @Override
    public void onCommentSuccess(String s) {
        ToastUtils.showToast(this, getString(R.string.topic_comment_success));
        // After a reply succeeds, the list is reloaded from page 1 so the new reply appears.
        mRefreshLayout.setRefreshing(true);
        presenter.refresh(commentId);
    }

    @Override
    public void onCommentError(String s) {
        ToastUtils.showToast(this, s);
    }

    @Override
    public void onReportSuccess() {
        ToastUtils.showToast(this, getString(R.string.topic_report_success));
    }

    @Override
    public void updateLoadMore(boolean error, boolean hasMore) {
        mRecyclerView.loadMoreFinish(error, hasMore);
    }

    @Override
    public void hideRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    public void showReplyDialog(final Comment comment) {
        // The string "comment_" plus the comment id is passed along with a hint that names the
        // user being replied to.
        CommentInputDialog.showCommentDialog(this, new CommentInputDialog.CommentInputListener() {
            @Override
            public void onCommentSubmit(String content) {
                // The reply is posted under commentId, with the tapped comment's user id as the
                // reply id. The presenter ignores the call while an earlier post is still pending.
                presenter.postComment(30, commentId, comment.getUserId(), content);
            }
        }, "comment_" + comment.getCommentId(), String.format(getString(R.string.topic_reply_edit_format), comment.getUserInfo().getNickName()));
    }

    public void deleteComment(Comment comment) {
        presenter.deleteComment(comment);
    }

    public void showOperationDialog(final Comment comment) {
        AlertDialog.newBuilder(this).setCancelable(true).setItems(this.reportReasons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Positions 0 to 3 report the comment with the chosen reason text as the
                        // tag.
                        String s = reportReasons[which];
                        presenter.reportComment(comment.getCommentId(), s);
                        break;
                    case 4:
                        // Position 4 opens the report screen with type 20 and the comment id
                        // instead of reporting directly. Any other position does nothing.
                        ARouter.getInstance().build("/topic/report")
                                .withInt("type", 20)
                                .withString("report_id", comment.getCommentId())
                                .navigation();
                        break;
                }
            }
        }).show();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter uses as the request context.
        return this;
    }
}
