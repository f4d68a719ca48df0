/*
 * Extends the shared comment row holder to render either the root comment or a reply on the detail
 * screen. A flag fixed at construction picks the padding and background. bindContent renders the
 * root comment like a normal row, but writes a reply as formatted text whose leading replier name
 * is a clickable user link. bind adds the action wiring after the base binding.
 */
package com.teltefen.mama.topic.module.comment.detail;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.module.comment.CommentViewHolder;
import com.teltefen.mama.topic.widget.link.ClickPassthroughLinkMovement;
import com.teltefen.mama.topic.widget.link.TopicUserSpan;

public class CommentDetailViewHolder extends CommentViewHolder {

    /**
     * Set once from the adapter's view type. RecyclerView reuses holders only within the same view
     * type, so the flag stays right for every bind.
     */
    private boolean mainComment;
    private View commentContainer;
    private View mainCommentView;

    public CommentDetailViewHolder(View itemView, boolean mainComment) {
        super(itemView);
        this.mainComment = mainComment;
        commentContainer = itemView.findViewById(R.id.view_comment_container);
        mainCommentView = itemView.findViewById(R.id.view_main_comment);
        int paddingInternal;
        if (this.mainComment) {
            // The root comment gets 25dp of spacing on the page background; replies get 12dp on
            // the gray background.
            paddingInternal = ScreenUtil.dp2px(25.0F);
            commentContainer.setBackgroundColor(ContextCompat.getColor(commentContainer.getContext(), R.color.pagerBackground));
        } else {
            commentContainer.setBackgroundColor(ContextCompat.getColor(commentContainer.getContext(), R.color.pagerBackgroundGray));
            paddingInternal = ScreenUtil.dp2px(12.0F);
        }
        // The same value pads the top of the container and the bottom of the main comment view.
        commentContainer.setPadding(0, paddingInternal, 0, 0);
        mainCommentView.setPadding(0, 0, 0, paddingInternal);
    }

    @Override
    protected void bindContent(Comment comment) {
        if (this.mainComment) {
            super.bindContent(comment);
            return;
        }

        String nickName = comment.getUserInfo().getNickName();
        String uesredNickName = comment.getUseredInfo().getNickName();
        // If either name is empty, the plain content is shown with no prefix and no link.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(uesredNickName)) {

            // the replying user's name at the start of the text is clickable
            String content = String.format(replyFormat, nickName, uesredNickName, comment.getContent());
            SpannableString formatSpanned = new SpannableString(content);
            // The span runs from character 0 to nickName.length() of the formatted text; for a
            // four-letter nickname that is characters 0 to 4.
            formatSpanned.setSpan(new TopicUserSpan(contentView.getContext(), comment.getUserId()), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(formatSpanned);

            // A movement method is set on this path so the span can handle taps.
            contentView.setMovementMethod(ClickPassthroughLinkMovement.getInstance());

        } else {
            contentView.setText(comment.getContent());
        }
    }

    @Override
    public void bind(Comment comment) {
        super.bind(comment);
        // Actions are wired after the base bind, for the header and the replies alike.
        setupActions(comment);
    }
}
