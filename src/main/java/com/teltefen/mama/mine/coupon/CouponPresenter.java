/*
 * Fetches the user's coupons for one status filter, supplied by subclasses through getStatus, and
 * keeps the loaded list and page data that the view's positions index into. loadCoupons requests
 * page 1 and replaces the list. loadMoreCoupons requests the page after mPage and appends to that
 * same list. deleteCoupon and openStore look up the coupon at a given position. All requests go
 * through one RequestManager, and every outcome is reported through View2, so loadCoupons must
 * succeed before the other three calls can read mCouponList or mPage.
 */
package com.teltefen.mama.mine.coupon;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.mine.entity.UserCoupon;
import com.teltefen.mama.mine.entity.UserCouponWrapper;

import java.util.List;

public abstract class CouponPresenter implements CouponContract.Presenter {
    private CouponContract.View2 view;
    /**
     * This same list object is handed to view.showCoupons, so appends made here reach the adapter.
     */
    private List<UserCoupon> mCouponList;
    private Page mPage;

    /**
     * Owned by this presenter and released in onDestroy.
     */
    private RequestManager httpQueue;

    public CouponPresenter(CouponContract.View2 view) {
        this.view = view;
        httpQueue = new RequestManager();
    }

    @Override
    public void loadCoupons() {
        ParcelableRequest request = new ParcelableRequest<>(
                ApiUrls.USER_COUPON_LIST, RequestMethod.GET, UserCouponWrapper.class);
        // Both loads send the same status and a per-page size of 20, so the page numbers line up.
        request.add("status", getStatus())
                .add("page", 1)
                .add("per-page", 20);
        httpQueue.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<UserCouponWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<UserCouponWrapper> response) {
                        if (response.isSucceed()) {
                            UserCouponWrapper couponWrapper = response.get();
                            // Replaces rather than appends, so a refresh drops any pages loaded
                            // earlier.
                            mCouponList = couponWrapper.getCouponList();
                            mPage = couponWrapper.getPage() != null ? couponWrapper.getPage()
                                    : new Page(1);

                            view.showCoupons(mCouponList, mPage);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                        // The refresh spinner is turned off on both success and server error;
                        // onFailure does the same.
                        view.showRefreshing(false);
                    }

                    @Override
                    public void onFailure(int what, @StringRes int msgResId) {
                        view.showMessageRes(msgResId);
                        view.showRefreshing(false);
                    }
                }, false);
    }

    @Override
    public void loadMoreCoupons() {
        ParcelableRequest request = new ParcelableRequest<>(
                ApiUrls.USER_COUPON_LIST, RequestMethod.GET, UserCouponWrapper.class);
        // Requests the next page: if mPage reports current page 2, this asks for page 3 with the
        // same status and size.
        request.add("status", getStatus())
                .add("page", mPage.getCurrentPage() + 1)
                .add("per-page", 20);
        final List<UserCoupon> pagedList = mCouponList;
        httpQueue.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<UserCouponWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<UserCouponWrapper> response) {
                        // A refresh that came back meanwhile has already set the list and the
                        // footer.
                        if (pagedList != mCouponList) {
                            return;
                        }
                        if (response.isSucceed()) {
                            UserCouponWrapper couponWrapper = response.get();
                            List<UserCoupon> couponList = couponWrapper.getCouponList();

                            // A null or empty page ends loading more and leaves both the list and
                            // mPage unchanged.
                            if (couponList != null && couponList.size() > 0) {
                                mCouponList.addAll(couponList);
                                // mPage only advances when items actually arrived, so the next
                                // request repeats from the new current page.
                                mPage = couponWrapper.getPage() != null ? couponWrapper.getPage()
                                        : new Page(mPage.getCurrentPage() + 1);

                                view.showMoreCoupons(mPage);
                            } else {
                                view.finishLoadMore();
                            }
                        } else {
                            view.showMessage(response.getMessage());
                            view.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(int what, @StringRes int msgResId) {
                        view.showMessageRes(msgResId);
                        view.finishLoadMore();
                    }
                }, false);
    }

    @Override
    public void deleteCoupon(final int position) {
        RawTextRequest request = new RawTextRequest(
                ApiUrls.USER_COUPON_DELETE, RequestMethod.DELETE);
        // The id comes from the coupon at this list position, so the position must be within the
        // loaded list.
        final UserCoupon coupon = mCouponList.get(position);
        request.add("id", coupon.getId());
        httpQueue.enqueue(view.getContext(), request,
                new SimpleResultCallback<String>() {
                    @Override
                    public void onResponse(int what, ApiResponse<String> response) {
                        if (response.isSucceed()) {
                            // Drops the coupon from the list that the adapter shows and reports the
                            // coupon's current position back to the view.
                            int index = mCouponList.indexOf(coupon);
                            if (index >= 0) {
                                mCouponList.remove(index);
                                view.onCouponRemoved(index);
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, @StringRes int msgResId) {
                        view.showMessageRes(msgResId);
                    }
                });
    }

    @Override
    public void openStore(int position) {
        // The position indexes mCouponList, which matches the adapter rows because the adapter
        // shows this same list.
        UserCoupon userCoupon = mCouponList.get(position);
        // Opens the store details route, passing the coupon's store id under KEY_INPUT_STORE_ID.
        ARouter
                .getInstance()
                .build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", userCoupon.getCoupon().getStoreId())
                .navigation();
    }

    @Override
    public void onDestroy() {
        httpQueue.release();
    }

    /**
     * Returns the value sent as the "status" request parameter, which may be comma-separated, as
     * in "10,40".
     */
    protected abstract String getStatus();
}
