package com.teltefen.mama.topic.module.activity.detail;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.Comment;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

/**
 * Pairs the view and presenter interfaces for the activity detail screen: the presenter starts
 * loads and actions, and the view receives the results through its callbacks.
 */
public class ActivityDetailContract {

    public interface ActivityDetailView extends BaseView {

        void showComments(List<Comment> commentList);

        void appendComments(List<Comment> resultList);

        void removeComment(Comment comment);

        void showStars(List<Star> starList, int zanCount);

        void showErrorMessage(@StringRes int resId);

        void showErrorText(String text);

        /**
         * ActivityDetailActivity passes both flags straight to the list's loadMoreFinish.
         */
        void setLoadMoreState(boolean finished, boolean hasNext);

        void onCommentPosted(String content);

        void showActivity(Activity activity);

        void onLikeToggled();

        void onFollowed(int followStatus);

        void onUnfollowed();

        void hideRefreshing();

        void onReported();

        void showBanner(Banner banner);

    }

    public interface ActivityDetailPresenter extends BasePresenter {

        void loadStars();

        /**
         * The screen calls this with type 30 for comment likes and passes its callback through.
         */
        void loadReplies(int type, String commentId, SimpleResultCallback<String> resultCallback);

        /**
         * userId is null when commenting on the activity and is the replied-to author for replies;
         * type is 20 or 30 in the screen's calls.
         */
        void postComment(int type, String targetId, String userId, String content);

        void reportComment(String targetId, String reportReason);

        void deleteComment(Comment comment);

        void loadActivity(String activityId);

        void refreshComments(String activityId);

        void loadMoreComments(String activityId);

        void refreshActivity(String activityId);

        void loadBanners(String activityId);

        void followUser(String toUserId);

        void unfollowUser(String toUserId);

        /**
         * The screen passes 20 with the activity id.
         */
        void toggleLike(int typeActivity, String activityId);
    }

}
