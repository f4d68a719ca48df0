/*
 * Fetches all goods of one store, sending only shop_id, and hands either the list or an error
 * message to the goods view. setStoreId4 supplies the id that loadGoods sends. onDestroy releases
 * the RequestManager that owns the request.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.entity.GoodsListWrapper;

public class StoreGoodsListPresenter implements StoreDetailsContract.StoreQuestionView {

    private StoreDetailsContract.StoreGoodsView view;

    private RequestManager taskManager;

    private String storeId;

    public StoreGoodsListPresenter(StoreDetailsContract.StoreGoodsView view) {
        this.view = view;
        taskManager = new RequestManager();
    }

    @Override
    public void setStoreId4(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void loadGoods(boolean hasFilter) {
        final ParcelableRequest<GoodsListWrapper> request
                = new ParcelableRequest<>(ApiUrls.GOODS_LIST, RequestMethod.GET, GoodsListWrapper.class);

        request.add("shop_id", storeId);

        taskManager.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<GoodsListWrapper>() {
                    @Override
                    public void onResponse(int requestCode, ApiResponse<GoodsListWrapper> response) {
                        if (response.isSucceed()) {
                            GoodsListWrapper wrapper = response.get();
                            // The wrapper's goods list goes to the view unchanged, with no paging
                            // kept here.
                            view.showGoodsList(wrapper.getGoodsList());
                        } else {
                            view.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, @StringRes int messageRes) {
                        // The failure's string resource is resolved here and shown through
                        // showError, the same path a server message takes.
                        view.showError(view.getContext().getString(messageRes));
                    }
                }, false);
    }

    @Override
    public void onDestroy() {
        taskManager.release();
    }
}
