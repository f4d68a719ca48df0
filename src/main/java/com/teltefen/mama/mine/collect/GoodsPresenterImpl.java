/*
 * Fetches the goods collection from goodsCollectUrl in pages of 20 and pushes results into a
 * GoodsListView. loadFirstPage keeps the returned list and Page and hands the list to the view.
 * loadNextPage adds further items into that kept list and updates mPage, so the adapter holding
 * the same list sees them after a redraw. Both requests use id 0 on one RequestManager, which
 * onDestroy releases.
 */
package com.teltefen.mama.mine.collect;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.entity.GoodsCollect;
import com.teltefen.mama.mine.entity.GoodsCollectWrapper;

import java.util.List;

public class GoodsPresenterImpl implements CollectContract.GoodsListPresenter {

  private CollectContract.GoodsListView view;

  private RequestManager requestManager;
  /**
   * Paging state from the latest successful response. It stays null until a page has loaded.
   */
  private Page mPage;
  /**
   * The list given to the view for page 1. Later pages are added into this same object.
   */
  private List<GoodsCollect> mGoodsList;

  public GoodsPresenterImpl(CollectContract.GoodsListView view) {
    this.view = view;
    this.requestManager = new RequestManager();
  }

  @Override
  public void loadFirstPage(boolean overdue) {
    ParcelableRequest<GoodsCollectWrapper> request =
      new ParcelableRequest<>(ApiUrls.goodsCollectUrl, RequestMethod.GET, GoodsCollectWrapper.class);

    // The first load always asks for page 1 with 20 items per page.
    request.add("page", 1).add("per-page", 20);

    // overdue is forwarded as enqueue's last argument. Every outcome below turns the refresh
    // spinner off.
    requestManager.enqueue(0, view.getContext(), request,
      new SimpleResultCallback<GoodsCollectWrapper>() {
      @Override
      public void onResponse(int what, ApiResponse<GoodsCollectWrapper> response) {
        if (response.isSucceed()) {
          GoodsCollectWrapper result = response.get();
          mGoodsList = result.getGoodsList();
          mPage = result.getPage() != null ? result.getPage() : new Page(1);
          view.showGoods(mGoodsList, mPage);
        } else {
          // On an unsuccessful response the server message is shown, and the previously shown list
          // is left as it was.
          view.showErrorMessage(response.getMessage());
        }
        view.setRefreshing(false);
      }

      @Override
      public void onFailure(int what, @StringRes int errorRes) {
        view.showErrorRes(errorRes);
        view.setRefreshing(false);
      }
    }, overdue);
  }

  @Override
  public void loadNextPage() {
    ParcelableRequest<GoodsCollectWrapper> request =
      new ParcelableRequest<>(ApiUrls.goodsCollectUrl, RequestMethod.GET, GoodsCollectWrapper.class);

    request.add("per-page", 20);

    // After a page has loaded, the next page number is the current one plus one; for example, 2
    // gives 3.
    if (mPage != null) {
      request.add("page", mPage.getCurrentPage() + 1);
    } else {
      request.add("page", 1);
    }

    final List<GoodsCollect> pagedList = mGoodsList;
    requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<GoodsCollectWrapper>() {
      @Override
      public void onResponse(int what, ApiResponse<GoodsCollectWrapper> response) {
        // A refresh that came back meanwhile has already set the list and the footer.
        if (pagedList != mGoodsList) {
          return;
        }
        if (response.isSucceed()) {
          GoodsCollectWrapper result = response.get();
          List<GoodsCollect> moreList = result.getGoodsList();
          // A null or empty result ends load-more instead of redrawing.
          if (moreList != null && moreList.size() > 0) {
            // mPage advances only when items arrived, so an empty reply leaves it unchanged.
            mPage = result.getPage() != null ? result.getPage()
                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
            if (mGoodsList == null) {
              // No list is shown yet, so this page becomes the shown list.
              mGoodsList = moreList;
              view.showGoods(mGoodsList, mPage);
            } else {
              mGoodsList.addAll(moreList);
              view.showMoreLoaded(mPage);
            }
          } else {
            view.showNoMore();
          }
        } else {
          view.showErrorMessage(response.getMessage());
          // Both error paths also end load-more through showNoMore.
          view.showNoMore();
        }
      }

      @Override
      public void onFailure(int what, @StringRes int errorRes) {
        view.showErrorRes(errorRes);
        view.showNoMore();
      }
    }, false);
  }

  @Override
  public void onDestroy() {
    // The fragment calls this from onDestroy, before its views are unbound.
    requestManager.release();
  }
}
