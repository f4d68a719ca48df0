/*
 * Runs an order confirmation screen for physical goods: it loads per-store order data from the
 * server, computes the payable total, lets the user change the address and each order's coupon,
 * and finally submits the order. showCommitting must succeed first, because it fills orderSureInfo
 * and mAddress, which almost every other method reads. Address and coupon changes come back
 * through onActivityResult (request codes 1 and 2) and end in hideCommitting, which recomputes the
 * displayed total. onCommitSuccess rebuilds per-store charges with the same price formula, posts
 * the commit, and hands the summed price to the view as PayInfo.
 */
package com.teltefen.mama.order.real;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.dialog.LoadingDialog;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.event.OrderCommitEvent;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.entity.AddressPostPrice;
import com.teltefen.mama.order.entity.CommitOrderCharge;
import com.teltefen.mama.order.entity.CommitOrderInvoice;
import com.teltefen.mama.order.entity.CommitOrderMessage;
import com.teltefen.mama.order.entity.CommitOrderPromotion;
import com.teltefen.mama.order.entity.CommitOrderShippingType;
import com.teltefen.mama.order.entity.OrderSureCharge;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.order.entity.OrderSurePromotion;
import com.teltefen.mama.order.entity.OrderSurePromotionCoupon;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.user.entity.Address;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderSurePresenter implements OrderSureContract.SureCommitView {

    /**
     * Supplies the Context and Activity for requests, dialogs and navigation, and receives every
     * result.
     */
    private OrderSureContract.SureView view;
    /**
     * Created lazily by showLoading and dismissed by hideLoading, including from onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created with the presenter and released in onDestroy; postage requests are tagged with their
     * order index.
     */
    private RequestManager httpManager;

    /**
     * Serialized to JSON as "items" in both the order-info request and the commit request.
     */
    private List<CommitOrderGoods> goodsList;
    /**
     * Stays null until showCommitting succeeds. Only onCommitSuccess checks for null; the other
     * readers expect it to be loaded.
     */
    private OrderSureInfo orderSureInfo;
    /**
     * Sent as cart_ids only when non-empty.
     */
    private String cartIds;
    /**
     * Starts as the address returned with the order info and is replaced when the user picks
     * another; while null, commit stops with a toast.
     */
    private Address mAddress;

    /**
     * The coupon picker returns only a coupon index, so this remembers which order it was opened
     * for.
     */
    private int couponOrderIndex;

    public OrderSurePresenter(OrderSureContract.SureView view) {
        this.view = view;
        this.httpManager = new RequestManager();
    }

    @Override
    public void showCommitGoods(List<CommitOrderGoods> commitGoodsList) {
        // Keeps the caller's list itself rather than a copy.
        this.goodsList = commitGoodsList;
    }

    @Override
    public void showToast(String cartIds) {
        this.cartIds = cartIds;
    }

    @Override
    public void showCount(int index) {
        // index must be a valid position in the loaded order list.
        OrderSurePromotion promotion = orderSureInfo.getOrderList().get(index).getPromotion();
        if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
            couponOrderIndex = index;
            // Copied into an ArrayList because withParcelableArrayList takes an ArrayList.
            ArrayList<OrderSurePromotionCoupon> list = new ArrayList<>();
            list.addAll(promotion.getCoupon());

            // Request code 2 is handled by the coupon branch of onActivityResult.
            ARouter.getInstance().build("/app/order/coupon/select")
                    .withParcelableArrayList("KEY_INPUT_ORDER_COUPON_SELECT_LIST", list)
                    .navigation(view.getActivity(), 2);
        }
    }

    @Override
    public void showCommitting() {

        ParcelableRequest<OrderSureInfo> request = new ParcelableRequest<>(ApiUrls.ORDER_SURE_URL, RequestMethod.POST, OrderSureInfo.class);
        request.add("items", JSON.toJSONString(goodsList))
                .add("is_virtual", 0);
        httpManager.add(view.getContext(), request, new SimpleResultCallback<OrderSureInfo>() {

            @Override
            public void onResponse(int what, ApiResponse<OrderSureInfo> response) {
                // orderSureInfo and mAddress are set before hideCommitting runs, because it reads
                // the stored order list.
                if (response.isSucceed()) {
                    orderSureInfo = response.get();
                    view.showOrderInfo(orderSureInfo);
                    mAddress = orderSureInfo.getAddress();
                    view.setAddress(mAddress);

                    hideCommitting();
                } else {
                    // A failed load keeps whatever orderSureInfo held before.
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showErrorMessage(messageId);
            }
        });
    }

    @Override
    public void hideCommitting() {
        // Sums each order's payable price, then shows it. The per-order formula is repeated in
        // onCommitSuccess, so both must change together.
        int totalPrice = 0;

        for (OrderSureOrder order : orderSureInfo.getOrderList()) {
            int totalDiscount = 0;
            OrderSurePromotion promotion = order.getPromotion();
            // Only checked coupons count toward the discount.
            if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                for (OrderSurePromotionCoupon coupon : promotion.getCoupon()) {
                    if (coupon.isCheck()) {
                        totalDiscount += coupon.getDiscount();
                    }
                }
            }
            OrderSureCharge charge = order.getCharge();
            int price;
            // For shipping type 1 the discount comes off the goods part (allPrice minus postage)
            // and postage is added back afterwards.
            if (order.getUserShippingType() == 1) {
                if (charge.isHasNewPostage()) {
                    // 有新运费，则商品总价减去旧运费
                    price = charge.getAllPrice() - charge.getPostage() - totalDiscount;
                    // With allPrice 5000, postage 800, discount 1000 and new postage 600:
                    // 5000-800-1000=3200, then 3200+800-800+600=3800. The clamp stops the discount
                    // from eating into postage: allPrice 1000, postage 800, discount 500 gives
                    // -300, clamped to 0, so the order costs only the postage.
                    price = price < 0 ? 0 : price;
                    // 商品总价 + 运费 - 旧运费 + 新运费
                    price = price + charge.getPostage() - charge.getPostage() + charge.getNewPostage();
                } else {
                    // 用户需要付款的金额等于商品总价 + 运费
                    price = charge.getAllPrice() - charge.getPostage() - totalDiscount;
                    // With allPrice 5000, postage 800 and discount 1000: 3200, then adding 800
                    // back gives 4000.
                    price = price < 0 ? 0 : price;
                    // 商品总价 + 运费
                    price = price + charge.getPostage();
                }
            } else {
                // Other shipping types have postage subtracted rather than added: 5000-1000=4000,
                // then 4000-800=3200. The second clamp keeps the result at zero or above.
                price = charge.getAllPrice() - totalDiscount;
                price = price < 0 ? 0 : price;
                price = price - charge.getPostage();
                price = price < 0 ? 0 : price;
            }

            totalPrice += price;
        }

        // Each order's price is already zero or above for these inputs; this clamps the sum too.
        totalPrice = totalPrice < 0 ? 0 : totalPrice;

        // Amounts are divided by 100.0 before formatting, so 3800 displays as the currency value
        // of 38.00. The formatted total goes to view.showError.
        view.showError(FormatUtil.formatCurrency(totalPrice / 100.0));
    }

    @Override
    public void onCommitSuccess() {
        // Does nothing until the order info has loaded.
        if (orderSureInfo == null) {
            return;
        }

        // Commit is refused without an address. The check happens before any list is built.
        if (mAddress == null) {
            ToastUtils.showToast(view.getContext(), R.string.app_order_sure_address_not);

            return;
        }

        // 根据每个店铺对应的优惠获取对应的优惠券
        List<CommitOrderPromotion> promotionList = new ArrayList<>();
        final List<OrderSureOrder> orderList = orderSureInfo.getOrderList();
        // Adds one promotion entry per checked coupon, keyed by store; the promotion id is always
        // sent as null.
        for (OrderSureOrder order : orderList) {
            OrderSurePromotion promotion = order.getPromotion();
            if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                for (OrderSurePromotionCoupon coupon : promotion.getCoupon()) {
                    if (coupon.isCheck()) {
                        CommitOrderPromotion commitPromotion = new CommitOrderPromotion();
                        commitPromotion.setStoreId(order.getStoreId());
                        commitPromotion.setCouponId(coupon.getCouponId());
                        commitPromotion.setPromotionId(null);

                        promotionList.add(commitPromotion);
                    }
                }
            }
        }

        // final because the success callback sums these charges for the pay price.
        final List<CommitOrderCharge> chargeList = new ArrayList<>();
        for (OrderSureOrder order : orderList) {
            OrderSureCharge charge = order.getCharge();

            CommitOrderCharge commitOrderCharge = new CommitOrderCharge();
            commitOrderCharge.setStoreId(order.getStoreId());
            commitOrderCharge.setTaxPrice(charge.getTaxFee());
            commitOrderCharge.setAllGoodsPrice(charge.getAllGoodsPrice());

            // Same discount as hideCommitting: the sum of the checked coupons.
            int discount = 0;
            OrderSurePromotion promotion = order.getPromotion();
            if (promotion != null && promotion.getCoupon() != null && promotion.getCoupon().size() > 0) {
                for (OrderSurePromotionCoupon coupon : promotion.getCoupon()) {
                    if (coupon.isCheck()) {
                        discount += coupon.getDiscount();
                    }
                }
            }
            commitOrderCharge.setDiscountMoney(discount);

            // Same formula as hideCommitting, but held in a long and stored per store together
            // with the postage that applies.
            long price;
            if (order.getUserShippingType() == 1) {
                if (charge.isHasNewPostage()) {
                    // When a new postage was fetched for the picked address, it replaces the old
                    // one as the post price.
                    commitOrderCharge.setPostPrice(charge.getNewPostage());
                    // 有新运费，则商品总价减去旧运费
                    price = charge.getAllPrice() - charge.getPostage() - commitOrderCharge.getDiscountMoney();
                    price = price < 0 ? 0 : price;
                    // 商品总价 + 运费 - 旧运费 + 新运费
                    commitOrderCharge.setAllPrice(price + charge.getPostage() - charge.getPostage() + charge.getNewPostage());
                } else {
                    price = charge.getAllPrice() - charge.getPostage() - commitOrderCharge.getDiscountMoney();
                    price = price < 0 ? 0 : price;
                    price = price + charge.getPostage();

                    commitOrderCharge.setPostPrice(charge.getPostage());
                    commitOrderCharge.setAllPrice(price);
                }
            } else {
                price = charge.getAllPrice() - commitOrderCharge.getDiscountMoney();
                price = price < 0 ? 0 : price;
                price = price - charge.getPostage();
                price = price < 0 ? 0 : price;

                // Other shipping types report zero postage, and their total has the old postage
                // subtracted.
                commitOrderCharge.setPostPrice(0L);
                commitOrderCharge.setAllPrice(price);
            }

            chargeList.add(commitOrderCharge);
        }

        List<CommitOrderShippingType> shippingTypeList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            OrderSureOrder order = orderList.get(i);
            // A shipping type of zero or below aborts the whole commit with a toast, before any
            // request is sent. With several orders the message gets the 1-based position, so i=0
            // shows 1.
            if (order.getUserShippingType() <= 0) {
                if (orderList.size() > 1) {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.app_order_sure_shipping_multi_not, i + 1));
                } else {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.app_order_sure_shipping_not));
                }

                return;
            }

            CommitOrderShippingType orderShippingType = new CommitOrderShippingType();
            orderShippingType.setStoreId(order.getStoreId());
            orderShippingType.setShippingType(order.getUserShippingType());

            shippingTypeList.add(orderShippingType);
        }

        List<CommitOrderMessage> messageList = new ArrayList<>();
        for (OrderSureOrder order : orderList) {
            // Stores without a user message are left out of the list.
            if (!TextUtils.isEmpty(order.getUserMessage())) {
                CommitOrderMessage message = new CommitOrderMessage();
                message.setStoreId(order.getStoreId());
                message.setMessage(order.getUserMessage());

                messageList.add(message);
            }
        }

        List<CommitOrderInvoice> invoiceList = new ArrayList<>();
        for (OrderSureOrder order : orderList) {
            CommitOrderInvoice invoice = new CommitOrderInvoice();
            invoice.setStoreId(order.getStoreId());
            // The invoice flag is 1 only when getHasInvoice() is 1 and isInvoice() is true;
            // otherwise it is 0.
            invoice.setIsInvoice(order.getHasInvoice() == 1 && order.isInvoice() ? 1 : 0);

            invoiceList.add(invoice);
        }

        // The raw text body of the response is used below as the order id array.
        RawTextRequest request = new RawTextRequest(ApiUrls.ORDER_COMMIT_URL, RequestMethod.POST);
        request.add("items", JSON.toJSONString(goodsList))
                .add("address_id", mAddress.getId())
                .add("contact", mAddress.getMobilePhone())
                .add("is_virtual", 0)
                .add("charges", JSON.toJSONString(chargeList))
                .add("shipping_types", JSON.toJSONString(shippingTypeList))
                .add("source", "app")
                .add("invoices", JSON.toJSONString(invoiceList));

        // cart_ids, promotions and messages are sent only when they have content.
        if (!TextUtils.isEmpty(cartIds)) {
            request.add("cart_ids", cartIds);
        }
        if (promotionList.size() > 0) {
            request.add("promotions", JSON.toJSONString(promotionList));
        }
        if (messageList.size() > 0) {
            request.add("messages", JSON.toJSONString(messageList));
        }

        httpManager.add(view.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                // The pay price is the sum of the per-store allPrice values computed above.
                if (response.isSucceed()) {
                    long price = 0;
                    for (CommitOrderCharge charge : chargeList) {
                        price += charge.getAllPrice();
                    }

                    PayInfo payInfo = new PayInfo();
                    payInfo.setOrderIdArray(response.get());
                    payInfo.setPayPrice(price);
                    payInfo.setGoodsType(PayInfo.TYPE_REAL);
                    payInfo.setHasDetails(true);
                    view.showPayInfo(payInfo);

                    // Other subscribers are notified of the commit before the view's showLoading
                    // is called.
                    EventBus.getDefault().post(new OrderCommitEvent());
                    view.showLoading();
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showErrorMessage(messageId);
            }
        });
    }

    @Override
    public void onCommitFailed() {
        // Request code 1 is handled by the address branch of onActivityResult.
        ARouter.getInstance().build("/app/user/address/list")
                .withInt("KEY_INPUT_ADDRESS_SELECT_SIGN", 1)
                .navigation(view.getActivity(), 1);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for the two request codes this presenter starts, whatever the result, and
        // false otherwise so the caller can handle the rest.
        switch (requestCode) {
            // 地址选择
            case 1:
                // -1 is Activity.RESULT_OK; a cancelled pick changes nothing.
                if (resultCode == -1) {
                    Address address = data.getParcelableExtra("KEY_OUTPUT_ADDRESS_RECEIVE");
                    onAddressPicked(address);
                }
                return true;
            // 优惠券选择
            case 2:
                if (resultCode == -1) {
                    // An OK result without data clears every coupon of the remembered order.
                    if (data == null) {
                        clearCoupons(couponOrderIndex);
                    } else {
                        // The value is -1 when the extra is absent.
                        int couponIndex = data.getIntExtra("KEY_OUTPUT_ORDER_COUPON_INDEX", -1);
                        selectCoupon(couponOrderIndex, couponIndex);
                    }
                }
                return true;
        }

        return false;
    }

    /**
     * Creates the dialog once and avoids showing it twice.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the presenter's own dialog before the request manager is released.
        hideLoading();
        httpManager.release();
    }

    /**
     * Fetches new postage for each shipping-type-1 order and applies the address only when every
     * order is ready. The loading dialog closes once every order is done, whether it succeeded or
     * not.
     */
    private void onAddressPicked(Address address) {
        showLoading();
        final List<OrderSureOrder> orders = orderSureInfo.getOrderList();
        final SparseArrayCompat<AddressPostPrice> postPrices = new SparseArrayCompat<>();
        // done[i] means order i has finished, by success or failure; ready[i] means it succeeded.
        // Both are indexed by order position.
        final boolean[] done = new boolean[orders.size()];
        final boolean[] ready = new boolean[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            done[i] = false;
            ready[i] = false;
        }
        for (int i = 0; i < orders.size(); i++) {
            OrderSureOrder order = orders.get(i);
            // Orders with other shipping types need no postage request, so they are done and ready
            // at once.
            if (order.getUserShippingType() != 1) {
                done[i] = true;
                ready[i] = true;
                // Checked inside the loop, so this can only pass once all earlier orders are also
                // done.
                boolean allDone = true;
                for (boolean b : done) {
                    if (!b) {
                        allDone = false;
                        break;
                    }
                }
                if (allDone) {
                    hideLoading();
                }
                boolean allReady = true;
                for (boolean b : ready) {
                    if (!b) {
                        allReady = false;
                        break;
                    }
                }
                // For example, if every order is of another shipping type, the address is applied
                // while handling the last one, with no postage entries.
                if (allReady) {
                    applyAddressToOrders(address, orders, postPrices);
                }
            } else {
                // Asks for postage for this store and region, sending the order's allPrice as
                // order_amount.
                ParcelableRequest<AddressPostPrice> request = new ParcelableRequest<>(ApiUrls.ADDRESS_POST_PRICE_URL,
                        RequestMethod.GET, AddressPostPrice.class);
                request.add("shop_id", order.getStoreId())
                        .add("province", address.getProvince())
                        .add("city", address.getCity())
                        .add("district", address.getDistrict())
                        .add("order_amount", order.getCharge().getAllPrice());
                // Tagged with i, which the callbacks receive as index to mark the matching slots.
                httpManager.add(i, view.getContext(), request, new SimpleResultCallback<AddressPostPrice>() {
                    @Override
                    public void onResponse(int index, ApiResponse<AddressPostPrice> response) {
                        done[index] = true;
                        if (response.isSucceed()) {
                            // Only successful results are stored, keyed by order index.
                            ready[index] = true;
                            postPrices.put(index, response.get());
                        } else {
                            // A rejected result leaves ready false, so the new address is not
                            // applied, but the dialog can still close.
                            ToastUtils.showToast(view.getContext(), response.getMessage());
                        }
                        boolean allDone = true;
                        for (boolean b : done) {
                            if (!b) {
                                allDone = false;
                                break;
                            }
                        }
                        if (allDone) {
                            hideLoading();
                        }
                        boolean allReady = true;
                        for (boolean b : ready) {
                            if (!b) {
                                allReady = false;
                                break;
                            }
                        }
                        if (allReady) {
                            applyAddressToOrders(address, orders, postPrices);
                        }
                    }

                    @Override
                    public void onFailure(int index, @StringRes int messageId) {
                        ToastUtils.showToast(view.getContext(), messageId);

                        // A failure counts as done but never as ready, so the address is not
                        // applied.
                        done[index] = true;
                        boolean allDone = true;
                        for (boolean b : done) {
                            if (!b) {
                                allDone = false;
                                break;
                            }
                        }
                        if (allDone) {
                            hideLoading();
                        }
                    }
                }, false);
            }
        }
    }

    /**
     * Stores the address, writes each fetched postage into its order, then recomputes the total.
     */
    private void applyAddressToOrders(Address address, List<OrderSureOrder> orders, SparseArrayCompat<AddressPostPrice> postPrices) {
        mAddress = address;
        view.setAddress(mAddress);
        // Walks only the stored entries; each key is an order index, not a position in this array.
        for (int i = 0; i < postPrices.size(); i++) {
            AddressPostPrice postPrice = postPrices.valueAt(i);
            if (postPrice == null) {
                continue;
            }
            // 键为订单下标
            OrderSureOrder order = orders.get(postPrices.keyAt(i));
            // The flag makes both price formulas swap the old postage for this one.
            order.getCharge().setHasNewPostage(true);
            order.getCharge().setNewPostage(postPrice.getPostPrice());
            order.setPostMessage(postPrice.getPostMessage());
        }
        // Calls the view's own hideLoading, separate from the presenter's dialog.
        view.hideLoading();
        hideCommitting();
    }

    /**
     * Makes coupons single-choice: every coupon of the order is unchecked, then the chosen one is
     * checked.
     */
    private void selectCoupon(int index, int couponIndex) {
        List<OrderSurePromotionCoupon> couponList = orderSureInfo.getOrderList().get(index).getPromotion().getCoupon();
        for (OrderSurePromotionCoupon coupon : couponList) {
            coupon.setCheck(false);
        }
        // couponIndex must be a valid position in that order's coupon list.
        couponList.get(couponIndex).setCheck(true);
        view.hideLoading();
        hideCommitting();
    }

    private void clearCoupons(int index) {
        // Leaves the order with no coupon, so its discount drops to zero when the total is
        // recomputed.
        List<OrderSurePromotionCoupon> couponList = orderSureInfo.getOrderList().get(index).getPromotion().getCoupon();
        for (OrderSurePromotionCoupon coupon : couponList) {
            coupon.setCheck(false);
        }
        view.hideLoading();
        hideCommitting();
    }

}
