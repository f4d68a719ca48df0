/*
 * Groups the view and presenter contracts for the order screens inside one holder class that
 * cannot be subclassed. The interfaces extending BaseView receive data to display: confirmation
 * info with pay info and an address, order lists with paging, and order details with logistics.
 * The interfaces extending BasePresenter declare loading, commit, selection and refresh callbacks.
 * Each contract only declares methods, leaving the implementing classes and the call order to the
 * code that uses them.
 */
package com.teltefen.mama.order.real;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.entity.LogisticsItem;
import com.teltefen.mama.order.entity.OrderDetails;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.user.entity.Address;

import java.util.List;

/**
 * 契约
 */

public final class OrderSureContract {

    /**
     * The confirmation screen's contract: loading state, the fetched OrderSureInfo, pay info,
     * errors, the address and the commit button's text.
     */
    public interface SureView extends BaseView {
        void showLoading();

        void hideLoading();

        void showOrderInfo(OrderSureInfo orderSureInfo);

        void showPayInfo(PayInfo payInfo);

        void showError(String message);

        Activity getActivity();

        void setAddress(Address address);

        void setCommitText(String text);

        /**
         * An alternative to setCommitText that takes a string resource id; the annotation lets
         * lint check that the argument is one.
         */
        void setCommitTextRes(@StringRes int resId);
    }

    public interface SureCommitView extends BasePresenter{

        void showCommitting();

        void hideCommitting();

        void onCommitSuccess();

        void onCommitFailed();

        void showCommitGoods(List<CommitOrderGoods> goodsList);

        void showToast(String remark);

        void showCount(int goodsCount);

        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * notifyItemChanged takes a list position so that one row can be refreshed without reloading
     * the list.
     */
    public interface OrderListView extends BaseView {
        void setRefreshing(boolean refreshing);

        void setPage(Page page);

        /**
         * Receives the list together with its Page, while setPage updates the paging on its own.
         */
        void showOrderList(List<OrderDetails> orderList, Page page);

        void notifyItemChanged(int position);

        void showEmpty();
    }

    public interface OrderSureController extends BasePresenter {
        void onItemChanged(int position, int selectedStatus);

        void onItemRemoved(int position, int selectedStatus);

        void showTip(String tip);

        void onStatusSelected(int selectedStatus);

        void onTabSelected(int tabPosition);

        void onPageSelected(int position);

        void onFilterSelected(int position);

        void onResume();

        void onStop();

        void refresh();

        void loadMore();
    }

    public interface OrderSureListView extends BasePresenter {

        void onLoadStart();

        void onLoadComplete();

        void onLoadFailed();

        void showEmptyView();

        void hideEmptyView();

        void showPrompt(String prompt);

        void setSelectedTab(int selectedTab);

        void setCount(int count);

        void refresh();
    }

    public interface OrderDetailsView extends BaseView {

        void clearDetails();

        void showOrderDetails(OrderDetails orderDetails);

        void showLogistics(LogisticsItem logisticsItem);
    }
}
