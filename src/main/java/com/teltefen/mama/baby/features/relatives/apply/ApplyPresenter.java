/*
 * Loads the paged list of relatives applications and sends audit decisions for single entries,
 * reporting to a View2. onRefresh asks for page 1 and onLoadMore asks for the next page, and both
 * use the shared listener. That listener keeps currentPage and pageCount from each reply, and
 * those values decide whether the next onLoadMore sends anything. updateApplyStatus and
 * deleteApply post the same fields to the same audit address; one patches the row and the other
 * removes it. Every request goes through one RequestManager, which is released in onDestroy.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyRelativesApplyEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class ApplyPresenter implements RelativesApplyContract.Presenter {

    /**
     * Page numbers from the last successful list reply. Both start at 0, so onLoadMore sends
     * nothing until a reply has arrived (0 + 1 <= 0 is false).
     */
    private int currentPage;

    private int pageCount;

    /**
     * These are the flags that onFinish passes to setLoadMoreState. Only a successful reply with
     * data changes them.
     */
    private boolean noMore = true;

    private boolean hasMore = false;

    private RequestManager requestExecutor;

    private RelativesApplyContract.View2 view;

    ApplyPresenter(RelativesApplyContract.View2 view) {
        this.view = view;
        requestExecutor = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestExecutor.release();
    }

    @Override
    public void onRefresh() {
        ParcelableRequest<BabyRelativesApplyEntity> request =
                new ParcelableRequest<>(BabyApi.friendAuditListUrl,
                        RequestMethod.GET, BabyRelativesApplyEntity.class);

        // Refresh always restarts at page 1 with 20 entries a page, so the listener sees
        // currentPage 1 and the view replaces its list.
        request.add("page", 1);
        request.add("perpage", 20);

        requestExecutor.enqueue(1, view.getContext(), request, listener, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page only when the server reported one. After page 2 of 3 it requests
        // page 3; after page 3 of 3 it does nothing.
        if (currentPage + 1 <= pageCount) {
            ParcelableRequest<BabyRelativesApplyEntity> request =
                    new ParcelableRequest<>(BabyApi.friendAuditListUrl,
                            RequestMethod.GET, BabyRelativesApplyEntity.class);

            request.add("page", currentPage + 1);
            request.add("perpage", 20);

            requestExecutor.enqueue(1, view.getContext(), request, listener, false);
        }
    }

    public void updateApplyStatus(String friendUserId, final int applyStatus,
                                  int removeMsg, final int position,
                                  final BabyRelativesApplyEntity.DataEntity dataEntity) {

        RawTextRequest request = new RawTextRequest(BabyApi.friendAuditUrl, RequestMethod.POST);

        request.add("friend_user_id", friendUserId);
        request.add("apply_status", applyStatus);
        request.add("remove_msg", removeMsg);

        // The new status is written into the caller's entity only on a successful reply, which
        // also asks the view to redraw that position.

        requestExecutor.enqueue(view.getContext(), request,
                new SimpleResultCallback<String>() {
                    @Override
                    public void onResponse(int what, ApiResponse<String> response) {
                        if (response.isSucceed()) {
                            dataEntity.setApplyStatus(applyStatus);
                            view.updateItem(position, dataEntity);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, int messageRes) {
                        view.showMessage(messageRes);
                    }
                });
    }

    /**
     * Sends the same audit fields as updateApplyStatus but changes no entity, and removes the row
     * at position on success.
     */
    public void deleteApply(String friendUserId, int applyStatus, int removeMsg, final int position) {
        RawTextRequest request = new RawTextRequest(BabyApi.friendAuditUrl, RequestMethod.POST);

        request.add("friend_user_id", friendUserId);
        request.add("apply_status", applyStatus);
        request.add("remove_msg", removeMsg);

        requestExecutor.enqueue(view.getContext(), request,
                new SimpleResultCallback<String>() {
                    @Override
                    public void onResponse(int what, ApiResponse<String> response) {
                        if (response.isSucceed()) {
                            view.removeItem(position);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, int messageRes) {
                        view.showMessage(messageRes);
                    }
                });
    }

    /**
     * Shared by refresh and load-more. A reply with a null entity or null data changes neither the
     * page state nor the list.
     */
    private SimpleResultCallback<BabyRelativesApplyEntity> listener = new SimpleResultCallback<BabyRelativesApplyEntity>() {
        @Override
        public void onResponse(int what, ApiResponse<BabyRelativesApplyEntity> response) {
            if (response.isSucceed()) {
                BabyRelativesApplyEntity entity = response.get();
                if (entity != null && entity.getData() != null) {
                    // currentPage also decides how the list is updated: showList appends unless
                    // this reply is page 1, so a refresh replaces the list and later pages extend
                    // it.
                    currentPage = entity.getPage().getCurrentPage();
                    pageCount = entity.getPage().getPageCount();

                    // Example: page 1 of 3 gives noMore false and hasMore true, while page 3 of 3
                    // gives both false.
                    if (currentPage < pageCount) {
                        // 总页数大于当前页，表示有更多
                        noMore = false;
                        hasMore = true;
                    } else {
                        // 总页数小于等于当前页，表示数据已经全部加载完毕。
                        noMore = false;
                        hasMore = false;
                    }

                    // 如果获取到的列表为空，说明数据已经全部加载完毕。
                    if (entity.getData().size() == 0) {
                        noMore = true;
                        hasMore = false;
                    }

                    // 到这里，请求已经成功了。
                    view.showList(entity.getData(), currentPage != 1);
                }
            } else {
                view.showMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(int what, int messageRes) {
            view.showMessage(messageRes);
        }

        @Override
        public void onFinish(int what) {
            // This sits outside the success check in onResponse, so the flags reach the list even
            // when a reply carries an error.
            view.hideProgress();
            view.setLoadMoreState(noMore, hasMore);
        }
    };
}
