/*
 * Drives a booking screen for a card order: refresh loads the card's contents, removeDate loads
 * the bookable days of one chosen content, and selectDate posts a reservation for one day and hour
 * slot of those days. The calls depend on each other through fields: cardInfo from a successful
 * refresh is read by removeDate and selectDate, and days plus selectedContentIndex from a
 * successful removeDate are read by selectDate. orderId and cardInfoId must be set through
 * setDateRange, and optionally reserveId through setDate, before the requests that use them. Every
 * result and error is handed back to the view.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.goods.entity.CardContent;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.order.card.entity.ContentDay;
import com.teltefen.mama.order.card.entity.ContentHour;

import java.util.Date;
import java.util.List;

/**
 * 计次商品预订
 */

public class CardBookPresenter implements CardOrderContract.CardCalendarPresenter {

    /**
     * Receives every result and message, and also supplies the Context each request runs with.
     */
    private CardOrderContract.CardCalendarView view;

    private RequestManager requestManager;

    /**
     * Days of the content last loaded by removeDate; null until the first successful load, and
     * indexed by selectDate's dayIndex.
     */
    private List<ContentDay> days;

    /**
     * Position in cardInfo's content list, changed only when a removeDate load succeeds.
     */
    private int selectedContentIndex;

    /**
     * Set only by a successful refresh; removeDate and selectDate read it without a null check.
     */
    private CardInfo cardInfo;

    private String cardInfoId;

    private String reserveId;

    private String orderId;

    public CardBookPresenter(CardOrderContract.CardCalendarView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    /**
     * Stores both ids; refresh reads cardInfoId and selectDate reads orderId, so this must run
     * before either.
     */
    @Override
    public void setDateRange(String orderId, String cardInfoId) {
        this.orderId = orderId;
        this.cardInfoId = cardInfoId;
    }

    @Override
    public void setDate(String reserveId) {
        this.reserveId = reserveId;
    }

    @Override
    public void refresh() {
        // cardInfoId goes both into the URL path and into the "id" parameter, and "fields" asks
        // for the contents.
        ParcelableRequest<CardInfo> request = new ParcelableRequest<>(ApiUrls.CARD_DETAIL, RequestMethod.GET, CardInfo.class);
        request.path(cardInfoId)
                .add("id", cardInfoId)
                .add("fields", "contents");

        // The loading indicator is hidden in both callbacks, so it clears whether the server
        // rejects the request or the transport fails.
        requestManager.executeWithWhat(0, view.getContext(), request, new SimpleResultCallback<CardInfo>() {

            @Override
            public void onResponse(int what, ApiResponse<CardInfo> response) {
                if (response.isSucceed()) {
                    cardInfo = response.get();
                    // The positions of this list are the indexes removeDate later accepts.
                    view.showContents(cardInfo.getCardContentList());
                } else {
                    view.showMessage(response.getMessage());
                }
                view.showLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
                view.showLoading(false);
            }
        }, false);
    }

    @Override
    public void removeDate(final int selectedContentIndex) {
        // Needs a completed refresh, and selectedContentIndex must be a position in the list given
        // to showContents.
        final CardContent content = cardInfo.getCardContentList().get(selectedContentIndex);
        ListRequest<ContentDay> request = new ListRequest<>(ApiUrls.ORDER_CONTENT_LIST, RequestMethod.GET, ContentDay.class);
        request.path(content.getId())
                .add("id", content.getId());

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<List<ContentDay>>() {

            @Override
            public void onResponse(int what, ApiResponse<List<ContentDay>> response) {
                if (response.isSucceed()) {
                    days = response.get();
                    // Stored with the days so selectDate reserves the same content whose days are shown.
                    CardBookPresenter.this.selectedContentIndex = selectedContentIndex;
                    view.showDays(content.getName(), days);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                // On failure days and selectedContentIndex keep their previous values.
                view.showMessageRes(messageRes);
            }
        });
    }

    @Override
    public void selectDate(int dayIndex, int hourIndex) {
        // dayIndex indexes the days from the latest removeDate, and hourIndex indexes that day's
        // schedule.
        ContentDay day = days.get(dayIndex);
        ContentHour hour = day.getSchedule().get(hourIndex);

        // The pattern requires getDate to supply the month and day as "MM-dd" and getTime to
        // supply "HH:mm".
        Date date = DateUtil.parseDate(day.getYear() + "-" + day.getDate() + " " + hour.getTime(), "yyyy-MM-dd HH:mm");

        String contentId = cardInfo.getCardContentList().get(selectedContentIndex).getId();
        RawTextRequest request = new RawTextRequest(ApiUrls.ORDER_CONTENT_RESERVE, RequestMethod.POST);
        // reserve_time is sent in seconds
        request.add("order_id", orderId)
                .add("content_id", contentId)
                .add("reserve_time", date.getTime() / 1000);
        // The "id" parameter is sent only when setDate gave a non-empty reserveId.
        if (!TextUtils.isEmpty(reserveId)) {
            request.add("id", reserveId);
        }

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // On success the view shows its empty state; days and the selected content are
                    // left as they are.
                    view.showEmptyState();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessageRes(messageRes);
            }
        });
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
