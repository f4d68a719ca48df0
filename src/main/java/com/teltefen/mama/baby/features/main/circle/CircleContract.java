package com.teltefen.mama.baby.features.main.circle;

import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.base.BasePresenter;

/**
 * Contract between the circle screen and CirclePresenter.
 */
final class CircleContract {

    interface View extends BaseView {
        void showBabyIndex(BabyMainIndexEntity result);

        void showCachedBabyIndex(BabyMainIndexEntity result);

        /**
         * Called at the end of each network index load, whatever its outcome.
         */
        void onNoNetwork();

        void showLikeResult(BabyLikeRecordEntity likeRecordEntity, String articleId);

        /**
         * tag is 0 for a new comment and 1 for a deleted comment.
         */
        void showCommentResult(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity commentEntity, int tag);

        /**
         * A failed request, with the message resource that the request layer gives.
         */
        default void showErrorCode(int messageRes) {
            showMessage(messageRes);
        }
    }

    interface Presenter extends BasePresenter {

    }
}
