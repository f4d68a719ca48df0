/*
 * Declares the contracts between the store details screens and their presenters: view interfaces
 * that the UI implements to display details, comments, categories and goods, and presenter-side
 * interfaces holding the actions and setters the UI calls. StoreDetailsPresenter is also a
 * SwipeRefreshLayout listener, so a pull-to-refresh gesture directly triggers its reload of the
 * store. Both sides build on the shared BaseView and BasePresenter types. Each implementation is
 * expected to receive its store id through its own setter before loading anything.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.GoodsCategory;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.store.entity.Comment;
import com.teltefen.mama.store.entity.StoreDetailsInfo;

import java.util.List;

/**
 * 店铺详情
 */
public final class StoreDetailsContract {

    public interface StoreDetailsView extends BaseView {
        void showStoreDetails(StoreDetailsInfo storeDetails);

        /**
         * Called with the updated count and a collected flag, which the presenter sets to 1 after
         * collecting and 0 after un-collecting.
         */
        void showCollectCount(int collectCount, int isCollected);

        /**
         * Passing true hides the normal content in favour of a status message, such as when the
         * store is closed or not approved.
         */
        void showEmptyView(boolean show);

        void showStatusMessage(@StringRes int resid);

        void hideLoading();
    }

    public interface CommentListView extends BaseView {
        void showComments(List<Comment> comments);

        void refreshComment(int position);
    }

    public interface GoodsCategoryView extends BaseView {

        void setLoading(boolean isLoading);

        /**
         * order carries the price sort value, separate from the three mutually described boolean
         * sort modes.
         */
        void applySortState(boolean isSortByLatest, boolean isSortBySale,
                            boolean isSortByScore, int order);

        void showCategories(List<GoodsCategory> categories);

        /**
         * The page object accompanies the first batch so the view can tell whether more pages
         * exist.
         */
        void showGoods(List<GoodsDetailsInfo> goodsInfoList, Page page);

        void showMoreGoods(Page page);

        void showNoMoreGoods();
    }

    public interface StoreGoodsView extends BaseView {
        void showGoodsList(List<GoodsDetailsInfo> goodsList);
    }

    /**
     * onRefresh, inherited from the refresh listener, is the call that loads store details;
     * hasVideo and the action methods depend on that load having finished.
     */
    public interface StoreDetailsPresenter extends SwipeRefreshLayout.OnRefreshListener, BasePresenter {
        void setStoreId(String storeId);

        boolean hasVideo();

        void share();

        void toggleCollect();

        void startLocating(boolean navigationLater);

        void navigateToStore();

        void callStore();
    }

    /**
     * Despite the name this is a presenter contract: it holds the filter and sort setters plus
     * refresh and paging calls for a store's goods list.
     */
    public interface GoodsListView extends BasePresenter {
        void loadCategories();

        void setSortByNewest(boolean isSortByNewest);

        void setSortBySales(boolean isSortBySales);

        void setSortByScore(boolean isSortByScore);

        void setPromotionOnly(boolean isPromotionOnly);

        /**
         * An int rather than a boolean so the price sort can express more than two states.
         */
        void setPriceSort(int priceSort);

        void setStoreId2(String storeId);

        void setCategoryId(String categoryId);

        void setKeyword(String keyword);

        void refreshGoods();

        void loadMoreGoods();
    }

    /**
     * A presenter contract that loads a store's goods, either fresh or as the next page when
     * isMore is true.
     */
    public interface StoreQuestionView extends BasePresenter {
        void setStoreId4(String storeId);

        void loadGoods(boolean isMore);
    }

    /**
     * A presenter contract for a store's comment list; toggleLike takes the comment's list
     * position so the view can refresh that single row.
     */
    public interface StoreCommentView extends BasePresenter {
        void setStoreId3(String storeId);

        void toggleLike(int commentPosition);

        void loadComments();
    }
}
