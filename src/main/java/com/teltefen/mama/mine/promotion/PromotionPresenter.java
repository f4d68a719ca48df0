/*
 * Loads the user's store promotions page by page, deletes one, and opens a store from the list,
 * reporting each result to a View2. Page one replaces mPromotionList and mPage; later pages append
 * to the same list, which the view's adapter also shows, and advance mPage. Removal and opening
 * read that list by the index the view passes in, so loadFirstPage must succeed before the other
 * actions. All requests go through one RequestManager, released in onDestroy.
 */
package com.teltefen.mama.mine.promotion;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.entity.PromotionWrapper;
import com.teltefen.mama.mine.entity.StorePromotion;

import java.util.List;

public class PromotionPresenter implements PromotionContract.Presenter {

    /**
     * Set by the first successful page load, then changed in place by paging and removal.
     */
    private List<StorePromotion> mPromotionList;
    private PromotionContract.View2 view;
    private RequestManager requestManager;
    /**
     * Paging state from the last successful response; loadNextPage asks for its current page plus
     * one.
     */
    private Page mPage;

    public PromotionPresenter(PromotionContract.View2 view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void loadFirstPage() {
        ParcelableRequest<PromotionWrapper> request = new ParcelableRequest<>(ApiUrls.PROMOTION_LIST, RequestMethod.GET, PromotionWrapper.class);
        // Fixed filter values; page one with 20 items per page.
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId())
                .add("type", 2)
                .add("from", 2)
                .add("status", 1)
                .add("page", 1)
                .add("per-page", 20);
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<PromotionWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<PromotionWrapper> response) {
                if (response.isSucceed()) {
                    PromotionWrapper wrapper = response.get();
                    // Replaces the list rather than appending, so a refresh drops pages loaded
                    // before.
                    mPromotionList = wrapper.getPromotionList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);
                    view.showPromotions(mPromotionList, mPage);
                } else {
                    view.showError(response.getMessage());
                }

                // The spinner stops on both outcomes, and on request failure below too.
                view.showRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showError(resId);
                view.showRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadNextPage() {
        ParcelableRequest<PromotionWrapper> request = new ParcelableRequest<>(ApiUrls.PROMOTION_LIST, RequestMethod.GET, PromotionWrapper.class);
        // With current page 2 this requests page 3, again 20 items.
        request.add("user_id", AccountManager.getInstance().getUserToken().getUserId())
                .add("type", 2)
                .add("from", 2)
                .add("status", 1)
                .add("page", mPage.getCurrentPage() + 1)
                .add("per-page", 20);
        final List<StorePromotion> pagedList = mPromotionList;
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<PromotionWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<PromotionWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mPromotionList) {
                    return;
                }
                if (response.isSucceed()) {
                    PromotionWrapper wrapper = response.get();
                    List<StorePromotion> newList = wrapper.getPromotionList();
                    // An empty or missing page ends paging without touching the list or mPage.
                    if (newList != null && newList.size() > 0) {
                        // Appends in place, so the view only needs to notify its adapter.
                        mPromotionList.addAll(newList);
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage.getCurrentPage() + 1);
                        view.showLoadMoreResult(mPage);
                    } else {
                        view.stopLoadMore();
                    }
                } else {
                    view.showError(response.getMessage());
                    view.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showError(resId);
                view.stopLoadMore();
            }
        }, false);
    }

    @Override
    public void removeItem(final int index) {
        RawTextRequest request = new RawTextRequest(ApiUrls.PROMOTION_REMOVE, RequestMethod.GET);
        // The id is read before sending, and the same id goes into both the URL path and the id
        // parameter.
        final String id = mPromotionList.get(index).getId();
        request.path(id).add("id", id);
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The row with the removed id is looked up in the current list, then the view
                    // is told so the adapter drops that row.
                    int current = -1;
                    for (int i = 0; i < mPromotionList.size(); i++) {
                        if (id.equals(mPromotionList.get(i).getId())) {
                            current = i;
                            break;
                        }
                    }
                    if (current >= 0) {
                        mPromotionList.remove(current);
                        view.notifyItemRemoved(current);
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showError(resId);
            }
        });
    }

    @Override
    public void openStoreDetails(int index) {
        // The store id comes from the row at the clicked index and is passed under
        // KEY_INPUT_STORE_ID with the store details path.
        String storeId = mPromotionList.get(index).getStoreId();
        ARouter.getInstance().build("/app/store/details").withString("KEY_INPUT_STORE_ID", storeId).navigation();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
