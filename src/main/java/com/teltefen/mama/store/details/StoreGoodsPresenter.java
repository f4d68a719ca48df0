/*
 * Runs a store's goods screen: the category list, a filtered and sorted goods list, and paging.
 * Setters store the store id, keyword, category and promotion filter. The sort setters go through
 * applySortState, which leaves at most one sort active and mirrors it to the view. refreshGoods
 * and loadMoreGoods both build their query from this shared state in buildGoodsRequest.
 * refreshGoods replaces the list and page, and loadMoreGoods appends the next page.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.goods.entity.GoodsCategory;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.store.entity.GoodsListWrapper;

import java.util.List;

public class StoreGoodsPresenter implements StoreDetailsContract.GoodsListView {

    private StoreDetailsContract.GoodsCategoryView goodsView;

    private RequestManager taskManager;

    private String storeId;
    private String categoryId;
    private List<GoodsDetailsInfo> mGoodsList;

    /**
     * The last page returned. It is null before the first successful refresh and is reset to null
     * by refreshGoods, and then loadMoreGoods sends no page parameter.
     */
    private Page mPage;
    private String keyword;
    private boolean promotionOnly;
    private boolean sortByNewest;
    private boolean sortBySales;
    private boolean sortByScore;
    /**
     * 2 sends sort=price and 3 sends sort=-price. Any other value, including the 1 the other sort
     * setters store, adds no price sort.
     */
    private int priceSort;

    private List<GoodsCategory> categories; // 分类列表

    public StoreGoodsPresenter(StoreDetailsContract.GoodsCategoryView goodsView) {
        this.goodsView = goodsView;
        taskManager = new RequestManager();
    }

    @Override
    public void setStoreId2(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void setPromotionOnly(boolean promotionOnly) {
        this.promotionOnly = promotionOnly;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void setSortByNewest(boolean sortByNewest) {
        this.sortByNewest = sortByNewest;
        // Choosing this sort clears sales, score and price sorting. The priceSort of 1 matches no
        // case in buildGoodsRequest.
        this.applySortState(true, false, false, 1);
    }

    @Override
    public void setSortBySales(boolean sortBySales) {
        this.sortBySales = sortBySales;
        this.applySortState(false, true, false, 1);
    }

    @Override
    public void setSortByScore(boolean sortByScore) {
        this.sortByScore = sortByScore;
        this.applySortState(false, false, true, 1);
    }

    @Override
    public void setPriceSort(int priceSort) {
        this.priceSort = priceSort;
        this.applySortState(false, false, false, priceSort);
    }

    /**
     * Overwrites all four sort fields together and tells the view, so the next request and the
     * view's controls show the same single choice.
     */
    private void applySortState(boolean sortByNewest,
                                boolean sortBySales,
                                boolean sortByScore,
                                int priceSort) {
        this.sortByNewest = sortByNewest;
        this.sortBySales = sortBySales;
        this.sortByScore = sortByScore;
        this.priceSort = priceSort;

        goodsView.applySortState(sortByNewest, sortBySales, sortByScore, priceSort);
    }

    @Override
    public void loadCategories() {
        ListRequest<GoodsCategory> request = new ListRequest<>(ApiUrls.GOODS_CATEGORY_LIST,
                RequestMethod.GET, GoodsCategory.class);
        request.add("shop_id", storeId);

        taskManager.enqueue(0, goodsView.getContext(), request,
                new SimpleResultCallback<List<GoodsCategory>>() {
                    @Override
                    public void onResponse(int requestCode,
                                           ApiResponse<List<GoodsCategory>> response) {
                        if (response.isSucceed()) {
                            categories = response.get();
                            // An item named with the localized "all" string is added at the end of
                            // the server's list. A null list goes to the view as is. Failures and
                            // unsuccessful responses leave the view unchanged.
                            if (categories != null) {
                                GoodsCategory category = new GoodsCategory();
                                category.setName(goodsView.getContext().getString(
                                        R.string.app_store_goods_category_all));
                                categories.add(category);
                            }
                            goodsView.showCategories(categories);
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, @StringRes int messageRes) {
                    }
                }, false);
    }

    @Override
    public void refreshGoods() {
        // Cleared before sending, so a load-more started during the refresh asks without a page
        // number.
        mPage = null;

        ParcelableRequest<GoodsListWrapper> request = buildGoodsRequest();

        taskManager.enqueue(0, goodsView.getContext(), request,
                new SimpleResultCallback<GoodsListWrapper>() {
                    @Override
                    public void onResponse(int requestCode, ApiResponse<GoodsListWrapper> response) {
                        if (response.isSucceed()) {
                            final GoodsListWrapper wrapper = response.get();
                            mGoodsList = wrapper.getGoodsList();
                            // A response without paging info counts as page 1.
                            mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                            goodsView.showGoods(mGoodsList, mPage);
                        } else {
                            goodsView.showError(response.getMessage());
                        }

                        // Loading ends on both success and server error, and onFailure does the
                        // same.
                        goodsView.setLoading(false);
                    }

                    @Override
                    public void onFailure(int requestCode, @StringRes int messageRes) {
                        goodsView.showErrorRes(messageRes);
                        goodsView.setLoading(false);
                    }
                }, false);
    }

    @Override
    public void loadMoreGoods() {
        ParcelableRequest<GoodsListWrapper> request = buildGoodsRequest();
        if (mPage != null) {
            request.add("page", mPage.getCurrentPage() + 1);
        }

        // The list reference at send time, compared when the response arrives.
        final List<GoodsDetailsInfo> pagedList = mGoodsList;
        taskManager.enqueue(0, goodsView.getContext(), request,
                new SimpleResultCallback<GoodsListWrapper>() {
                    @Override
                    public void onResponse(int requestCode, ApiResponse<GoodsListWrapper> response) {
                        // A refresh that came back meanwhile has already set the list and the
                        // footer.
                        if (pagedList != mGoodsList) {
                            return;
                        }
                        if (response.isSucceed()) {
                            final GoodsListWrapper wrapper = response.get();
                            final List<GoodsDetailsInfo> goodsList = wrapper.getGoodsList();

                            // An empty or null batch ends paging and leaves mPage unchanged.
                            if (goodsList != null && goodsList.size() > 0) {
                                if (mGoodsList != null) {
                                    // Appends to the current list in place.
                                    mGoodsList.addAll(goodsList);
                                } else {
                                    // No refresh has set the list yet (it failed or is still out):
                                    // this batch starts the list that the view is handed, and
                                    // showMoreGoods below sets the footer from the batch's page.
                                    mGoodsList = goodsList;
                                    goodsView.showGoods(mGoodsList, new Page(1));
                                }
                                // Without paging info, the page number is derived: if mPage is
                                // page 2, the new page is Page(3), and with no mPage it starts at
                                // 1.
                                mPage = wrapper.getPage() != null ? wrapper.getPage()
                                        : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);

                                goodsView.showMoreGoods(mPage);
                            } else {
                                goodsView.showNoMoreGoods();
                            }
                        } else {
                            goodsView.showError(response.getMessage());
                            // A failed load-more also calls showNoMoreGoods, as an empty batch
                            // does.
                            goodsView.showNoMoreGoods();
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, @StringRes int messageRes) {
                        goodsView.showErrorRes(messageRes);
                        goodsView.showNoMoreGoods();
                    }
                }, false);
    }

    private ParcelableRequest<GoodsListWrapper> buildGoodsRequest() {
        ParcelableRequest<GoodsListWrapper> request
                = new ParcelableRequest<>(ApiUrls.GOODS_LIST, RequestMethod.GET, GoodsListWrapper.class);

        // 20 per page. Filters below are added only when set.
        request.add("per-page", 20)
                .add("shop_id", storeId);

        if (promotionOnly) {
            // Promotion filtering sends type 30, the value GoodsAdapter checks to show its name
            // image.
            request.add("type", 30);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            request.add("seller_cid", categoryId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            request.add("q", keyword);
        }
        // Each active sort adds a "sort" value. applySortState leaves at most one active, so a
        // single sort is sent when the sort setters are used.
        if (sortByNewest) {
            request.add("sort", "-created_at");
        }
        if (sortBySales) {
            request.add("sort", "-sold_quantity");
        }
        if (sortByScore) {
            request.add("sort", "score");
        }

        switch (priceSort) {
            case 2:
                request.add("sort", "price");
                break;

            case 3:
                request.add("sort", "-price");
                break;
        }

        return request;
    }

    @Override
    public void onDestroy() {
        // Hands every request this presenter started back to RequestManager.
        taskManager.release();
    }
}
