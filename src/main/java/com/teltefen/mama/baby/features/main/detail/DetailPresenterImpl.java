/*
 * Runs the record detail screen's network calls and passes each outcome to the view. Each public
 * method builds a request and sends it through the shared RequestManager with the view's context.
 * All of them map the callbacks the same way: success data goes to a specific view method, a
 * failed response's message goes to showCommentText, and a failure code goes to
 * showCommentTextRes. onDestroy releases the manager, so the request methods belong before that
 * call.
 */
package com.teltefen.mama.baby.features.main.detail;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyArticleDetailEntity;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.LatestListEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class DetailPresenterImpl implements BabyRecordDetailContract.DetailPresenter {

  /**
   * Receives every result. It also supplies the Context for each request, so it must still be
   * attached when a call is made.
   */
  private BabyRecordDetailContract.DetailView view;

  /**
   * Created once per presenter and shared by all four requests; onDestroy calls release on it.
   */
  private RequestManager httpManager;

  DetailPresenterImpl(BabyRecordDetailContract.DetailView view) {
    this.view = view;
    httpManager = new RequestManager();
  }

  @Override
  public void onDestroy() {
    httpManager.release();
  }

  /**
   * Asks for the article's detail for the given baby user with page 1 and perpage 20. Only the
   * first entry of the returned data list is shown, and a null or empty list makes onResponse show
   * nothing.
   */
  public void loadArticleDetail(String babyUserId, String articleId) {
    ParcelableRequest<BabyArticleDetailEntity> request =
        new ParcelableRequest<>(
            BabyApi.articleDetailUrl, RequestMethod.GET, BabyArticleDetailEntity.class);
    request.add("baby_user_id", babyUserId);
    request.add("sort", 1);
    request.add("article_id", articleId);
    request.add("page", 1);
    request.add("perpage", 20);

    httpManager.execute(
        view.getContext(),
        request,
        new SimpleResultCallback<BabyArticleDetailEntity>() {
          @Override
          public void onResponse(int what, ApiResponse<BabyArticleDetailEntity> response) {
            if (response.isSucceed()) {
              BabyArticleDetailEntity entity = response.get();
              if (entity.getData() != null && entity.getData().size() > 0) {
                view.showArticle(entity.getData().get(0));
              }
            } else {
              view.showCommentText(response.getMessage());
            }
          }

          @Override
          public void onFailure(int what, int code) {
            // The failure code is passed on unchanged, so the view looks it up as a string
            // resource id.
            view.showCommentTextRes(code);
          }

          @Override
          public void onFinish(int what) {
            // Called from onFinish without checking whether showArticle ran, so the view must cope
            // with showEmpty following a shown article.
            view.showEmpty();
          }
        });
  }

  /**
   * articleId is final so the callback can hand it back with the result, letting the view tell
   * which article the like belongs to.
   */
  public void likeArticle(final String articleId) {
    ParcelableRequest<BabyLikeRecordEntity> request =
        new ParcelableRequest<>(BabyApi.likeSaveUrl, RequestMethod.POST, BabyLikeRecordEntity.class);
    request.add("article_id", articleId);

    httpManager.execute(
        1,
        view.getContext(),
        request,
        new SimpleResultCallback<BabyLikeRecordEntity>() {
          @Override
          public void onResponse(int what, ApiResponse<BabyLikeRecordEntity> response) {
            if (response.isSucceed()) {
              BabyLikeRecordEntity entity = response.get();
              view.showLikeResult(entity, articleId);
            } else {
              view.showCommentText(response.getMessage());
            }
          }

          @Override
          public void onFailure(int what, int code) {
            view.showCommentTextRes(code);
          }
        },
        false);
  }

  /**
   * Posts a new comment. A successful response with a null body is ignored; a non-null one reaches
   * the view with action 0, so it is treated as a newly sent comment.
   */
  public void submitComment(final String articleId, String content) {
    ParcelableRequest<LatestListEntity.CommentListEntity> request =
        new ParcelableRequest<>(
            BabyApi.commentSaveUrl,
            RequestMethod.POST,
            LatestListEntity.CommentListEntity.class);
    request.add("article_id", articleId);
    request.add("content", content);

    httpManager.execute(
        1,
        view.getContext(),
        request,
        new SimpleResultCallback<LatestListEntity.CommentListEntity>() {
          @Override
          public void onResponse(
              int what, ApiResponse<LatestListEntity.CommentListEntity> response) {
            if (response.isSucceed()) {
              LatestListEntity.CommentListEntity entity = response.get();
              if (entity != null) {
                view.showCommentResult(entity, 0);
              }
            } else {
              view.showCommentText(response.getMessage());
            }
          }

          @Override
          public void onFailure(int what, int code) {
            view.showCommentTextRes(code);
          }
        },
        false);
  }

  /**
   * Deletes by comment id alone and, on success, hands the returned comment to showCommentResult.
   * A null body produces no view call.
   */
  public void deleteComment(String commentId) {
    ParcelableRequest<LatestListEntity.CommentListEntity> request =
        new ParcelableRequest<>(
            BabyApi.commentDeleteUrl,
            RequestMethod.POST,
            LatestListEntity.CommentListEntity.class);
    request.add("comment_id", commentId);

    httpManager.execute(
        1,
        view.getContext(),
        request,
        new SimpleResultCallback<LatestListEntity.CommentListEntity>() {
          @Override
          public void onResponse(
              int what, ApiResponse<LatestListEntity.CommentListEntity> response) {
            if (response.isSucceed()) {
              LatestListEntity.CommentListEntity entity = response.get();
              // Action 1 tells the view this result is a deleted comment, not a new one.
              if (entity != null) {
                view.showCommentResult(entity, 1);
              }
            } else {
              view.showCommentText(response.getMessage());
            }
          }

          @Override
          public void onFailure(int what, int code) {
            view.showCommentTextRes(code);
          }
        },
        false);
  }
}
