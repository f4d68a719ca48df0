/*
 * Confirms and commits a virtual-goods order for the chosen card goods. fetchOrderSure posts the
 * goods list and stores the returned confirmation, whose per-store orders, coupons and charges
 * drive both the displayed total and the request built by submitOrder. submitOrder turns that
 * confirmation into promotions, charges, messages and invoices and posts them with the goods and
 * contact. On success it hands the view payment details whose price is the sum of the committed
 * charges. Integer amounts are divided by 100 only for display.
 */
package com.teltefen.mama.order.card;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.entity.CommitOrderCharge;
import com.teltefen.mama.order.entity.CommitOrderInvoice;
import com.teltefen.mama.order.entity.CommitOrderMessage;
import com.teltefen.mama.order.entity.CommitOrderPromotion;
import com.teltefen.mama.order.entity.OrderSureCharge;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.order.entity.OrderSurePromotion;
import com.teltefen.mama.order.entity.OrderSurePromotionCoupon;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitPresenterImpl implements CardOrderContract.OrderSubmitPresenter {

    private CardOrderContract.OrderSubmitView view;

    private RequestManager requestManager;

    private OrderSureInfo orderSureInfo;

    private List<CommitOrderGoods> goodsList;

    /**
     * Contact sent with the order; set by setContact or replaced by the value the confirmation
     * returns.
     */
    private String contact;

    public OrderSubmitPresenterImpl(CardOrderContract.OrderSubmitView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void setGoodsList(List<CommitOrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public void fetchOrderSure() {
        ParcelableRequest<OrderSureInfo> request = new ParcelableRequest<>(
                ApiUrls.ORDER_SURE,
                RequestMethod.POST,
                OrderSureInfo.class);
        // is_virtual is fixed at 1 both here and when committing.
        request.add("items", JSON.toJSONString(goodsList))
                .add("is_virtual", 1);

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<OrderSureInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderSureInfo> response) {
                if (response.isSucceed()) {
                    orderSureInfo = response.get();
                    // The server's contact overwrites any contact set earlier, so setContact must
                    // come after this response to take effect.
                    contact = orderSureInfo.getContact();
                    view.showOrderSure(orderSureInfo);
                    updateTotalPrice();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
            }
        });
    }

    /**
     * For each store order, the discounts of checked coupons are subtracted from its all-in price,
     * floored at zero, and summed; e.g. a price of 5000 with checked coupons of 1000 and 500 gives
     * 3500, while 300 with a 500 coupon gives 0, so the total 3500 reaches formatCurrency as 35.0.
     */
    public void updateTotalPrice() {
        int totalPrice = 0;
        // Requires a stored confirmation, so it only works after fetchOrderSure has succeeded.
        List<OrderSureOrder> cartOrderList = orderSureInfo.getOrderList();
        for (OrderSureOrder cartOrder : cartOrderList) {
            OrderSurePromotion promotion = cartOrder.getPromotion();
            int preferentialPrice = 0;
            if (promotion != null) {
                if (promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                    for (OrderSurePromotionCoupon coupon : promotion.getCoupon()) {
                        if (coupon.isCheck()) {
                            preferentialPrice += coupon.getDiscount();
                        }
                    }
                }
            }
            // A discount larger than the price clamps that store's share to zero instead of
            // lowering other stores' totals.
            totalPrice += (cartOrder.getCharge().getAllPrice() - preferentialPrice) < 0 ? 0 : cartOrder.getCharge().getAllPrice() - preferentialPrice;
        }
        view.showTotalPrice(FormatUtil.formatCurrency(totalPrice / 100D));
    }

    @Override
    public void submitOrder() {
        // One promotion entry per checked coupon, tagged with its store; the promotion id is
        // always left null.
        final List<CommitOrderPromotion> promotions = new ArrayList<>();
        final List<OrderSureOrder> cartOrderList = orderSureInfo.getOrderList();
        for (OrderSureOrder order : cartOrderList) {
            OrderSurePromotion promotion = order.getPromotion();
            if (promotion != null) {
                if (promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                    for (OrderSurePromotionCoupon coupon : promotion.getCoupon()) {
                        if (coupon.isCheck()) {
                            CommitOrderPromotion commitOrderPromotion = new CommitOrderPromotion();
                            commitOrderPromotion.setStoreId(order.getStoreId());
                            commitOrderPromotion.setCouponId(coupon.getCouponId());
                            commitOrderPromotion.setPromotionId(null);
                            promotions.add(commitOrderPromotion);
                        }
                    }
                }
            }
        }

        // One charge entry per store order, using the same discount sum and zero floor as
        // updateTotalPrice, so the committed prices match the displayed total.
        final List<CommitOrderCharge> charges = new ArrayList<>();
        for (OrderSureOrder order : cartOrderList) {
            OrderSureCharge charge = order.getCharge();
            CommitOrderCharge chargeCommit = new CommitOrderCharge();
            chargeCommit.setStoreId(order.getStoreId());
            chargeCommit.setTaxPrice(charge.getTaxFee());
            chargeCommit.setAllGoodsPrice(charge.getAllGoodsPrice());

            int preferentialPrice = 0;
            OrderSurePromotion promotion = order.getPromotion();
            if (promotion != null) {
                if (promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                    for (OrderSurePromotionCoupon coupon : promotion.getCoupon()) {
                        if (coupon.isCheck()) {
                            preferentialPrice += coupon.getDiscount();
                        }
                    }
                }
            }
            chargeCommit.setDiscountMoney(preferentialPrice);
            // 邮费为0
            chargeCommit.setPostPrice(0L);

            long totalPrice = charge.getAllPrice();
            // The floored difference is narrowed to int before being stored.
            chargeCommit.setAllPrice((int) ((totalPrice - preferentialPrice) < 0 ? 0 : totalPrice - preferentialPrice));

            charges.add(chargeCommit);
        }

        new ArrayList<>();

        // 商家留言
        List<CommitOrderMessage> messages = new ArrayList<>();
        // Only orders with a non-empty user message get an entry.
        for (OrderSureOrder order : cartOrderList) {
            if (!TextUtils.isEmpty(order.getUserMessage())) {
                CommitOrderMessage message = new CommitOrderMessage();
                message.setStoreId(order.getStoreId());
                message.setMessage(order.getUserMessage());
                messages.add(message);
            }
        }

        // 发票
        List<CommitOrderInvoice> invoices = new ArrayList<>();
        for (OrderSureOrder cartOrder : cartOrderList) {
            CommitOrderInvoice invoice = new CommitOrderInvoice();
            invoice.setStoreId(cartOrder.getStoreId());
            // The invoice flag is 1 only when getHasInvoice returns 1 and isInvoice is true;
            // otherwise it is 0.
            invoice.setIsInvoice((cartOrder.getHasInvoice() == 1 && cartOrder.isInvoice()) ? 1 : 0);
            invoices.add(invoice);
        }

        RawTextRequest request = new RawTextRequest(ApiUrls.ORDER_COMMIT, RequestMethod.POST);

        request.add("items", JSON.toJSONString(goodsList))
                .add("contact", contact)
                .add("is_virtual", 1)
                .add("charges", JSON.toJSONString(charges))
                .add("source", "app")
                .add("invoices", JSON.toJSONString(invoices));
        // promotions and messages are only sent when non-empty, whereas charges and invoices
        // always are.
        if (promotions.size() > 0) {
            request.add("promotions", JSON.toJSONString(promotions));
        }
        if (messages.size() > 0) {
            request.add("messages", JSON.toJSONString(messages));
        }

        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The pay price is summed from the same charge entries that were sent, e.g.
                    // 3500 and 0 give 3500.
                    long allPrice = 0;
                    for (CommitOrderCharge orderCharge : charges) {
                        allPrice += orderCharge.getAllPrice();
                    }

                    PayInfo payInfo = new PayInfo();
                    // The raw response body is used as the order id array for payment.
                    payInfo.setOrderIdArray(response.get());
                    payInfo.setPayPrice(allPrice);
                    payInfo.setGoodsType(PayInfo.TYPE_CARD);
                    payInfo.setHasDetails(true);

                    view.showPay(payInfo);
                    view.onSubmitSuccess();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
