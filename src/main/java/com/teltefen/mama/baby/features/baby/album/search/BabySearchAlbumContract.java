/*
 * Declares the view and presenter roles of the album search screen, so the presenter can push
 * like, comment, search-result and paging updates to the screen.
 */
package com.teltefen.mama.baby.features.baby.album.search;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.view.BaseView;

import java.util.List;

final class BabySearchAlbumContract {

  interface View extends BaseView {

    /**
     * 最新点过赞的文章
     */
    void showLikeResult(BabyLikeRecordEntity entity, String articleId);

    /**
     * The presenter passes type 0 after a comment is saved and 1 after a comment is deleted.
     */
    void showCommentResult(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity entity, int type);

    /**
     * isLoadMore is false only when the results are page 1, so the view can tell a fresh search
     * from an appended page.
     */
    void showSearchResult(List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> entities, boolean isLoadMore);

    /**
     * 设置加载更多状态
     *
     * @param noMoreData  数据为空
     * @param hasMoreData 有更多数据
     */
    void setLoadMoreState(boolean noMoreData, boolean hasMoreData);
  }

  interface Presenter extends BasePresenter {
  }
}
