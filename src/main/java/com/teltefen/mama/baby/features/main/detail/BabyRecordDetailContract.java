/*
 * Declares the two sides of the record detail screen: a presenter with only the base lifecycle,
 * and a view that receives the loaded article, like results, comment results and messages.
 */
package com.teltefen.mama.baby.features.main.detail;

import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.base.BasePresenter;

final class BabyRecordDetailContract {

    interface DetailPresenter extends BasePresenter {}

    interface DetailView extends BaseView {
      void showCommentText(String content);

      /**
       * Takes a string resource id rather than the text itself.
       */
      void showCommentTextRes(int resId);


      void showArticle(BabyMainIndexEntity.ArticlesEntity.LatestListEntity data);

      void showEmpty();

      void showLikeResult(BabyLikeRecordEntity data, String articleId);

      // action is 0 after a comment was sent, 1 after a comment was deleted
      void showCommentResult(
          BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity data, int action);

    }
}
