/*
 * Keeps a store-grouped shopping cart in sync between the server and the view. A successful load
 * stores the cart in mStoreList, and every index-based action afterwards reads or changes that
 * same list. Check-box changes are local only. Count changes and single deletions first send a
 * request, then change the list in place only after the server accepts, and tell the view which
 * store changed. Actions that change selection, counts or stores end by recomputing the checked
 * total. The constructor registers with EventBus, so onDestroy must be called to unregister it and
 * release the request manager.
 */
package com.teltefen.mama.cart;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.cart.parser.CartListRequest;
import com.teltefen.mama.cart.entity.CartCoupon;
import com.teltefen.mama.cart.entity.CartGoods;
import com.teltefen.mama.cart.entity.CartStore;
import com.teltefen.mama.event.OrderCommitEvent;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.alertdialog.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartPresenterImpl implements CartContract.CartPresenter {
    private CartContract.CartView view;
    private RequestManager   httpExecutor;

    /**
     * Holds the cart from the last successful load and stays null until a load succeeds. Every
     * storeIndex and goodsIndex passed in from the view addresses this list, so the view's
     * positions must match its current order.
     */
    private List<CartStore>  mStoreList;
    /**
     * Holds the coupons from the most recent loadStoreCoupons call, whichever store that was.
     * receiveCoupon picks from this list by position, and each reload sets it back to null.
     */
    private List<StoreCoupon> storeCoupons;

    public CartPresenterImpl(CartContract.CartView view) {
        this.view = view;
        this.httpExecutor = new RequestManager();
        // Registration lets onOrderCommit receive events. It stays in place until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, because the handler goes straight into loadCartList and the
     * view calls it makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommit(OrderCommitEvent event) {
        loadCartList();
    }

    @Override
    public void loadCartList() {
        // Clearing the coupons means a receiveCoupon call after a reload does nothing until
        // coupons are fetched again. This stops a position from being applied to a list that
        // belonged to the old cart.
        storeCoupons = null;
        CartListRequest request = new CartListRequest(ApiUrls.CART, RequestMethod.GET);
        httpExecutor.executeRequest(0, view.getContext(), request, new SimpleResultCallback<List<CartStore>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<CartStore>> response) {
                if (response.isSucceed()) {
                    mStoreList = response.get();
                    view.showStores(mStoreList);
                    // An empty or null result still goes to showStores before the empty state is
                    // set. updateTotalPrice then shows a zero total.
                    if (mStoreList == null || mStoreList.size() == 0) view.setEmptyState(false);
                    updateTotalPrice();
                } else view.showError(response.getMessage());
                // The loading indicator is cleared whether the server reports success or an error,
                // and onFailure clears it too.
                view.setLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int msgStrRes) {
                view.showMessage(msgStrRes);
                view.setLoading(false);
            }
        }, false);
    }

    @Override
    public void loadStoreCoupons(int index) {
        // The store is read before the request is sent and kept as a final local, so the callback
        // shows the name of the store that was asked about.
        final CartStore store = mStoreList.get(index);
        ParcelableRequest<CartCoupon> request;
        request = new ParcelableRequest<>(ApiUrls.CART_COUPON, RequestMethod.GET, CartCoupon.class);
        request.add("shop_id", store.getStoreId());
        httpExecutor.execute(view.getContext(), request, new SimpleResultCallback<CartCoupon>() {
            @Override
            public void onResponse(int what, ApiResponse<CartCoupon> response) {
                if (response.isSucceed()) {
                    CartCoupon cartCoupon = response.get();
                    if (cartCoupon != null) {
                        storeCoupons = cartCoupon.getCouponList();
                        // A missing CartCoupon and an empty coupon list both end in the same "no
                        // coupons" message, and neither opens the coupon view.
                        if (storeCoupons != null && storeCoupons.size() > 0)
                            view.showCoupons(store.getStoreName(),
                                             cartCoupon.getReceivedCount(),
                                             storeCoupons);
                        else view.showMessage(R.string.app_cart_store_coupon_null);
                    } else view.showMessage(R.string.app_cart_store_coupon_null);
                } else view.showError(response.getMessage());
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessage(messageRes);
            }
        });
    }

    @Override
    public void receiveCoupon(int index) {
        // If no coupons have been fetched, or the index is at or beyond the list size, the call
        // quietly does nothing.
        if (storeCoupons != null && storeCoupons.size() > index) {
            StoreCoupon coupon = storeCoupons.get(index);
            RawTextRequest request = new RawTextRequest(ApiUrls.COUPON_RECEIVE, RequestMethod.POST);
            // The coupon id goes both into the URL path and into the "id" parameter.
            request.path(coupon.getId()).add("id", coupon.getId());
            httpExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    // The result is shown as a toast, not through the view. The local coupon list
                    // and its received count are left unchanged.
                    if (response.isSucceed())
                        ToastUtils.showRes(view.getContext(), R.string.app_coupon_get_succeed);
                    else ToastUtils.showText(view.getContext(), response.getMessage());
                }

                @Override
                public void onFailure(int what, @StringRes int messageRes) {
                    ToastUtils.showRes(view.getContext(), messageRes);
                }
            });
        }
    }

    @Override
    public void openStoreDetails(int index) {
        // Reads mStoreList by position, so it expects a loaded list and a valid index.
        ARouter.getInstance().build("/app/store/details")
              .withString("KEY_INPUT_STORE_ID", mStoreList.get(index).getStoreId()).navigation();
    }

    @Override
    public void openGoodsDetails(int storeIndex, int goodsIndex) {
        ARouter.getInstance().build("/app/goods/details")
              .withString("KEY_INPUT_GOODS_ID", mStoreList.get(storeIndex).getGoodsList().get(goodsIndex)
                                               .getGoodsId())
              .navigation();
    }

    @Override
    public void confirmDeleteGoods(final int storeIndex, final int goodsIndex) {
        // The dialog cannot be cancelled, so the user must press a button. Cancel has an empty
        // listener and just closes it, and only Confirm sends the delete.
        AlertDialog.newBuilder(view.getContext()).setCancelable(false)
             .setTitle(R.string.title_dialog).setMessage(R.string.app_cart_delete_sure_goods)
             .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                 }
             })
             .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     deleteGoods(storeIndex, goodsIndex);
                 }
             }).show();
    }

    private void deleteGoods(final int storeIndex, final int goodsIndex) {
        // The goods list and both indices are captured when the call is made, and the callback
        // uses the same indices to remove the item after the server responds.
        final List<CartGoods> goodsList = mStoreList.get(storeIndex).getGoodsList();
        final CartGoods goods = goodsList.get(goodsIndex);
        RawTextRequest request = new RawTextRequest(ApiUrls.CART, RequestMethod.DELETE);
        request.path(goods.getId()).add("id", goods.getId());
        httpExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // When this is the store's last item, the whole store is removed rather than
                    // leaving a store with no goods. The total is recomputed on both branches.
                    if (goodsList.size() > 1) {
                        // Example: a store with three goods where item 1 is deleted is left with
                        // two, and only that store is refreshed. If it had one item, the else
                        // branch removes the whole store.
                        goodsList.remove(goodsIndex);
                        view.notifyStoreChanged(storeIndex);
                        updateTotalPrice();
                    } else {
                        mStoreList.remove(storeIndex);
                        view.notifyStoreRemoved(storeIndex);
                        updateTotalPrice();
                    }
                } else view.showError(response.getMessage());
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showMessage(messageRes);
            }
        });
    }

    @Override
    public void decreaseGoodsCount(final int storeIndex, final int goodsIndex) {
        final CartGoods goods = mStoreList.get(storeIndex).getGoodsList().get(goodsIndex);
        // A buy count of 1 is the lower limit, so the user gets a message and no request is sent.
        if (goods.getBuyCount() == 1) view.showMessage(R.string.app_goods_sku_down_limit);
        else {
            // The new count is sent to the server first and stored locally only on success. For
            // example, a count of 3 sends quantity 2, and setBuyCount(2) runs only when the server
            // accepts it.
            final int newCount = goods.getBuyCount() - 1;
            RawTextRequest request = new RawTextRequest(ApiUrls.CART, RequestMethod.PUT);
            request.path(goods.getId())
                   .add("id", goods.getId()).add("quantity", newCount);
            httpExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        goods.setBuyCount(newCount);
                        view.notifyStoreChanged(storeIndex);
                        updateTotalPrice();
                    } else view.showError(response.getMessage());
                }

                @Override
                public void onFailure(int what, @StringRes int messageRes) {
                    view.showMessage(messageRes);
                }
            });
        }
    }

    @Override
    public void increaseGoodsCount(final int storeIndex, final int goodsIndex) {
        final CartGoods goods = mStoreList.get(storeIndex).getGoodsList().get(goodsIndex);
        // Stock is an upper bound. If the buy count already reaches or exceeds the stock count,
        // increasing is refused.
        if (goods.getBuyCount() >= goods.getStockCount()) view.showMessage(R.string.app_goods_sku_up_limit);
        else {
            // Example: with a buy count of 4 and stock of 5, quantity 5 is sent. Once the count
            // reaches 5, the check above refuses any further increase.
            final int newCount = goods.getBuyCount() + 1;
            RawTextRequest request = new RawTextRequest(ApiUrls.CART, RequestMethod.PUT);
            request.path(goods.getId())
                   .add("id", goods.getId()).add("quantity", newCount);
            httpExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        goods.setBuyCount(newCount);
                        view.notifyStoreChanged(storeIndex);
                        updateTotalPrice();
                    } else view.showError(response.getMessage());
                }

                @Override
                public void onFailure(int what, @StringRes int messageRes) {
                    view.showMessage(messageRes);
                }
            });
        }
    }

    @Override
    public void setGoodsChecked(int storeIndex, int goodsIndex, boolean isChecked) {
        CartStore store = mStoreList.get(storeIndex);
        List<CartGoods> goodsList = store.getGoodsList();
        goodsList.get(goodsIndex).setChecked(isChecked);
        // The store's checked flag is derived from its goods: it is true only when every item is
        // checked. For example, if a store has goods [checked, unchecked] and the second is
        // checked, the flag becomes true. An empty goods list leaves it true.
        boolean checkAll = true;
        for (CartGoods goods : goodsList) {
            if (!goods.isChecked()) {
                checkAll = false;
                break;
            }
        }
        store.setChecked(checkAll);
        view.notifyStoreChanged(storeIndex);
        updateTotalPrice();
    }

    @Override
    public void setStoreChecked(int storeIndex, boolean isChecked) {
        CartStore store = mStoreList.get(storeIndex);
        store.setChecked(isChecked);
        // Checking or unchecking a store applies the same value to each of its goods, so the store
        // flag and its items stay consistent.
        for (CartGoods goods : store.getGoodsList()) goods.setChecked(isChecked);
        view.notifyStoreChanged(storeIndex);
        updateTotalPrice();
    }

    @Override
    public void setAllChecked(boolean isChecked) {
        // With no stores loaded there is nothing to toggle. The empty state is shown and the total
        // is not recomputed.
        if (mStoreList != null && mStoreList.size() > 0) {
            for (CartStore store : mStoreList) {
                store.setChecked(isChecked);
                for (CartGoods goods : store.getGoodsList()) {
                    goods.setChecked(isChecked);
                }
            }
            view.notifyAllChanged();
            updateTotalPrice();
        } else view.setEmptyState(false);
    }

    @Override
    public void confirmDeleteCheckedGoods() {
        AlertDialog.newBuilder(view.getContext()).setCancelable(false)
             .setTitle(R.string.title_dialog)
             .setMessage(R.string.app_cart_delete_sure_goods_list)
             .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                 }
             })
             .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     deleteCheckedGoods();
                 }
             })
             .show();
    }

    private void deleteCheckedGoods() {
        // Checked goods are collected from every store, and all their ids are deleted in one
        // request.
        List<String> idList = new ArrayList<>();
        for (CartStore store : mStoreList) {
            for (CartGoods goods : store.getGoodsList()) if (goods.isChecked()) idList.add(goods.getId());
        }
        if (idList.size() == 0) view.showMessage(R.string.app_cart_delete_null_check);
        else {
            // Example: ids ["a", "b"] become "a,b", which is used as the path segment and as the
            // "id" parameter.
            final String ids = TextUtils.join(",", idList);
            RawTextRequest request = new RawTextRequest(ApiUrls.CART, RequestMethod.DELETE);
            request.path(ids).add("id", ids);
            httpExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    // On success the whole cart is reloaded instead of removing items locally. The
                    // reload also refreshes the total through loadCartList.
                    if (response.isSucceed()) loadCartList();
                    else view.showError(response.getMessage());
                }

                @Override
                public void onFailure(int what, @StringRes int messageRes) {
                    view.showMessage(messageRes);
                }
            });
        }
    }

    @Override
    public void commitCheckedOrder() {
        // Unlike updateTotalPrice, this loop does not skip stores marked invalid.
        List<CartGoods> checkedGoods = new ArrayList<>();
        for (CartStore store : mStoreList) {
            for (CartGoods goods : store.getGoodsList()) if (goods.isChecked()) checkedGoods.add(goods);
        }
        if (checkedGoods.size() == 0) view.showMessage(R.string.app_cart_order_null_check);
        else {
            // Each checked cart entry gives two things: its cart id, for the comma-joined string,
            // and a CommitOrderGoods with its count, goods, SKU and store ids.
            List<String> goodsIds = new ArrayList<>();
            ArrayList<CommitOrderGoods> commitGoodsList = new ArrayList<>();
            for (CartGoods goods : checkedGoods) {
                goodsIds.add(goods.getId());
                CommitOrderGoods item = new CommitOrderGoods();
                item.setCount(goods.getBuyCount());
                item.setGoodsId(goods.getGoodsId());
                item.setSkuId(goods.getSkuId());
                item.setStoreId(goods.getStoreId());
                item.setIsVirtual(0);
                commitGoodsList.add(item);
            }
            String goodsIdsString = goodsIds.size() > 0 ? TextUtils.join(",", goodsIds) : "";
            // Opens order confirmation without changing the cart. The cart is reloaded when an
            // OrderCommitEvent arrives through onOrderCommit.
            ARouter.getInstance().build("/app/order/sure/real")
                  .withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", commitGoodsList)
                  .withString("KEY_INPUT_STRING", goodsIdsString).navigation();
        }
    }

    @Override
    public void clearInvalidGoods(final int index) {
        List<String> idList = new ArrayList<>();
        // Collects every item of the store at this index, checked or not, so the whole store's
        // contents are deleted in one request.
        for (CartGoods goods : mStoreList.get(index).getGoodsList())
            idList.add(goods.getId());
        // 无效商品
        final String ids = TextUtils.join(",", idList);
        RawTextRequest request = new RawTextRequest(ApiUrls.CART, RequestMethod.DELETE);
        request.path(ids).add("id", ids);
        httpExecutor.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.showMessage(R.string.app_cart_invalid_clear_succeed);
                    // After the server confirms, the store itself is removed from the list at the
                    // same index that was passed in.
                    mStoreList.remove(index);
                    view.notifyStoreRemoved(index);
                    updateTotalPrice();
                } else view.showError(response.getMessage());
            }

            @Override
            public void onFailure(int what, int messageRes) {
                view.showMessage(messageRes);
            }
        });
    }

    /**
     * 计算选中总额
     */
    private void updateTotalPrice() {
        // With no stores the total is formatted from 0.0, so the view always gets a value.
        if (mStoreList == null || mStoreList.size() == 0) {
            view.showTotalPrice(FormatUtil.formatCurrency(0.0));
        } else {
            // Only checked goods in stores not marked invalid count toward the total. Each price
            // times count is summed as an int and then divided by 100.0. For example, a price of
            // 1999 with count 2 adds 3998, which is formatted from 39.98.
            int totalFee = 0;
            for (CartStore store : mStoreList)
                if (!store.isInvalid())
                    for (CartGoods goods : store.getGoodsList())
                        if (goods.isChecked()) totalFee += goods.getPrice() * goods.getBuyCount();
            view.showTotalPrice(FormatUtil.formatCurrency(totalFee / 100.0));
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's EventBus registration and releases the request manager. The
        // presenter should not be used after this.
        EventBus.getDefault().unregister(this);
        httpExecutor.release();
    }

}
