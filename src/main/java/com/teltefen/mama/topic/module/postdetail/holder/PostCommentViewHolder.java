/*
 * Extends the shared comment row with a preview of up to two replies below each comment. bind runs
 * the base binding first, then fills the reply slots from the comment's child comments. Replies
 * beyond two are shown as a "more replies" count, and the container is wired to open the comment
 * detail route. Each reply line is built from the inherited replyFormat, and the sender's name
 * becomes a clickable TopicUserSpan.
 */
package com.teltefen.mama.topic.module.postdetail.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.UserInfo;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;
import com.teltefen.mama.topic.widget.link.ClickPassthroughLinkMovement;
import com.teltefen.mama.topic.widget.link.TopicUserSpan;

/**
 * 帖子评论视图
 */
public class PostCommentViewHolder extends CommentViewHolder {

    // 回复的第一条评论
    private TextView replyOneContent;
    // 回复的第二条评论
    private TextView replyTwoContent;
    // 更多回复
    private TextView moreReplies;
    // 回复的容器
    private View replyContainer;
    // 回复的标签数组
    private TextView[] replyViews;

    public PostCommentViewHolder(View itemView) {
        super(itemView);

        this.replyOneContent = (TextView) itemView.findViewById(R.id.tv_reply_one_content);
        this.replyTwoContent = (TextView) itemView.findViewById(R.id.tv_reply_two_content);
        this.moreReplies = (TextView) itemView.findViewById(R.id.tv_more_replys);
        this.replyContainer = itemView.findViewById(R.id.view_reply_container);

        // Indexed by reply position so showReplies can fill slot i with reply i; it holds two
        // views, which is why bind caps the shown count at 2.
        this.replyViews = new TextView[]{replyOneContent, replyTwoContent};
    }

    @Override
    public void bind(final Comment comment) {
        super.bind(comment);

        // 绑定回复
        if (comment.getChildComment() != null && !comment.getChildComment().isEmpty()) {
            replyContainer.setVisibility(View.VISIBLE);
            int replySize = comment.getChildComment().size();
            // With 5 replies, two are shown and the more label is formatted with 5 - 2 = 3.
            showReplies(comment, Math.min(replySize, 2));
            if (replySize > 2) {
                moreReplies.setText(String.format(moreReplies.getContext().getString(R.string
                        .topic_reply_num_format), replySize - 2));
                moreReplies.setVisibility(View.VISIBLE);
            } else {
                moreReplies.setVisibility(View.GONE);
            }
        } else {
            replyContainer.setVisibility(View.GONE);
        }
        setupActions(comment);
        bindReplyClick(comment);
    }

    private void showReplies(Comment comment, int showNum) {
        // Both slots are hidden first because the holder is reused; only replies that bind become
        // visible again.
        replyViews[0].setVisibility(View.GONE);
        replyViews[1].setVisibility(View.GONE);
        // 无法显示的回复数
        int errorCount = 0;
        for (int i = 0; i < showNum; i++) {
            Comment child = comment.getChildComment().get(i);
            String fromname = child.getUserInfo().getNickName();
            UserInfo toinfo = child.getUseredInfo();
            String toname;
            // A reply is shown only with a non-empty sender name and a target user whose nickname
            // is not null; otherwise it counts as unshowable.
            if (toinfo != null && !TextUtils.isEmpty(fromname)) {
                if ((toname = toinfo.getNickName()) != null) {
                    replyViews[i].setVisibility(View.VISIBLE);
                    String commentText = String.format(replyFormat, fromname, toname, child.getContent());
                    SpannableString span = new SpannableString(commentText);
                    // The span covers characters 0 to fromname.length() of the formatted text, so
                    // for the sender "Ann" it covers characters 0 to 2.
                    span.setSpan(new TopicUserSpan(replyViews[i].getContext(), child.getUserId()), 0, fromname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyViews[i].setText(span);
                    // A movement method is needed for clicks on the span to reach it.
                    replyViews[i].setMovementMethod(ClickPassthroughLinkMovement.getInstance());
                } else {
                    errorCount++;
                }
            } else {
                errorCount++;
            }
        }
        // If no slot could be filled, for example two replies that both lack a target user, the
        // whole container is hidden instead of showing an empty box.
        if (errorCount == showNum) {
            replyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定回复评论的点击事件
     */
    private void bindReplyClick(final Comment comment) {
        replyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the whole comment and its id to the detail route.
                ARouter.getInstance().build("/topic/comment/detail")
                        .withParcelable("key_value_one", comment)
                        .withString("comment_id", comment.getCommentId()).navigation();
            }
        });
    }
}
