/*
 * Pairs the calls the comment-detail screen makes on its presenter with the callbacks the
 * presenter makes back, so the activity and the presenter see each other only through these
 * interfaces.
 */
package com.teltefen.mama.topic.module.comment.detail;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.Comment;

import java.util.List;

public class CommentDetailContract {

    public interface CommentDetailPresenter extends BasePresenter {

        void queryComment(int commentType, String commentId, SimpleResultCallback<String> callback);

        void postComment(int commentType, String commentId, String replyId, String content);

        void reportComment(String commentId, String tag);

        void deleteComment(Comment comment);

        /**
         * Starts again from page 1, while loadComments fetches the page after the current one.
         */
        void refresh(String id);

        void loadComments(String id);
    }

    public interface CommentDetailView extends BaseView {

        void onReportSuccess();

        void removeComment(Comment comment);

        /**
         * When refresh is true, the view replaces its list instead of appending to it.
         */
        void showComments(List<Comment> data, int totalCount, boolean refresh);

        void showMessageRes(@StringRes int messageRes);

        void showMessage(String msg);

        void updateLoadMore(boolean error, boolean hasMore);

        void onCommentSuccess(String s);

        void onCommentError(String s);

        void hideRefreshing();
    }

}
