/*
 * Loads the user's collected stores from the store-collect list API one page at a time and pushes
 * the results to the view. loadFirstPage replaces the cached list and page data. loadNextPage
 * appends to that same list and advances the page, so it relies on a first page having loaded.
 * Both requests are queued on one RequestManager with what 0, and onDestroy releases that manager.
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
import com.teltefen.mama.mine.entity.StoreCollect;
import com.teltefen.mama.mine.entity.StoreCollectWrapper;

import java.util.List;

public class CollectPresenter implements CollectContract.StoreListPresenter {

    /**
     * Receives stores, errors and refresh state, and supplies the Context that every request is
     * queued with.
     */
    private CollectContract.StoreListView mView;
    /**
     * Owns the queued requests; onDestroy releases it.
     */
    private RequestManager mRequestManager;

    /**
     * The reference given to showStores is the same list that later pages are appended to in
     * place. It stays null until a first page succeeds.
     */
    private List<StoreCollect> mStoreList;
    /**
     * Last page data from the server; null until a response succeeds, and its current page decides
     * the next page number.
     */
    private Page mPage;

    public CollectPresenter(CollectContract.StoreListView view) {
        mView = view;
        mRequestManager = new RequestManager();
    }

    @Override
    public void loadFirstPage(boolean refresh) {
        ParcelableRequest<StoreCollectWrapper> request =
                new ParcelableRequest<>(ApiUrls.STORE_COLLECT_LIST, RequestMethod.GET, StoreCollectWrapper.class);
        // The first load always asks for page 1 with 20 items.
        request.add("page", 1).add("per-page", 20);
        mRequestManager.enqueue(0, mView.getContext(), request, new SimpleResultCallback<StoreCollectWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreCollectWrapper> response) {
                if (response.isSucceed()) {
                    StoreCollectWrapper wrapper = response.get();

                    // Replaces rather than appends, so a refresh discards pages loaded before it.
                    mStoreList = wrapper.getStoreList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                    mView.showStores(mStoreList, mPage);
                } else {
                    mView.showError(response.getMessage());
                }
                // The refresh indicator is cleared after both a successful and a server-rejected
                // response.
                mView.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                // A failed request reports a string resource rather than a message, and it also
                // stops the refresh indicator.
                mView.showErrorRes(resId);
                mView.setRefreshing(false);
            }
        }, refresh);
    }

    @Override
    public void loadNextPage() {
        ParcelableRequest<StoreCollectWrapper> request =
                new ParcelableRequest<>(ApiUrls.STORE_COLLECT_LIST, RequestMethod.GET, StoreCollectWrapper.class);
        request.add("per-page", 20);
        // When an earlier page is known, the next one is requested, e.g. current page 2 asks for
        // page 3.
        if (mPage != null) {
            request.add("page", mPage.getCurrentPage() + 1);
        } else {
            request.add("page", 1);
        }
        final List<StoreCollect> pagedList = mStoreList;
        mRequestManager.enqueue(0, mView.getContext(), request, new SimpleResultCallback<StoreCollectWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreCollectWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mStoreList) {
                    return;
                }
                if (response.isSucceed()) {
                    StoreCollectWrapper wrapper = response.get();

                    List<StoreCollect> storeList = wrapper.getStoreList();

                    // A null or empty page means the end of the data: the list and mPage stay
                    // unchanged and the view is told there is no more.
                    if (storeList != null && storeList.size() > 0) {
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
                        if (mStoreList == null) {
                            // No list is shown yet, so this page becomes the shown list.
                            mStoreList = storeList;
                            mView.showStores(mStoreList, mPage);
                        } else {
                            mStoreList.addAll(storeList);
                            mView.showMoreLoaded(mPage);
                        }
                    } else {
                        mView.showNoMore();
                    }
                } else {
                    // On a server error the message is shown, and loading more also ends, so the
                    // list stops growing.
                    mView.showError(response.getMessage());
                    mView.showNoMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                mView.showErrorRes(resId);
                mView.showNoMore();
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        mRequestManager.release();
    }
}
