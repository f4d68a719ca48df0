/*
 * Shows one comment row with its avatar, nickname, time, text and like count, and wires the row's
 * taps. bind fills the views and makes the like count call the CommentReplyListener, which flips
 * the like state and count locally once the server accepts. setupActions, called separately, makes
 * a tap on the comment body open an option dialog. It sends the chosen option to whichever detail
 * activity hosts the row, and it opens the author's profile through ARouter when the avatar or
 * name is tapped. Subclasses can change how the text is shown by overriding bindContent.
 */
package com.teltefen.mama.topic.module.comment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.module.activity.detail.ActivityDetailActivity;
import com.teltefen.mama.topic.module.comment.detail.CommentDetailActivity;
import com.teltefen.mama.topic.module.postdetail.PostDetailActivity;
import com.yanzhenjie.alertdialog.AlertDialog;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    protected TextView contentView;
    private TextView likeView;

    /**
     * Loaded once per holder. The dialog treats index 0 as reply, 1 as report and 2 as delete, so
     * the string arrays must keep that order.
     */
    protected String[] deletableOptions;
    protected String[] options;
    protected String[] reportOptions;
    protected String replyFormat;

    /**
     * When this is null, tapping the like count does nothing.
     */
    private CommentReplyListener actionListener;
    private View mainCommentView;

    public CommentViewHolder(View itemView) {
        super(itemView);

        avatarView = (ImageView) itemView.findViewById(R.id.iv_comment_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_comment_name);
        timeView = (TextView) itemView.findViewById(R.id.tv_comment_time);
        contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
        likeView = (TextView) itemView.findViewById(R.id.tv_comment_ding_num);
        mainCommentView = itemView.findViewById(R.id.view_main_comment);
        // 头像按 1080 宽度基准缩放为 102x102
        ViewUtil.setScaledSize(avatarView, 102, 102, 1080);

        deletableOptions = itemView.getContext().getResources().getStringArray(R.array.topic_comment_option_deletable);
        options = itemView.getContext().getResources().getStringArray(R.array.topic_comment_option);
        reportOptions = itemView.getContext().getResources().getStringArray(R.array.topic_report_array);
        replyFormat = itemView.getContext().getString(R.string.topic_reply_format);
    }

    protected void bind(final Comment comment) {
        // The default avatar is used both while loading and on error, and the image is cropped to
        // a circle.
        Glide.with(avatarView.getContext())
                .load(comment.getUserInfo().getAvatar())
                .dontAnimate()
                .placeholder(R.drawable.default_failed_avatar)
                .error(R.drawable.default_failed_avatar)
                .bitmapTransform(new CircleCropTransformation(avatarView.getContext()))
                .into(avatarView);
        nameView.setText(comment.getUserInfo().getNickName());
        timeView.setText(comment.getCreatedDate());
        bindContent(comment);

        bindLikeState(comment);
        // The listener is set again on every bind so that a recycled holder acts on the comment it
        // now shows, not on the earlier one.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(comment);
            }
        });
    }

    protected void bindContent(Comment comment) {
        contentView.setText(comment.getContent());
    }

    private void toggleLike(final Comment comment) {
        if (actionListener != null) {
            actionListener.likeComment(comment, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // The like flag is toggled with 1 - x. For example, 0 becomes 1 and 1
                        // becomes 0.
                        comment.setIsZan(1 - comment.getIsZan());
                        int zanNum = comment.getZanNum();
                        // Unliking lowers the count but never below zero, and liking raises it.
                        // For example, liked with count 5 becomes unliked with 4, and unliked with
                        // count 0 becomes liked with 1.
                        if (comment.getIsZan() == 0) {
                            if (zanNum > 0) {
                                zanNum--;
                            }
                        } else {
                            zanNum++;
                        }
                        comment.setZanNum(zanNum);

                        // The Comment object itself was updated, so a later rebind shows the same
                        // state; only the like view is redrawn here.
                        bindLikeState(comment);
                    } else {
                        // On a rejected request the server's message is shown and the comment is
                        // left unchanged.
                        ToastUtils.showToast(likeView.getContext(), response.getMessage());
                    }
                }
            });
        }
    }

    private void bindLikeState(Comment comment) {
        likeView.setText(String.valueOf(comment.getZanNum()));
        // Zero means not liked and shows the grey icon; any other value shows the liked icon.
        if (comment.getIsZan() == 0) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_like_grey, 0, 0, 0);
        } else {
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_like_post, 0, 0, 0);
        }
    }

    /**
     * bind does not call this, so the caller must call it to enable the option dialog and the
     * profile taps.
     */
    protected void setupActions(final Comment comment) {
        mainCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only deletable == 1 picks the longer list; any other value gets the shorter one,
                // so the dialog offers index 2 only for deletable comments.
                String[] options = comment.getDeletable() == 1
                        ? CommentViewHolder.this.deletableOptions : CommentViewHolder.this.options;

                AlertDialog.newBuilder(mainCommentView.getContext())
                        .setCancelable(true)
                        .setItems(options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the tapped entry: 0 calls reportComment, 1
                                // calls replyComment and 2 calls deleteComment.
                                switch (which) {
                                    case 0:
                                        reportComment(comment);
                                        break;
                                    case 1:
                                        replyComment(comment);
                                        break;
                                    case 2:     //删除
                                        deleteComment(comment);
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });

        AvatarClickListener avatarClickListener = new AvatarClickListener(comment);
        avatarView.setOnClickListener(avatarClickListener);
        nameView.setOnClickListener(avatarClickListener);
    }

    private void replyComment(Comment comment) {
        // The host activity is found from the view's context. If it is none of these three types,
        // nothing happens.
        if (mainCommentView.getContext() instanceof PostDetailActivity) {
            ((PostDetailActivity) mainCommentView.getContext()).showCommentOptions(comment);
        } else if (mainCommentView.getContext() instanceof ActivityDetailActivity) {
            ((ActivityDetailActivity)mainCommentView.getContext()).showCommentMenu(comment);
        } else if (mainCommentView.getContext() instanceof CommentDetailActivity) {
            ((CommentDetailActivity) mainCommentView.getContext()).showOperationDialog(comment);
        }
    }

    private void reportComment(Comment comment) {
        // Each of the three host types is asked to show its reply dialog for this comment, and
        // other hosts are ignored.
        if (mainCommentView.getContext() instanceof CommentDetailActivity) {
            ((CommentDetailActivity) mainCommentView.getContext()).showReplyDialog(comment);
        } else if (mainCommentView.getContext() instanceof PostDetailActivity) {
            ((PostDetailActivity) mainCommentView.getContext()).showReplyDialog(comment);
        } else if (mainCommentView.getContext() instanceof ActivityDetailActivity) {
            ((ActivityDetailActivity)mainCommentView.getContext()).showReplyDialog(comment);
        }

    }

    private void deleteComment(final Comment comment) {
        // Deleting needs a confirmation; only the positive button passes the comment on to the
        // host activity.
        AlertDialog.newBuilder(mainCommentView.getContext())
                .setCancelable(true)
                .setTitle(R.string.topic_confirm_delete)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This uses the same dispatch on host type as replyComment, so an unknown
                        // host ignores the confirmed delete.
                        if (mainCommentView.getContext() instanceof PostDetailActivity) {
                            ((PostDetailActivity) mainCommentView.getContext()).deleteComment(comment);
                        } else if (mainCommentView.getContext() instanceof ActivityDetailActivity) {
                            ((ActivityDetailActivity)mainCommentView.getContext()).deleteComment(comment);
                        } else if (mainCommentView.getContext() instanceof CommentDetailActivity) {
                            ((CommentDetailActivity) mainCommentView.getContext()).deleteComment(comment);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void setActionListener(CommentReplyListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The caller runs the like request and reports the result through the callback, and the holder
     * then updates itself.
     */
    public interface CommentReplyListener {

        void likeComment(Comment comment, SimpleResultCallback<String> callback);
    }

    /**
     * One instance serves both the avatar and the name, and it keeps the comment that was current
     * when setupActions ran.
     */
    class AvatarClickListener implements View.OnClickListener {

        private Comment comment;

        public AvatarClickListener(Comment comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            // The id check limits navigation to the avatar and name views, even if the listener is
            // attached somewhere else.
            if (v.getId() == R.id.iv_comment_avatar || v.getId() == R.id.tv_comment_name) {
                ARouter.getInstance().build("/topic/person/detail")
                        .withString("user_id", comment.getUserId())
                        .navigation();
            }
        }
    }
}
