/*
 * Turns the activity's shared comment list into RecyclerView rows, all inflated from one item
 * layout. The view type decides only whether a holder renders the header (root) comment or a
 * reply.
 */
package com.teltefen.mama.topic.module.comment.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;

import java.util.List;

public class CommentDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Passed to CommentDetailViewHolder as a flag, so a header holder gets the header padding and
     * background and full content binding.
     */
    private static int TYPE_HEADER = 1;
    private static int TYPE_NORMAL = 0;

    private List<Comment> mCommentList;
    private CommentViewHolder.CommentReplyListener replyListener;

    public CommentDetailAdapter(Context context, List<Comment> mCommentList) {
        super(context);
        // Keeps the caller's list by reference, so the caller must notify the adapter after each
        // change.
        this.mCommentList = mCommentList;
    }

    public void setReplyListener(CommentViewHolder.CommentReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentDetailViewHolder viewHolder = new CommentDetailViewHolder(getLayoutInflater().inflate(R.layout.topic_comment_header_item, parent, false), viewType == TYPE_HEADER);
        // The listener must be set before any rows are created, because it is handed to each
        // holder only here.
        viewHolder.setActionListener(this.replyListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentDetailViewHolder) holder).bind(mCommentList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // client type 1 marks the root comment shown as header
        if (mCommentList.get(position).getClientType() == 1) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

}
