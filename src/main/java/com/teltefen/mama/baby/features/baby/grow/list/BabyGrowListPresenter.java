/*
 * Fetches a baby's growth record list from the server page by page and reports it to the view.
 * Both load methods build the same GET request, differing only in the page number, and share one
 * callback. That callback records the server's current page and page count and derives the footer
 * flags from them. The page numbers gate loadNextPage, and the flags are handed to the view in
 * onFinish along with hiding the spinner. The baby id must be set before any load, and onDestroy
 * releases the request manager.
 */
package com.teltefen.mama.baby.features.baby.grow.list;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;

class BabyGrowListPresenter implements GrowListContract.GrowListPresenter {

    private GrowListContract.GrowListView view;
    private RequestManager requestManager;
    private boolean admin;
    private String babyUserId;
    /**
     * Both stay zero until a successful response, so loadNextPage does nothing before the first
     * page arrives (0 + 1 > 0).
     */
    private int currentPage;
    private int pageCount;
    /**
     * Footer state from the last successful response; a failed request or a missing body leaves
     * both unchanged, and onFinish reports them as they are.
     */
    private boolean loadComplete = true;
    private boolean hasMore = false;


    BabyGrowListPresenter(GrowListContract.GrowListView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    boolean isAdmin() {
        return admin;
    }

    void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        ParcelableRequest<BabyRecordListEntity> request = new ParcelableRequest<>(BabyApi.auxographListUrl,
                RequestMethod.GET, BabyRecordListEntity.class);
        request.add("baby_user_id", babyUserId);
        request.add("page", 1);
        // Each request asks for up to 10000 records per page and uses what code 1, which the
        // callback ignores.
        request.add("perpage", 10000);
        requestManager.enqueue(1, view.getContext(), request, responseCallback, false);
    }

    /**
     * 加载后面几页数据
     */
    public void loadNextPage() {
        // Example: after page 2 of 3 this requests page 3; once page 3 is current, 4 > 3 and no
        // request is made.
        if (currentPage + 1 <= pageCount) {
            ParcelableRequest<BabyRecordListEntity> request = new ParcelableRequest<>(BabyApi.auxographListUrl,
                    RequestMethod.GET, BabyRecordListEntity.class);
            request.add("baby_user_id", babyUserId);
            request.add("page", currentPage + 1);
            request.add("perpage", 10000);
            requestManager.enqueue(1, view.getContext(), request, responseCallback, false);
        }
    }

    private SimpleResultCallback<BabyRecordListEntity> responseCallback
            = new SimpleResultCallback<BabyRecordListEntity>() {
        @Override
        public void onResponse(int what, ApiResponse<BabyRecordListEntity> response) {
            if (response.isSucceed()) {
                BabyRecordListEntity babyRecordListEntity = response.get();
                // A null entity or data list skips the update, but onFinish still runs with the
                // previous flags.
                if (babyRecordListEntity != null && babyRecordListEntity.getData() != null) {
                    currentPage = babyRecordListEntity.getPage().getCurrentPage();
                    pageCount = babyRecordListEntity.getPage().getPageCount();
                    // With page 1 of 3 the footer waits for more (false, true); with page 3 of 3
                    // it gets (false, false).
                    if (currentPage < pageCount) {
                        loadComplete = false;
                        hasMore = true;
                    } else {
                        loadComplete = false;
                        hasMore = false;
                    }
                    // 如果无数据显示"已经无新数据"
                    if (babyRecordListEntity.getData().size() == 0) {
                        // An empty page overrides both cases and marks loading finished; for
                        // example, page 1 of 1 with no records gives (true, false).
                        loadComplete = true;
                        hasMore = false;
                    }
                    // Page 1 replaces the list; any later page is passed with loadMore true so it
                    // is added to the list.
                    view.showGrowthList(babyRecordListEntity.getData(), currentPage == 1 ? false : true);
                }
            } else {
                view.showMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(int what, int errorCode) {
            // Only the error code is passed, through the showMessage overload that takes a string
            // resource id.
            view.showMessage(errorCode);
        }

        @Override
        public void onFinish(int what) {
            // Runs once a request ends, stopping the spinner and applying whatever flags are
            // current.
            view.hideRefresh();
            view.setLoadMoreStatus(loadComplete, hasMore);
        }
    };
}
