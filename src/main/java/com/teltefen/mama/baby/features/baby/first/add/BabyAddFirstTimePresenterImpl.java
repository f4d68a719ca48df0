/*
 * Requests a baby's first-time entries from the server and turns each response into list updates
 * and paging flags on the view. Both load methods share one callback, which records currentPage
 * and pageCount from the response. loadNextPage relies on those two values to decide whether
 * another page exists, so a next-page call made before any response arrives is ignored.
 */
package com.teltefen.mama.baby.features.baby.first.add;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

public class BabyAddFirstTimePresenterImpl implements BabyAddFirstTimeContract.Presenter {
    /**
     * Kept between responses, so a failed request reports the flags of the last successful one in
     * onFinish.
     */
    private boolean noData  = true;
    private boolean hasMore = false;
    private int     pageCount;
    private int     currentPage;

    private BabyAddFirstTimeContract.View view;
    private RequestManager                requestManager;
    private SimpleResultCallback<BabyFirstTimeEntity>    httpCallback   = new SimpleResultCallback<BabyFirstTimeEntity>() {

        @Override
        public void onResponse(int what, ApiResponse<BabyFirstTimeEntity> response) {
            if (response.isSucceed()) {
                BabyFirstTimeEntity entity = response.get();
                if (entity != null && entity.getData() != null) {
                    currentPage = entity.getPage().getCurrentPage();
                    pageCount = entity.getPage().getPageCount();
                    // Example: page 1 of 3 gives noData false and hasMore true. Page 3 of 3 gives
                    // hasMore false.
                    if (currentPage < pageCount) {
                        noData = false;
                        hasMore = true;
                    } else {
                        noData = false;
                        hasMore = false;
                    }
                    // An empty page overrides the flags above and reports no data.
                    if (entity.getData().size() == 0) {
                        noData = true;
                        hasMore = false;
                    }
                    // any page after the first is appended
                    view.showList(entity.getData(), currentPage != 1);
                }
            } else {
                view.showMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(int what, int errorCode) {
            view.showMessageRes(errorCode);
        }

        @Override
        public void onFinish(int what) {
            // Stops the spinner and updates the load-more footer with the current flags.
            view.hideRefresh();
            view.setLoadMoreState(noData, hasMore);
        }
    };


    BabyAddFirstTimePresenterImpl(BabyAddFirstTimeContract.View view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    public void loadFirstPage(String userId) {
        ParcelableRequest<BabyFirstTimeEntity> request = new ParcelableRequest<>(
            BabyApi.firstEventsListUrl,
            RequestMethod.GET,
            BabyFirstTimeEntity.class
        );
        request.add("baby_user_id", userId);
        request.add("type",2);
        request.add("page", 1);
        // Asks for the largest int page size, with type 2, starting at page 1.
        request.add("perpage",Integer.MAX_VALUE);
        // Request id 1 is shared with loadNextPage, and both go through the same callback.
        requestManager.enqueue(
            1,
            view.getContext(),
            request,
            httpCallback,
            false
        );
    }

    public void loadNextPage(String userId) {
        // Before any response both counters are 0, so 1 > 0 and nothing is sent. After page 2 of 2
        // arrives, 3 > 2 stops it as well.
        if (currentPage + 1 > pageCount) {
            return;
        }
        ParcelableRequest<BabyFirstTimeEntity> request = new ParcelableRequest<>(
            BabyApi.firstEventsListUrl,
            RequestMethod.GET,
            BabyFirstTimeEntity.class
        );
        request.add("baby_user_id", userId);
        request.add("type",2);
        request.add("page", currentPage + 1);
        request.add("perpage",Integer.MAX_VALUE);
        requestManager.enqueue(
            1,
            view.getContext(),
            request,
            httpCallback,
            false
        );
    }
}
