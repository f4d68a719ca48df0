/*
 * Lays out the post screen as one list. Three fixed rows come first: the author info row, the post
 * body in a web view, and a header block that takes stars, counts and the banner. One row per
 * comment follows, taken from the list shared with the activity. Only comment rows are bound in
 * onBindViewHolder. The fixed rows are filled by the activity calling bindTopic, bindStars,
 * setCommentCount, setZanCount and bindBanner, which reach the holder kept when that row was
 * created and do nothing if it does not exist yet.
 */
package com.teltefen.mama.topic.module.postdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;
import com.teltefen.mama.topic.module.postdetail.holder.PostCommentViewHolder;
import com.teltefen.mama.topic.module.postdetail.holder.PostContentHolder;
import com.teltefen.mama.topic.module.postdetail.holder.TopicHeaderHolder;
import com.teltefen.mama.topic.module.postdetail.holder.TopicInfoHolder;

import java.util.List;

public class PostDetailAdapter extends BaseRecyclerAdapter {

    /**
     * The same list object the activity edits; it is never copied here.
     */
    private List<Comment> commentList;
    private TopicHeaderHolder headerHolder;
    private FocusedUserListener focusedUserListener;
    private CommentViewHolder.CommentReplyListener replyListener;
    private PostContentHolder contentHolder;
    private TopicInfoHolder infoHolder;

    public PostDetailAdapter(Context context, List<Comment> commentList) {
        super(context);
        this.commentList = commentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            infoHolder = new TopicInfoHolder(getLayoutInflater().inflate(R.layout.topic_postdetail_header, parent, false));
            infoHolder.setListener(focusedUserListener);
            return infoHolder;
        }
        if (viewType == 3) {
            contentHolder = new PostContentHolder(getLayoutInflater().inflate(R.layout.topic_webview, parent, false));
            return contentHolder;
        }
        if (viewType == 4) {
            headerHolder = new TopicHeaderHolder(getLayoutInflater().inflate(R.layout.topic_post_header_bottom, parent, false));
            return headerHolder;
        }
        PostCommentViewHolder postCommentViewHolder = new PostCommentViewHolder(getLayoutInflater().inflate(R.layout.topic_comment_item, parent, false));
        // Listeners are handed over only when a row is created, so setReplyListener and
        // setFocusedUserListener must be called before the adapter is attached, as the activity
        // does.
        postCommentViewHolder.setActionListener(replyListener);
        return postCommentViewHolder;
    }

    public void setReplyListener(CommentViewHolder.CommentReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setFocusedUserListener(FocusedUserListener focusedUserListener) {
        this.focusedUserListener = focusedUserListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            PostCommentViewHolder postCommentViewHolder = (PostCommentViewHolder) holder;
            // Comment rows start at position 3, so position 3 shows commentList index 0.
            Comment comment = commentList.get(position - 3);
            postCommentViewHolder.bind(comment);
        }
    }

    @Override
    public int getItemCount() {
        // The three fixed rows are always present, even with no comments; this 3 must match the
        // activity's HEADER_COUNT.
        return commentList.size() + 3;
    }

    public void bindTopic(HotTopic topic) {
        if (infoHolder != null) infoHolder.bind(topic);
        if (contentHolder != null) contentHolder.setContent(topic.getTitle(), topic.getContent());
        if (headerHolder != null) headerHolder.bindTopic(topic);
    }

    public void bindStars(List<Star> stars) {
        if (headerHolder != null) headerHolder.bindZanUsers(stars);
    }

    public void setCommentCount(int commentCount) {
        if (headerHolder != null) headerHolder.setCommentCount(commentCount);
    }

    public void setZanCount(String zanCount) {
        if (headerHolder != null) headerHolder.setZanCount(zanCount);
    }

    public void bindBanner(Banner banner) {
        if (headerHolder != null) headerHolder.bindBanner(banner);
    }

    public void setFansStatus(int userId) {
        if (infoHolder != null) infoHolder.setFansStatus(userId);
    }

    public void resetFansStatus() {
        if (infoHolder != null) infoHolder.resetFansStatus();
    }

    public void destroyWebView() {
        if (contentHolder != null) contentHolder.destroyWebView();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 1 (info row), 1 gives type 3 (web content), 2 gives type 4 (header
        // block), and every later position gives type 2 (comment).
        if (position == 0) return 1;
        if (position == 1) return 3;
        if (position == 2) return 4;
        return 2;
    }

}
