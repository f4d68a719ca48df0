/*
 * Drives the detail screen for one refund. It fetches the message list in pages of 100, appends
 * further pages, checks whether the handling deadline has passed, and cancels the refund. setGoods
 * must be called before any request, because every request takes the refund id from goods.
 * loadMessages replaces the shared list and page, and loadMoreMessages appends to them and
 * advances the page, so a successful loadMessages must come first. Its annotated handlers reload
 * messages when a PlatformJoinEvent or RealRefundEvent arrives; the constructor and onDestroy hand
 * the presenter to the event bus at the start and end of its life.
 */
package com.teltefen.mama.order.refund;

import android.support.annotation.StringRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.event.PlatformJoinEvent;
import com.teltefen.mama.event.RealRefundCanceledEvent;
import com.teltefen.mama.event.RealRefundEvent;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.order.entity.RefundMessage;
import com.teltefen.mama.order.entity.RefundMessageWrapper;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 售后详情页面控制器
 */

public class RefundDetailPresenter implements RefundContract.DetailPresenter {
    private RefundContract.DetailView view;
    private RequestManager httpManager;
    /**
     * Null until loadMessages succeeds; loadMoreMessages reads it to compute the next page.
     */
    private Page mPage;
    /**
     * The list object passed to showMessages. loadMoreMessages appends to this same object and
     * then passes only the new page to the view.
     */
    private List<RefundMessage> mMessageList;
    private OrderDetailsGoods goods;

    public RefundDetailPresenter(RefundContract.DetailView view) {
        this.view = view;
        this.httpManager = new RequestManager();
        EventBus.getDefault().register(this);
    }

    @Override
    public void setGoods(OrderDetailsGoods goods) {
        this.goods = goods;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformJoin(PlatformJoinEvent event) {
        loadMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceled(RealRefundCanceledEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(RealRefundEvent event) {
        loadMessages();
    }

    @Override
    public void loadMessages() {
        ParcelableRequest request = new ParcelableRequest<>(ApiUrls.REFUND_MESSAGES, RequestMethod.GET, RefundMessageWrapper.class);
        // Always asks for page 1 with 100 items, which replaces any earlier list and page.
        request.path(goods.getRefundId()).add("id", goods.getRefundId()).add("page", 1).add("per-page", 100);
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<RefundMessageWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<RefundMessageWrapper> response) {
                if (response.isSucceed()) {
                    RefundMessageWrapper wrapper = response.get();
                    mMessageList = wrapper.getMessageList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);
                    view.showMessages(mMessageList, mPage);
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorRes(message);
            }
        });
    }

    @Override
    public void checkTimeout() {
        RawTextRequest request = new RawTextRequest(ApiUrls.REFUND_DETAIL, RequestMethod.GET);
        // Asks for just the timeout_handle_time field of the refund detail.
        request.path(goods.getRefundId()).add("id", goods.getRefundId()).add("fields", "timeout_handle_time");
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    try {
                        JSONObject timeJson = JSON.parseObject(response.get());
                        // The tip is shown only when the value is zero or below and the goods
                        // status is 30; a missing field reads as 0 with getLongValue. Parse errors
                        // and request failures leave the tip as it was, and nothing here ever
                        // hides it.
                        if (timeJson.getLongValue("timeout_handle_time") <= 0 && goods.getStatus() == 30) {
                            view.showTimeoutTip(true);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {

            }
        });
    }

    @Override
    public void loadMoreMessages() {
        ParcelableRequest request = new ParcelableRequest<>(ApiUrls.REFUND_MESSAGES, RequestMethod.GET, RefundMessageWrapper.class);
        request.path(goods.getRefundId()).add("id", goods.getRefundId())
                .add("page", mPage.getCurrentPage() + 1).add("per-page", 100);
        final List<RefundMessage> pagedList = mMessageList;
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<RefundMessageWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<RefundMessageWrapper> response) {
                // A reload that came back meanwhile has already set the list and the footer.
                if (pagedList != mMessageList) {
                    return;
                }
                if (response.isSucceed()) {
                    RefundMessageWrapper wrapper = response.get();
                    List<RefundMessage> messageList = wrapper.getMessageList();
                    // An empty page leaves the list and page unchanged and tells the view nothing.
                    if (messageList.size() > 0) {
                        mMessageList.addAll(messageList);
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage.getCurrentPage() + 1);
                        view.onMoreMessagesLoaded(mPage);
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorRes(message);
            }
        });
    }

    @Override
    public void cancelRefund() {
        // A PUT against the refund id. On success a RealRefundCanceledEvent is created for
        // listeners and the view is told.
        RawTextRequest request = new RawTextRequest(ApiUrls.REFUND_CANCEL, RequestMethod.PUT);
        request.path(goods.getRefundId());
        request.add("id", goods.getRefundId());
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    EventBus.getDefault().post(new RealRefundCanceledEvent());
                    view.onCancelSucceeded();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorRes(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's event bus step before releasing the request manager.
        EventBus.getDefault().unregister(this);
        httpManager.release();
    }
}
