/*
 * Groups the view and presenter interfaces for three refund screens: details, the
 * platform-involvement application, and refund submission. Each view extends BaseView and each
 * presenter extends BasePresenter. The presenters in this package receive their view in the
 * constructor and report results back to it.
 */
package com.teltefen.mama.order.refund;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.order.entity.RefundMessage;

import java.util.List;

/**
 * 售后接口类
 */
public final class RefundContract {
    public interface DetailView extends BaseView {

        /**
         * Called with true when the refund's handling deadline has run out while the goods status
         * is 30.
         */
        void showTimeoutTip(boolean shown);

        void onCancelSucceeded();

        /**
         * Receives only the new page; the appended messages are already in the list that
         * showMessages received.
         */
        void onMoreMessagesLoaded(Page page);

        void showMessages(List<RefundMessage> messages, Page page);
    }

    public interface ApplyView extends BaseView {

        void onSubmitSucceeded();

        void onEmptyContact();

        void onEmptyDescription();
    }

    public interface SubmitView extends BaseView {

        void onSubmitSucceeded();

    }

    public interface DetailPresenter extends BasePresenter {

        void setGoods(OrderDetailsGoods goods);

        void checkTimeout();

        /**
         * 加载更多留言
         */
        void loadMoreMessages();

        /**
         * 加载留言列表
         */
        void loadMessages();

        /**
         * 取消申请
         */
        void cancelRefund();
    }

    public interface ApplyPresenter extends BasePresenter {

        void setRefundId(String refundId);

        void submitApply(String contact, String description);

    }

    public interface SubmitPresenter extends BasePresenter {
        /**
         * Must come before the other calls. It stores the goods and mode and resets the refund
         * amount to the full divided fee.
         */
        void bindOrder(OrderDetailsGoods goods, boolean isModify);

        void setReason(String reason);

        /**
         * The amount is in cents and must not exceed the goods' divided fee; RefundActivity checks
         * this before calling.
         */
        void setRefundAmount(int refundAmount);

        void submitRefund(String description);

    }

}
