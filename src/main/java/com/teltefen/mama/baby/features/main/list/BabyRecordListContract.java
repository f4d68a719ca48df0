package com.teltefen.mama.baby.features.main.list;

import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.view.BaseView;
import com.teltefen.mama.base.BasePresenter;

import java.util.List;

/**
 * Pairs the view and presenter contracts for the baby record list screen.
 */
final class BabyRecordListContract {

  interface BabyRecordListView extends BaseView {

    /**
     * When append is true the items are added after the current list; otherwise they replace it.
     */
    void showArticles(List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> list, boolean append);

    /**
     * 更新加载状态
     *
     * @param isEmpty 是否为空数据
     * @param hasMore 是否还有更多数据
     */
    void updateLoadState(boolean isEmpty, boolean hasMore);

    void hideLoading();

    /**
     * 点赞成功后的通知方法
     *
     * @param content 后台返回的内容
     * @param articleId 文章ID
     */
    void showArticleLiked(BabyLikeRecordEntity content, String articleId);

    /**
     * commentType 0 means a new comment on the article and 1 means a deleted comment, matching
     * the presenter.
     */
    void showCommentResult(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity commentListEntity, int commentType);
  }

  interface BabyRecordListPresenter extends BasePresenter {
  }
}
