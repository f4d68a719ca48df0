/*
 * Loads a paged list of baby records from the server and sends like, comment and comment-delete
 * requests, handing each result back to the view. The paging state lives in fields that only the
 * shared listCallback writes: current page, page count, and the empty and has-more flags.
 * loadNextPage reads currentPage and pageCount, so it sends nothing until a first-page response
 * has set pageCount above zero. Every request goes through one RequestManager, which onDestroy
 * releases. In onFinish the callback hides loading and pushes the latest flags to the view.
 */
package com.teltefen.mama.baby.features.main.list;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyRecordDetailEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class BabyRecordListPresenterImpl implements BabyRecordListContract.BabyRecordListPresenter {

  private RequestManager requestExecutor;
  private BabyRecordListContract.BabyRecordListView view;

  /**
   * Both page fields start at 0 and change only in listCallback when a response carries data.
   */
  private int currentPage;
  private int pageCount;
  /**
   * These defaults reach the view if the first load gives no data: an empty list with nothing more
   * to load.
   */
  private boolean isEmpty = true;
  private boolean hasMore = false;

  BabyRecordListPresenterImpl(BabyRecordListContract.BabyRecordListView view) {
    this.view = view;

    requestExecutor = new RequestManager();
  }

  @Override
  public void onDestroy() {
    requestExecutor.release();
  }

  /**
   * Shared by loadFirstPage and loadNextPage, so responses from both update the same paging
   * fields.
   */
  private SimpleResultCallback<BabyRecordDetailEntity> listCallback = new SimpleResultCallback<BabyRecordDetailEntity>() {
    @Override
    public void onResponse(int what, ApiResponse<BabyRecordDetailEntity> response) {
      if (response.isSucceed()) {
        BabyRecordDetailEntity detailEntity = response.get();
        if (detailEntity != null && detailEntity.getData() != null) {
          currentPage = detailEntity.getPage().getCurrentPage();
          pageCount = detailEntity.getPage().getPageCount();
          // Example: page 2 of 5 gives hasMore true; page 5 of 5 gives hasMore false. Both
          // branches mark the list non-empty.
          if (currentPage < pageCount) {
            isEmpty = false;
            hasMore = true;
          } else {
            isEmpty = false;
            hasMore = false;
          }
          // An empty data list overrides the branch above, even when currentPage is still below
          // pageCount.
          if (detailEntity.getData().size() == 0) {
            //为空的话
            isEmpty = true;
            hasMore = false;
          }
          // Page 1 replaces the shown list and any later page is appended. For example,
          // currentPage 3 passes append as true.
          view.showArticles(detailEntity.getData(), currentPage != 1);
        }
      } else {
        // The flags are left as the previous response set them, so onFinish reports the previous
        // state again.
        view.showMessage(response.getMessage());
      }
    }

    @Override
    public void onFailure(int what, int messageRes) {
      // A transport failure shows a string resource rather than server text.
      view.showMessageRes(messageRes);
    }

    @Override
    public void onFinish(int what) {
      view.hideLoading();
      view.updateLoadState(isEmpty, hasMore);
    }
  };

  /**
   * 加载下一页
   *
   * @param babyId baby id
   * @param sort 排序条件
   * @param month 月筛选条件
   * @param year 年筛选条件
   */
  public void loadNextPage(String babyId, int sort, int month, int year) {
    // Example: with currentPage 2 and pageCount 2, 3 <= 2 fails and no request is sent. Before any
    // response both fields are 0, so nothing is sent then either.
    if (currentPage + 1 <= pageCount) {
      ParcelableRequest<BabyRecordDetailEntity> request = new ParcelableRequest<>(BabyApi.cloudsListUrl, RequestMethod.GET, BabyRecordDetailEntity.class);
      request.add("baby_user_id", babyId);
      request.add("sort", sort);
      // Sort 2 sends month and year, sort 3 sends only year, and any other sort sends neither.
      if (sort == 2) {  // 按月筛选
        request.add("month", month);
        request.add("year", year);
      } else if (sort == 3) { // 按年筛选
        request.add("year", year);
      }
      // Asks for the page after the last one received, 20 items per page.
      request.add("page", currentPage + 1);
      request.add("perpage", 20);
      requestExecutor.execute(1, view.getContext(), request, listCallback, false);
    }
  }

  /**
   * 加载第一页
   *
   * @param babyId baby id
   * @param sort 排序条件
   * @param month 月筛选条件
   * @param year 年筛选条件
   */
  public void loadFirstPage(String babyId, int sort, int month, int year) {
    ParcelableRequest<BabyRecordDetailEntity> request = new ParcelableRequest<>(BabyApi.cloudsListUrl, RequestMethod.GET, BabyRecordDetailEntity.class);
    request.add("baby_user_id", babyId);
    request.add("sort", sort);
    if (sort == 2) {  // 按月筛选
      request.add("month", month);
      request.add("year", year);
    } else if (sort == 3) { // 按年筛选
      request.add("year", year);
    }
    // The response reports page 1, so listCallback replaces the list rather than appending.
    request.add("page", 1);
    request.add("perpage", 20);
    requestExecutor.execute(1, view.getContext(), request, listCallback, false);
  }

  /**
   * 点赞文章
   *
   * @param articleId 文章ID
   */
  public void likeArticle(final String articleId) {
    // articleId is declared final so the anonymous callback can pass it back to the view.
    ParcelableRequest<BabyLikeRecordEntity> request = new ParcelableRequest<>(BabyApi.likeSaveUrl, RequestMethod.POST, BabyLikeRecordEntity.class);
    request.add("article_id", articleId);
    requestExecutor.execute(1, view.getContext(), request, new SimpleResultCallback<BabyLikeRecordEntity>() {
      @Override
      public void onResponse(int what, ApiResponse<BabyLikeRecordEntity> response) {
        if (response.isSucceed()) {
          BabyLikeRecordEntity content = response.get();
          view.showArticleLiked(content, articleId);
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
   * 评论文章
   *
   * @param articleId 文章ID
   * @param content 评论内容
   */
  public void commentArticle(String articleId, String content) {
    ParcelableRequest<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> request = new ParcelableRequest<>(BabyApi.commentSaveUrl, RequestMethod.POST, BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity.class);
    request.add("article_id", articleId);
    request.add("content", content);
    requestExecutor.execute(1, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity>() {
      @Override
      public void onResponse(int what, ApiResponse<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> response) {
        if (response.isSucceed()) {
          BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity entity = response.get();
          if (entity != null) {
            // Type 0 marks a new comment. A null body is dropped without telling the view.
            view.showCommentResult(entity, 0);
          }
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
   * 评论操作
   *
   * @param commentId 评论ID
   */
  public void deleteComment(String commentId) {
    ParcelableRequest<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> request = new ParcelableRequest<>(BabyApi.commentDeleteUrl, RequestMethod.POST, BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity.class);
    request.add("comment_id", commentId);
    requestExecutor.execute(1, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity>() {
      @Override
      public void onResponse(int what, ApiResponse<BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity> response) {
        if (response.isSucceed()) {
          BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity entity = response.get();
          if (entity != null) {
            // Type 1 marks a deleted comment. As with commenting, a null body is ignored.
            view.showCommentResult(entity, 1);
          }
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
