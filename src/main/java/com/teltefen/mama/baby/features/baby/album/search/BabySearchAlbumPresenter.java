/*
 * Sends album search, paging, like and comment requests through one RequestManager and reports
 * each outcome to the contract's view. searchArticles and loadMoreArticles share one callback,
 * which records the page reported by the server and derives two load-more flags from it. Those
 * flags are handed to the view in onFinish. Paging needs a successful searchArticles first,
 * because loadMoreArticles reads currentPage and pageCount. onDestroy releases the request
 * manager, and the view reference stays set.
 */
package com.teltefen.mama.baby.features.baby.album.search;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyRecordDetailEntity;

/**
 * Keeps the paging state that searchArticles and loadMoreArticles share through one callback.
 */
class BabySearchAlbumPresenter implements BabySearchAlbumContract.Presenter {
  private BabySearchAlbumContract.View view;
  private RequestManager requestManager;

  private String keyword;

  /**
   * Both stay 0 until a search succeeds, so loadMoreArticles's check (0 + 1 <= 0) fails before the
   * first result.
   */
  private int currentPage;
  private int pageCount;
  /**
   * Before any successful search the flags mean no data and nothing more to load.
   */
  private boolean noMoreData = true;
  private boolean hasMoreData = false;

  BabySearchAlbumPresenter(BabySearchAlbumContract.View view) {
    this.view = view;
    this.requestManager = new RequestManager();
  }

  String getKeyword() {
    return keyword;
  }

  /**
   * Only stores the keyword; the request methods below take their keyword as an argument and do
   * not read this field.
   */
  void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  @Override
  public void onDestroy() {
    // Releases the queue created in the constructor; the request methods should not be called
    // after this.
    requestManager.release();
  }

  /**
   * Shared by the first-page search and every load-more request, so currentPage always reflects
   * the most recent successful page, whichever method asked for it.
   */
  private SimpleResultCallback<BabyRecordDetailEntity> searchCallback = new SimpleResultCallback<BabyRecordDetailEntity>() {
    @Override
    public void onResponse(int what, ApiResponse<BabyRecordDetailEntity> response) {
      if (response.isSucceed()) {
        BabyRecordDetailEntity result = response.get();
        if (result != null && result.getData() != null) {
          // Both values are updated only when the response succeeded and carried data; otherwise
          // the previous page state stays.
          currentPage = result.getPage().getCurrentPage();
          pageCount = result.getPage().getPageCount();

          // Example: currentPage 2 of pageCount 5 gives hasMoreData true; page 5 of 5 gives false.
          if (currentPage < pageCount) {//  cp < pc 有页数，代表可以加载更多
            noMoreData = false;
            hasMoreData = true;
          } else {//  cp = pc 最后一页
            noMoreData = false;
            hasMoreData = false;
          }

          // An empty list overrides the page check, so page 1 of 3 with no items still reports no
          // data and no more to load.
          if (result.getData().size() == 0) {
            noMoreData = true;
            hasMoreData = false;
          }
          // Page 1 is shown as a fresh result and any later page as an appended one.
          view.showSearchResult(result.getData(), currentPage == 1 ? false : true);
        }
      } else {
        view.showMessage(response.getMessage());
      }
    }

    @Override
    public void onFailure(int what, int messageRes) {
      view.showMessageRes(messageRes);
    }

    @Override
    public void onFinish(int what) {
      // The flags are reported as they stand, so after an unsuccessful response or null data the
      // view gets the values from the last successful search.
      view.setLoadMoreState(noMoreData, hasMoreData);
    }
  };

  public void loadMoreArticles(String babyUserId, String keyword) {
    // Example: at page 2 of 3 this requests page 3; at page 3 of 3 the check 4 <= 3 fails and
    // nothing is sent.
    if (currentPage + 1 <= pageCount) {
      ParcelableRequest<BabyRecordDetailEntity> request = new ParcelableRequest<>(BabyApi.cloudsQueryUrl,
          RequestMethod.GET, BabyRecordDetailEntity.class);

      request.add("baby_user_id", babyUserId);
      request.add("keyword", keyword);
      request.add("page", currentPage + 1);
      request.add("perpage", 20);
      // Every request here uses the same what value 1, so the callbacks cannot tell requests apart
      // by it.
      requestManager.enqueue(1, view.getContext(), request, searchCallback, false);
    }
  }

  /**
   * Always asks for page 1 with 20 items per page; the shared callback then resets currentPage and
   * pageCount from the server's reply.
   */
  public void searchArticles(String babyUserId, String keyword) {
    ParcelableRequest<BabyRecordDetailEntity> request = new ParcelableRequest<>(BabyApi.cloudsQueryUrl,
        RequestMethod.GET, BabyRecordDetailEntity.class);

    request.add("baby_user_id", babyUserId);
    request.add("keyword", keyword);
    request.add("page", 1);
    request.add("perpage", 20);
    requestManager.enqueue(1, view.getContext(), request, searchCallback, false);
  }

  /**
   * 喜欢一篇文章
   *
   * @param articleId 文章id
   */
  public void recordArticleView(final String articleId) {
    ParcelableRequest<BabyLikeRecordEntity> request = new ParcelableRequest<>(BabyApi.likeSaveUrl, RequestMethod.POST,
        BabyLikeRecordEntity.class);
    request.add("article_id", articleId);

    requestManager.enqueue(1, view.getContext(), request,
        new SimpleResultCallback<BabyLikeRecordEntity>() {
          @Override
          public void onResponse(int what, ApiResponse<BabyLikeRecordEntity> response) {
            if (response.isSucceed()) {
              BabyLikeRecordEntity result = response.get();
              // The articleId captured by the final parameter tells the view which article the
              // like result belongs to.
              view.showLikeResult(result, articleId);
            } else {
              view.showMessage(response.getMessage());
            }
          }

          @Override
          public void onFailure(int what, int messageRes) {
            view.showMessageRes(messageRes);
          }
        }, false);
  }

  /**
   * 保存评论
   *
   * @param articleId articleId
   * @param content   评论内容
   */
  public void sendComment(final String articleId, String content) {
    ParcelableRequest<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> request =
        new ParcelableRequest<>(BabyApi.commentSaveUrl, RequestMethod.POST,
        BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity.class);
    request.add("article_id", articleId);
    request.add("content", content);

    requestManager.enqueue(1, view.getContext(), request,
        new SimpleResultCallback<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity>() {
          @Override
          public void onResponse(int what, ApiResponse<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> response) {
            if (response.isSucceed()) {
              BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity result = response.get();
              // A successful response without a body is dropped with no view call and no message.
              if (result == null) {
                return;
              }
              // Type 0 tells the view this comment was just saved.
              view.showCommentResult(result, 0);
            } else {
              view.showMessage(response.getMessage());
            }
          }

          @Override
          public void onFailure(int what, int messageRes) {
            view.showMessageRes(messageRes);
          }
        }, false);
  }

  /**
   * 评论删除接口
   *
   * @param commentId commentId
   */
  public void deleteComment(final String commentId) {
    ParcelableRequest<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> request =
        new ParcelableRequest<>(BabyApi.commentDeleteUrl, RequestMethod.POST,
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity.class);
    request.add("comment_id", commentId);

    requestManager.enqueue(1, view.getContext(), request,
        new SimpleResultCallback<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity>() {
          @Override
          public void onResponse(int what, ApiResponse<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> response) {
            if (response.isSucceed()) {
              BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity result = response.get();
              // A successful response without a body is dropped with no view call and no message.
              if (result == null) {
                return;
              }
              // Type 1 tells the view this comment was deleted.
              view.showCommentResult(result, 1);
            } else {
              view.showMessage(response.getMessage());
            }
          }

          @Override
          public void onFailure(int what, int messageRes) {
            view.showMessageRes(messageRes);
          }
        }, false);
  }
}
