/*
 * Defines the two sides of the post screen. The View, implemented by PostDetailActivity, receives
 * loaded data and the outcome of each action. The Presenter takes requests keyed by post, comment
 * or user id.
 */
package com.teltefen.mama.topic.module.postdetail;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class PostDetailContract {
  public static interface View extends BaseView {

    /**
     * The activity passes loadedAll and enabled straight to the list's load-more finish call.
     */
    void setLoadMoreState(boolean loadedAll, boolean enabled);

    void stopRefreshing();

    void showTopic(HotTopic entity);

    void showComments(List<Comment> result);

    void appendComments(List<Comment> result);

    void onCommentDeleted(Comment comment);

    void showBanner(Banner banner);

    void onTopicDeleted(String msg);

    void onCommentSuccess(String msg);

    void onZanSuccess();

    void showToast(String msg);

    void onCollectToggled();

    void onFocusSuccess(int userId);

    void onUnfocusSuccess();

    void showStars(List<Star> data, int zanCount);

    void onReportSuccess();

    void showMessageRes(@StringRes int failed);

    void showMessage(String msg);

    void onFinishWithResult(String msg);
  }

  public interface Presenter extends BasePresenter {
    void loadTopic(String topicId);

    void loadComments(String topicId);

    void refreshComments(String topicId);

    void deleteComment(Comment entity);

    void loadBanner();

    void deleteTopic(String topicId);

    void zanTopic(int type, String topicId);

    /**
     * The only request here that takes its own callback; the activity forwards the adapter's
     * callback when a comment is liked.
     */
    void requestZan(int type, String id, SimpleResultCallback<String> callback);

    /**
     * As the activity calls it, replyId is null for a top-level comment on the post and is the
     * comment author's user id for a reply.
     */
    void sendComment(int type, String topicId, String replyId, String content);

    void collectPost(String topicId);

    void loadFocusStatus(String userId);

    void focusUser(String userId);

    void recordVisit(String postId);

    void loadStars(String postId);

    void sendReport(int type, String id, String reason);

    void banPost(String postId);
  }
}
