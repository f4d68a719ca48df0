/*
 * Fetches store discounts page by page and passes them to a View2. The type picks one of two
 * endpoints, and the stored coordinates go into every request. loadFirstPage replaces the cached
 * list and page info, while loadNextPage appends to that same list and advances the page. setType
 * and setLocation must be called before the first load, and onItemClick looks rows up by position
 * in the cached list.
 */
package com.teltefen.mama.store.discount;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.entity.StoreDiscount;
import com.teltefen.mama.store.entity.StoreDiscountWrapper;

import java.util.List;

public class DiscountPresenter implements DiscountContract.Presenter {

    private DiscountContract.View2 view;
    private RequestManager requestManager;

    private int mType;
    private double latitude;
    private double longitude;

    /**
     * The same object handed to the view, so rows appended here are what the adapter shows after
     * showMoreDiscounts.
     */
    private List<StoreDiscount> mStoreDiscountList;

    /**
     * Paging info from the last successful load that returned rows; null until the first page
     * arrives.
     */
    private Page mPage;

    public DiscountPresenter(DiscountContract.View2 view) {
        this.view = view;

        requestManager = new RequestManager();
    }

    @Override
    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onDestroy() {
        // Releases requests held by the request manager; the fragment calls this from its
        // onDestroy.
        requestManager.release();
    }

    @Override
    public void loadFirstPage() {
        // Type 0 uses the FIRST endpoint; every other value uses the SECOND.
        String url = mType == 0 ? ApiUrls.URL_STORE_DISCOUNT_FIRST : ApiUrls.URL_STORE_DISCOUNT_SECOND;
        ParcelableRequest<StoreDiscountWrapper> request = new ParcelableRequest<>(url, RequestMethod.GET, StoreDiscountWrapper.class);
        // Always asks for page 1 with 20 rows per page.
        request.add("page", 1).add("per-page", 20).add("lat", latitude).add("lng", longitude);
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<StoreDiscountWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreDiscountWrapper> response) {
                if (response.isSucceed()) {
                    StoreDiscountWrapper wrapper = response.get();

                    mStoreDiscountList = wrapper.getStoreDiscountList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                    view.showDiscounts(mStoreDiscountList, mPage);
                } else {
                    view.showErrorMessage(response.getMessage());
                }

                // Runs after both success and server-side error, so the spinner always stops.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showErrorResource(messageRes);
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadNextPage() {
        String url = mType == 0 ? ApiUrls.URL_STORE_DISCOUNT_FIRST : ApiUrls.URL_STORE_DISCOUNT_SECOND;
        ParcelableRequest<StoreDiscountWrapper> request = new ParcelableRequest<>(url, RequestMethod.GET, StoreDiscountWrapper.class);
        request.add("per-page", 20).add("lat", latitude).add("lng", longitude);
        // Before any first page has loaded, the request goes out without a page parameter; after
        // page 2 it asks for 3.
        if (mPage != null) {
            request.add("page", mPage.getCurrentPage() + 1);
        }

        final List<StoreDiscount> pagedList = mStoreDiscountList;
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<StoreDiscountWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreDiscountWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mStoreDiscountList) {
                    return;
                }
                if (response.isSucceed()) {
                    StoreDiscountWrapper wrapper = response.get();
                    List<StoreDiscount> storeDiscountList = wrapper.getStoreDiscountList();

                    // A null or empty result ends loading without changing mPage, so the next
                    // scroll asks for the same page again.
                    if (storeDiscountList != null && storeDiscountList.size() > 0) {
                        mStoreDiscountList.addAll(storeDiscountList);
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage != null ? mPage.getCurrentPage() + 1 : 1);
                        view.showMoreDiscounts(mPage);
                    } else {
                        // 没有更多数据
                        view.finishLoadMore();
                    }
                } else {
                    view.showErrorMessage(response.getMessage());
                    view.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showErrorResource(messageRes);
                view.finishLoadMore();
            }
        }, false);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the cached list, which matches the adapter's rows because both hold
        // the same list object.
        StoreDiscount discount = mStoreDiscountList.get(position);
        // Opens the store detail route, passing the discount's id under KEY_INPUT_STORE_ID.
        ARouter.getInstance().build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", discount.getId())
                .navigation();
    }
}
