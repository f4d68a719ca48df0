/*
 * Drives the virtual-goods order confirmation screen. It stores the goods list and posts it to
 * fetch per-store order details. It totals the price after any checked coupons and lets the user
 * pick one coupon per store through a selector screen. Finally it posts the order and hands the
 * returned order ids and amount to the pay flow. The fetched OrderSureInfo is shared state that
 * every later step reads and changes, so showGoodsList and a successful showCommentPage must come
 * before updateTotalPrice, showGoodsPosition or showCommitDialog; coupon choices live as check
 * flags on the fetched coupons themselves.
 */
package com.teltefen.mama.order.virtual;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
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

public class VirtualOrderSurePresenter implements VirtualOrderContract.CommitOrderPresenter {

    /**
     * Receives every result and error, and also supplies the Context for requests and the Activity
     * that launches the coupon selector.
     */
    private VirtualOrderContract.OrderSureView view;

    /**
     * Queues both network requests; released in onDestroy.
     */
    private RequestManager requestExecutor;

    /**
     * Null until showCommentPage succeeds; the coupon check flags inside it are changed in place
     * by checkCoupon and uncheckCoupons.
     */
    private OrderSureInfo orderSureInfo;

    /**
     * Set by showGoodsList and serialized as JSON into the "items" field of both the info request
     * and the commit request.
     */
    private List<CommitOrderGoods> goods;

    /**
     * Sent as "contact" on commit; first taken from the fetched info, then replaced by whatever
     * showOrderId receives.
     */
    private String contact;

    public VirtualOrderSurePresenter(VirtualOrderContract.OrderSureView view) {
        this.view = view;
        requestExecutor = new RequestManager();
    }

    @Override
    public void showGoodsList(List<CommitOrderGoods> goods) {
        // Only stores the list; nothing is requested until showCommentPage runs.
        this.goods = goods;
    }

    @Override
    public void showCommentPage() {
        // Posts the stored goods with is_virtual=1 and expects an OrderSureInfo back.
        ParcelableRequest<OrderSureInfo> request = new ParcelableRequest<>(ApiUrls.URL_ORDER_SURE_INFO, RequestMethod.POST, OrderSureInfo.class);
        request.add("items", JSON.toJSONString(goods))
                .add("is_virtual", 1);

        requestExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<OrderSureInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<OrderSureInfo> response) {
                if (response.isSucceed()) {
                    // The info is stored before the view and total are updated, since
                    // updateTotalPrice and every later step read it from this field.
                    orderSureInfo = response.get();
                    contact = orderSureInfo.getContact();
                    view.showOrderSureInfo(orderSureInfo);
                    updateTotalPrice();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showErrorRes(messageRes);
            }
        });
    }

    /**
     * Sums each store's price minus its checked coupon discounts, floors each store at zero, and
     * shows the result as currency. Example: an order of 1500 with checked coupons of 200 and 300,
     * plus an order of 100 with a checked coupon of 300, gives 1000 + 0 = 1000, shown as
     * formatCurrency(10.0). Requires orderSureInfo to be loaded.
     */
    public void updateTotalPrice() {
        int allPrice = 0;

        List<OrderSureOrder> orderList = orderSureInfo.getOrderList();
        for (OrderSureOrder order : orderList) {
            int couponPrice = 0;
            OrderSurePromotion promotion = order.getPromotion();
            // A missing promotion, a null coupon list or an empty list means no discount for this
            // store.
            if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();
                for (OrderSurePromotionCoupon coupon : couponList) {
                    if (coupon.isCheck()) {
                        couponPrice += coupon.getDiscount();
                    }
                }
            }
            // The floor is applied per store, so one store's excess discount never lowers another
            // store's price.
            int price = order.getCharge().getAllPrice() - couponPrice;
            allPrice += price < 0 ? 0 : price;
        }
        // Amounts are integers in hundredths, hence the division by 100.0 before formatting.
        view.showMessage(FormatUtil.formatCurrency(allPrice / 100.0));
    }


    @Override
    public void showOrderId(String orderId) {
        // Overwrites the contact value sent in the commit request.
        this.contact = orderId;
    }

    /**
     * Builds the commit payload from the loaded order info in four passes over the orders and
     * posts it. On success it opens the pay dialog with the returned order ids. Requires
     * orderSureInfo to be loaded.
     */
    @Override
    public void showCommitDialog() {
        // One entry per checked coupon, carrying the store id and coupon id with no promotion id.
        List<CommitOrderPromotion> promotions = new ArrayList<>();
        List<OrderSureOrder> orderList = orderSureInfo.getOrderList();
        for (OrderSureOrder order : orderList) {
            OrderSurePromotion promotion = order.getPromotion();
            if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();
                for (OrderSurePromotionCoupon coupon : couponList) {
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
        // One charge per store. Discount and final price follow the same rule as updateTotalPrice,
        // so the amount paid matches the total on screen.
        List<CommitOrderCharge> charges = new ArrayList<>();
        for (OrderSureOrder order : orderList) {
            OrderSureCharge orderSureCharge = order.getCharge();
            CommitOrderCharge charge = new CommitOrderCharge();
            charge.setStoreId(order.getStoreId());
            charge.setTaxPrice(orderSureCharge.getTaxFee());
            charge.setAllGoodsPrice(orderSureCharge.getAllGoodsPrice());
            int couponPrice = 0;
            OrderSurePromotion promotion = order.getPromotion();
            if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                List<OrderSurePromotionCoupon> couponList = promotion.getCoupon();
                for (OrderSurePromotionCoupon coupon : couponList) {
                    if (coupon.isCheck()) {
                        couponPrice += coupon.getDiscount();
                    }
                }
            }
            charge.setDiscountMoney(couponPrice);
            // Postage is always sent as zero.
            charge.setPostPrice(0L);
            int price = orderSureCharge.getAllPrice() - couponPrice;
            charge.setAllPrice(price < 0 ? 0 : price);
            charges.add(charge);
        }

        new ArrayList<>();

        // Only stores with a non-empty user message get an entry.
        List<CommitOrderMessage> messages = new ArrayList<>();
        for (OrderSureOrder order : orderList) {
            if (!TextUtils.isEmpty(order.getUserMessage())) {
                CommitOrderMessage message = new CommitOrderMessage();
                message.setStoreId(order.getStoreId());
                message.setMessage(order.getUserMessage());
                messages.add(message);
            }
        }

        // Every store gets an entry. The flag is 1 only when getHasInvoice() is 1 and isInvoice()
        // is true.
        List<CommitOrderInvoice> invoices = new ArrayList<>();
        for (OrderSureOrder order : orderList) {
            CommitOrderInvoice invoice = new CommitOrderInvoice();
            invoice.setStoreId(order.getStoreId());
            invoice.setIsInvoice(order.getHasInvoice() == 1 && order.isInvoice() ? 1 : 0);
            invoices.add(invoice);
        }

        RawTextRequest request = new RawTextRequest(ApiUrls.URL_ORDER_COMMIT, RequestMethod.POST);
        request.add("items", JSON.toJSONString(goods))
                .add("contact", contact)
                .add("is_virtual", 1)
                .add("charges", JSON.toJSONString(charges))
                .add("source", "app")
                .add("invoices", JSON.toJSONString(invoices));
        // Promotions and messages are left out of the request when empty; charges and invoices are
        // always sent.
        if (promotions.size() > 0) {
            request.add("promotions", JSON.toJSONString(promotions));
        }
        if (messages.size() > 0) {
            request.add("messages", JSON.toJSONString(messages));
        }

        requestExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The pay amount is summed from the floored charges built above, which the
                    // callback captures. Example: charges of 1000 and 0 give payPrice 1000.
                    long payPrice = 0;
                    for (CommitOrderCharge charge : charges) {
                        payPrice += charge.getAllPrice();
                    }

                    PayInfo payInfo = new PayInfo();
                    // The raw response text is passed on as the order id array.
                    payInfo.setOrderIdArray(response.get());
                    payInfo.setPayPrice(payPrice);
                    payInfo.setGoodsType(PayInfo.TYPE_VIRTUAL);
                    payInfo.setHasDetails(true);
                    view.showPayInfo(payInfo);
                    view.showPayDialog();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showErrorRes(messageRes);
            }
        });
    }

    /**
     * Position of the order whose coupons are being chosen; set when the selector opens and read
     * when its result returns in onActivityResult.
     */
    private int selectedOrderIndex;

    @Override
    public void showGoodsPosition(int position) {
        // The selector only opens for an order with at least one coupon, which is why checkCoupon
        // and uncheckCoupons can call getPromotion().getCoupon() without null checks.
        OrderSurePromotion promotion = orderSureInfo.getOrderList().get(position).getPromotion();
        if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
            selectedOrderIndex = position;
            ArrayList<OrderSurePromotionCoupon> couponList = new ArrayList<>();
            couponList.addAll(promotion.getCoupon());
            // The coupons are copied into an ArrayList to go into the route extras; request code 1
            // is matched again in onActivityResult.
            ARouter.getInstance()
                    .build("/app/order/coupon/select")
                    .withParcelableArrayList("KEY_INPUT_ORDER_COUPON_SELECT_LIST", couponList)
                    .navigation(view.getActivity(), 1);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for request code 1 whatever the outcome, marking the result as handled; any
        // other code returns false.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK with no data clears all of this order's coupons; any other result
                    // code leaves the choices unchanged.
                    if (data == null) {
                        uncheckCoupons(selectedOrderIndex);
                    } else {
                        // The index refers to the copied list, which keeps the same order as the
                        // stored coupon list it is applied to.
                        int couponIndex = data.getIntExtra("KEY_OUTPUT_ORDER_COUPON_INDEX", -1);
                        checkCoupon(selectedOrderIndex, couponIndex);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps at most one checked coupon per order by clearing all of them, then setting the one at
     * couponIndex. couponIndex must be a valid position in that order's coupon list.
     */
    private void checkCoupon(int orderIndex, int couponIndex) {
        List<OrderSurePromotionCoupon> couponList = orderSureInfo.getOrderList().get(orderIndex).getPromotion().getCoupon();
        for (OrderSurePromotionCoupon coupon : couponList) {
            coupon.setCheck(false);
        }
        couponList.get(couponIndex).setCheck(true);
        // The view is notified first, then the total is recomputed from the new flags.
        view.submitOrder();
        updateTotalPrice();
    }

    private void uncheckCoupons(int orderIndex) {
        List<OrderSurePromotionCoupon> couponList = orderSureInfo.getOrderList().get(orderIndex).getPromotion().getCoupon();
        for (OrderSurePromotionCoupon coupon : couponList) {
            coupon.setCheck(false);
        }
        view.submitOrder();
        updateTotalPrice();
    }

    @Override
    public void onDestroy() {
        requestExecutor.release();
    }
}
