/*
 * Loads a baby's first-time entries in pages of 20 and passes them to the view. Both load methods
 * enqueue a GET with the same parameters and the same callback. The callback stores the server's
 * current page and page count. These gate loadNextPage and decide whether a page replaces or
 * appends. Its finish step stops the spinner and updates the footer.
 */
package com.teltefen.mama.baby.features.baby.first;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class BabyFirstTimePresenter implements BabyFirstTimeContract.Presenter {

    private BabyFirstTimeContract.View view;
    private RequestManager requestManager;

    // data
    private int mType;
    private String babyUserId;
    /**
     * Both start at 0, so loadNextPage sends nothing until a successful response has stored paging
     * info (0 + 1 <= 0 is false).
     */
    private int currentPage;
    private int pageCount;

    /**
     * These defaults are what onFinish reports if no page has been parsed yet.
     */
    private boolean reachedEnd = true,hasMore=false;

    BabyFirstTimePresenter(BabyFirstTimeContract.View view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public void setType(int type) {
        mType = type;
    }

    public void loadFirstPage() {
        ParcelableRequest<BabyFirstTimeEntity> request = new ParcelableRequest<>(BabyApi.firstEventsListUrl,
                RequestMethod.GET, BabyFirstTimeEntity.class);
        request.add("baby_user_id", babyUserId);
        request.add("type", mType);
        request.add("page", 1);
        request.add("perpage", 20);
        // Request id 1 is shared with loadNextPage; the callback reads paging from the response,
        // not from the id.
        requestManager.enqueue(1, view.getContext(), request, requestCallback, false);
    }

    public void loadNextPage() {
        // Example: after page 2 of 3 this requests page 3; after page 3 of 3 it does nothing.
        if (currentPage + 1 <= pageCount) {
            ParcelableRequest<BabyFirstTimeEntity> request = new ParcelableRequest<>(BabyApi.firstEventsListUrl,
                    RequestMethod.GET, BabyFirstTimeEntity.class);
            request.add("baby_user_id", babyUserId);
            request.add("type", mType);
            request.add("page", currentPage + 1);
            request.add("perpage", 20);
            requestManager.enqueue(1, view.getContext(), request, requestCallback, false);
        }
    }

    private SimpleResultCallback<BabyFirstTimeEntity> requestCallback = new SimpleResultCallback<BabyFirstTimeEntity>() {
        @Override
        public void onResponse(int what, ApiResponse<BabyFirstTimeEntity> response) {
            if (response.isSucceed()) {
                BabyFirstTimeEntity babyFirstTimeEntity = response.get();
                if (babyFirstTimeEntity != null && babyFirstTimeEntity.getData() != null) {

                    // Paging is taken from the response, not from the page that was requested.
                    currentPage = babyFirstTimeEntity.getPage().getCurrentPage();
                    pageCount = babyFirstTimeEntity.getPage().getPageCount();
                    // Example: page 2 of 5 sets hasMore true and page 5 of 5 sets it false. In
                    // both cases reachedEnd stays false unless the page has no entries.
                    if (currentPage < pageCount) {
                        reachedEnd = false;
                        hasMore = true;
                    } else {
                        reachedEnd = false;
                        hasMore = false;
                    }
                    if (babyFirstTimeEntity.getData().size() == 0) {
                        reachedEnd = true;
                        hasMore = false;
                    }
                    // Page 1 replaces the list (loadMore false); any other page is appended.
                    view.showList(babyFirstTimeEntity.getData(), currentPage == 1 ? false : true);
                }
            } else {
                view.showMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(int what, int responseCode) {
            view.showMessage(responseCode);
        }

        @Override
        public void onFinish(int what) {
            view.hideRefresh();
            // reachedEnd and hasMore are passed in that order as the footer's two flags.
            view.setLoadMoreState(reachedEnd, hasMore);
        }
    };

}
