/*
 * Pairs a view and a presenter interface for each collection list, stores and goods. A presenter
 * loads page 1 or the next page. Its view shows a full page, redraws after more items arrive, ends
 * load-more and toggles the refresh spinner.
 */
package com.teltefen.mama.mine.collect;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.mine.entity.GoodsCollect;
import com.teltefen.mama.mine.entity.StoreCollect;

import java.util.List;

/**
 * @ClassName CollectContract
 * @Description 查看收藏协议
 */
public final class CollectContract {

  public interface StoreListView extends BaseView {

    void showStores(List<StoreCollect> stores, Page page);

    void showMoreLoaded(Page page);

    void setRefreshing(boolean refreshing);

    void showNoMore();
  }

  public interface StoreListPresenter extends BasePresenter {

    /**
     * The overdue flag selects how the first-page request is queued. Both fragments pass false.
     */
    void loadFirstPage(boolean overdue);

    void loadNextPage();
  }

  public interface GoodsListView extends BaseView {

    void showGoods(List<GoodsCollect> goodsList, Page page);

    void showMoreLoaded(Page page);

    void setRefreshing(boolean refreshing);

    void showNoMore();

  }

  public interface GoodsListPresenter extends BasePresenter {

    /**
     * GoodsPresenterImpl forwards overdue to RequestManager.enqueue. Its loadNextPage always
     * passes false.
     */
    void loadFirstPage(boolean overdue);

    void loadNextPage();
  }
}
