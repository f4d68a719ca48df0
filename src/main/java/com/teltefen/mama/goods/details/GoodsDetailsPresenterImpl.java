/*
 * Drives a product details screen by fetching the product, its coupons, rating, first comments and
 * cart count, pushing each result into the GoodsDetailsView, and turning user actions (favourite,
 * like, share, coupon claim, add to cart, buy, consult, call) into further requests or route
 * navigations. setGoodsId must come before loadGoodsDetails, because every request started there
 * uses goodsId. The details response is the hub: it fills goodsDetails, which coupons, rating,
 * shipping, the dialogs and order building all read. So those follow-up loads start only from its
 * success path, and the public actions that read it return early while it is still null. Fields
 * cache the last good coupon list, comment list, rating and cart count, so later failures can show
 * them again and taps can index into them.
 */
package com.teltefen.mama.goods.details;

import android.Manifest;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.PhoneDialer;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.goods.contract.GoodsDetailsPresenter;
import com.teltefen.mama.goods.contract.GoodsDetailsView;
import com.teltefen.mama.goods.GoodsRequest;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.CommentWrapper;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.goods.entity.GoodsRating;
import com.teltefen.mama.mine.entity.PromotionWrapper;
import com.teltefen.mama.store.entity.StoreCoupon;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.util.ShopUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every asynchronous callback below reads and writes the fields of this one instance, so an action
 * always sees the state left by the latest completed response.
 */
public class GoodsDetailsPresenterImpl implements GoodsDetailsPresenter {

    /**
     * Receives every result and error, and also supplies the Context for requests, dialogs and
     * resource strings.
     */
    private GoodsDetailsView view;
    /**
     * Runs every request in this presenter and is released in onDestroy.
     */
    private RequestManager requestManager;
    /**
     * Set only by setGoodsId; used as path and id of the details request and as item_id for rating
     * and comments.
     */
    private String goodsId;
    /**
     * Null until the first successful details response; the null check tells first-load failures
     * (status screen) from refresh failures (toast) and guards the user actions.
     */
    private GoodsDetailsInfo goodsDetails;
    /**
     * Last rating shown; the fallback replaces it only while it is still null.
     */
    private GoodsRating goodsRating;
    /**
     * Last coupon list from a successful load; receiveCoupon resolves a tapped position against
     * it.
     */
    private List<StoreCoupon> mCouponList;
    /**
     * Last comment list from a successful load; toggleCommentZan resolves a tapped position
     * against it.
     */
    private List<Comment> mCommentList;
    /**
     * Last parsed cart count, starting at 0; updateCartCount shows it again without a request.
     */
    private int cartCount;

    public GoodsDetailsPresenterImpl(GoodsDetailsView view) {
        this.view = view;
        this.requestManager = new RequestManager(5);
    }

    @Override
    public void setGoodsId(String id) {
        // Only stores the id; nothing is requested until loadGoodsDetails.
        goodsId = id;
    }
    @Override
    public void loadGoodsDetails() {
        // Both the path segment and the id parameter carry goodsId, and expand asks for the listed
        // extra fields in the same response.
        GoodsRequest request = new GoodsRequest(ApiUrls.goodsDetailsUrl, RequestMethod.GET);
        request.path(goodsId)
                .add("id", goodsId)
                .add("expand", "desc,skus,prop_imgs,item_imgs");
        // loadCommentsInternal and loadCartCount are started right after this call, without
        // waiting for its result.
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<GoodsDetailsInfo>() {
                    @Override
                    public void onResponse(int what, ApiResponse<GoodsDetailsInfo> result) {
                        if (result.isSucceed()) {
                            // Stored first, because updateActionButtons, the follow-up loads and
                            // all later actions read the field rather than the local result.
                            goodsDetails = result.get();
                            // The headers are passed so virtual goods are checked against the
                            // server's Date header instead of the device clock.
                            updateActionButtons(goodsDetails, result.getHeaders());
                            view.showConsultDetails(goodsDetails);
                            ShopUtils.reportShopEvents(goodsDetails.getStoreId(), 61707, 61708);
                            // An empty description skips showDescription, so the view keeps
                            // whatever it showed before.
                            if (!TextUtils.isEmpty(goodsDetails.getDesc())) {
                                String desc = ApiUrls.formatDescription(goodsDetails.getDesc());
                                view.showDescription(desc);
                            }
                            // Coupons and rating start only here because both need goodsDetails:
                            // the store and item ids, and the fallback rating score.
                            loadCoupons();
                            loadRating();
                        } else if (result.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                            view.setUnavailable(true);
                            view.showStatus(R.string.app_goods_not_exist);
                        } else {
                            // With nothing loaded yet, the whole screen becomes unavailable with
                            // the server message. After an earlier success, only a toast appears
                            // and the shown product stays.
                            if (goodsDetails == null) {
                                view.setUnavailable(true);
                                view.showStatusText(result.getMessage());
                            } else {
                                view.showToast(result.getMessage());
                            }
                        }

                        // Reached on every branch of onResponse, just as onFailure hides it below.
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int what, int msgId) {
                        // Same split as in onResponse: a status screen on first load, a toast once
                        // details exist.
                        if (goodsDetails == null) {
                            view.setUnavailable(true);
                            view.showStatus(msgId);
                        } else {
                            view.showToast(msgId);
                        }

                        view.hideLoading();
                    }
                }, false);
        // These two need only goodsId and the login state, so they run in parallel with the
        // details request.
        loadCommentsInternal();
        loadCartCount();
    }
    /**
     * 更新ActionButton
     */
    private void updateActionButtons(GoodsDetailsInfo goodsDetails, Headers headers) {
        // Status 1 re-enables the screen, while 2 and 3 disable it with a status message. Any
        // other value leaves availability as it was.
        switch (goodsDetails.getStatus()) {
            case 1: view.setUnavailable(false); break;
            case 2: view.setUnavailable(true); view.showStatus(R.string.app_goods_has_ware_room); break;
            case 3: view.setUnavailable(true); view.showStatus(R.string.app_goods_has_deleted); break;
        }
        // Only the value 1 counts as virtual. Virtual goods get a consult action and a use window;
        // other goods get a cart action, a stock check and a shipping prompt.
        boolean isVirtual = goodsDetails.getIsVirtual() == 1;
        if (isVirtual) {
            // 虚拟商品
            view.setActionText(R.string.app_goods_ask_goods);
            // Headers.getDate is in milliseconds, so dividing by 1000 gives seconds, the unit the
            // use times are compared in.
            long currentTime = headers.getDate() / 1000;
            // 是否在使用时间之内，否的话禁用购买
            boolean enabled = currentTime > goodsDetails.getUseStartTime() && currentTime < goodsDetails.getUseEndTime();
            view.setBuyNowEnabled(enabled);
            view.setConsultEnabled(enabled);
            // 更新使用时间
            String startTime = DateUtil.formatDate(new Date(goodsDetails.getUseStartTime() * 1000L), "yyyy-MM-dd");
            String endTime = DateUtil.formatDate(new Date(goodsDetails.getUseEndTime() * 1000L), "yyyy-MM-dd");
            String useTime = view.getContext().getString(R.string.app_goods_virtual_time, startTime, endTime);
            // For virtual goods the prompt line shows the use window. For other goods it is filled
            // by loadShippingCondition instead.
            view.setPromptText(useTime);
        } else {
            // 不是虚拟商品
            loadShippingCondition();
            view.setActionText(R.string.app_goods_add_cart);
            // A stock count of 0 or less disables add-to-cart, buy-now and consult together.
            boolean enabled = goodsDetails.getStockCount() > 0;
            view.setAddCartEnabled(enabled);
            view.setBuyNowEnabled(enabled);
            view.setConsultEnabled(enabled);
        }
    }
    /**
     * 加载优惠券
     */
    private void loadCoupons() {
        // The store id goes in both the path and the id parameter, and item_id ties the query to
        // this product.
        ListRequest<StoreCoupon> request = new ListRequest<>(ApiUrls.storeCouponsUrl, RequestMethod.GET, StoreCoupon.class);
        request.path(goodsDetails.getStoreId())
                .add("id", goodsDetails.getStoreId())
                .add("item_id", goodsDetails.getId());
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<List<StoreCoupon>>() {
                    @Override
                    public void onResponse(int what, ApiResponse<List<StoreCoupon>> result) {
                        if (result.isSucceed()) {
                            // Cached so receiveCoupon can turn a tapped position into a coupon id.
                            mCouponList = result.get();
                            view.showCoupons(mCouponList);
                        } else {
                            // Every non-success path passes null to the view, while mCouponList
                            // keeps its previous contents.
                            view.showCoupons(null);
                        }
                    }

                    @Override
                    public void onFailure(int what, int msgId) {
                        view.showCoupons(null);
                    }
                }, false);
    }
    /**
     * 加载商品评分
     */
    private void loadRating() {
        ParcelableRequest<GoodsRating> request = new ParcelableRequest<>(ApiUrls.goodsRatingUrl, RequestMethod.GET, GoodsRating.class);
        // Keyed by goodsId, not by goodsDetails.getId().
        request.add("item_id", goodsId);
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<GoodsRating>() {
                    @Override
                    public void onResponse(int what, ApiResponse<GoodsRating> result) {
                        if (result.isSucceed()) {
                            goodsRating = result.get();
                            // A successful response with no body falls back the same way as a
                            // failure.
                            if (goodsRating != null) {
                                view.showRating(goodsRating);
                            } else {
                                applyDefaultRating();
                            }
                        } else {
                            applyDefaultRating();
                        }
                    }

                    @Override
                    public void onFailure(int what, int msgId) {
                        applyDefaultRating();
                    }

                    // Shared fallback for every non-success path. It reads goodsDetails, which is
                    // set because this request starts only after the details succeed.
                    private void applyDefaultRating() {
                        // 如果商品评价加载失败
                        if (goodsRating == null) {
                            goodsRating = new GoodsRating();
                            goodsRating.setCount(0);
                            goodsRating.setOneCount(0);
                            goodsRating.setTwoCount(0);
                            goodsRating.setThreeCount(0);
                            goodsRating.setFourCount(0);
                            goodsRating.setFiveCount(0);
                            // The fallback score is 5.0 when getIsBdt returns 1, and 3.0
                            // otherwise.
                            goodsRating.setScore(goodsDetails.getIsBdt() == 1 ? 5.0F : 3.0F);
                        }
                        view.showRating(goodsRating);
                    }
                }, false);
    }
    /**
     * 加载商品评论
     */
    private void loadCommentsInternal() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.commentsUrl, RequestMethod.GET, CommentWrapper.class);
        // Only page 1 with per-page 3 is requested, so mCommentList holds just what this single
        // page returns.
        request.add("item_id", goodsId).add("has_pic", 0).add("page", 1).add("per-page", 3);
        // Passes 1 as the what value where the other loads pass 0; the callbacks here ignore it.
        requestManager.execute(1, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> result) {
                if (result.isSucceed()) {
                    CommentWrapper comments = result.get();
                    // Replaces the list that toggleCommentZan indexes into by position.
                    mCommentList = comments.getCommentList();
                    view.showComments(mCommentList);
                } else {
                    showCachedComments();
                }
            }

            @Override
            public void onFailure(int what, int msgId) {
                showCachedComments();
            }

            // Shows the last successful list again, which is null if no load has succeeded yet.
            private void showCachedComments() {
                view.showComments(mCommentList);
            }
        }, false);
    }
    /**
     * 加载购物车数量
     */
    private void loadCartCount() {
        // Guests are shown 0 without a request.
        if (AccountManager.getInstance().isLoggedIn()) {
            RawTextRequest request = new RawTextRequest(ApiUrls.cartCountUrl, RequestMethod.GET);
            requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> result) {
                    if (result.isSucceed()) {
                        try {
                            // A body that is not an integer is ignored, so the previous cartCount
                            // is shown again.
                            cartCount = Integer.valueOf(result.get());
                        } catch (Exception ignore) {
                            // no op
                        }
                        view.setCartCount(cartCount);
                    }
                }

                @Override
                public void onFailure(int what, int msgId) {
                    // A network failure shows 0 but leaves cartCount unchanged, so a later
                    // updateCartCount can bring back the old value.
                    view.setCartCount(0);
                }
            }, false);
        } else {
            view.setCartCount(0);
        }
    }
    /**
     * 加载配送条件
     */
    private void loadShippingCondition() {
        RawTextRequest request = new RawTextRequest(ApiUrls.storeShippingUrl, RequestMethod.GET);
        String storeId = goodsDetails.getStoreId();
        // Only the two named fields are requested, and the answer is read from the raw JSON text
        // with fastjson instead of a typed entity.
        request.path(storeId).add("id", storeId).add("fields", "free_shipping_condition,id");
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> result) {
                if (result.isSucceed()) {
                    try {
                        JSONObject shipping = JSON.parseObject(result.get());
                        // If parsing throws, the exception is swallowed and the prompt keeps its
                        // previous text.
                        view.setPromptText(shipping.getString("free_shipping_condition"));
                    } catch (Exception ignore) { }
                }
            }

            // Failures are silent; the prompt keeps what updateActionButtons or an earlier load
            // set.
            @Override
            public void onFailure(int what, int msgId) {
            }
        }, false);
    }
    @Override
    public void updateCartCount() {
        if (AccountManager.getInstance().isLoggedIn()) {
            view.setCartCount(cartCount);
        } else {
            view.setCartCount(0);
        }
    }
    @Override
    public void openStore() {
        if (goodsDetails == null) {
            return;
        }
        // Navigates by route path with the store id as the only extra.
        ARouter.getInstance().build("/app/store/details").withString("KEY_INPUT_STORE_ID", goodsDetails.getStoreId()).navigation();
    }
    @Override
    public void collect() {
        if (goodsDetails == null) {
            return;
        }
        // The event is posted before the request, so it is sent whether or not the request
        // succeeds.
        ShopUtils.postShopEvent(goodsDetails.getStoreId(), 5);
        // The current flag picks the verb: 1 sends DELETE to remove the favourite, and any other
        // value sends POST to add it.
        RequestMethod method = goodsDetails.getIsCollected() == 1 ? RequestMethod.DELETE : RequestMethod.POST;
        RawTextRequest request = new RawTextRequest(ApiUrls.collectUrl, method);
        request.add("user_id", AccountManager.getInstance().getUser().getUserId())
                .add("item_id", goodsDetails.getId());
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> result) {
                if (result.isSucceed()) {
                    // The verb captured at send time decides the new state: DELETE sets flag 0 and
                    // false, POST sets flag 1 and true.
                    if (method == RequestMethod.DELETE) {
                        goodsDetails.setIsCollected(0);
                        view.setCollected(false);
                    } else {
                        goodsDetails.setIsCollected(1);
                        view.setCollected(true);
                    }
                } else {
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int msgId) {
                view.showToast(msgId);
            }
        });
    }
    /**
     * 分享
     */
    @Override
    public void share() {
        if (goodsDetails == null) {
            return;
        }
        // The event is posted before sharing starts, regardless of how sharing ends.
        ShopUtils.postShopEvent(goodsDetails.getStoreId(), 6);
        // The share parameters carry the store id and goodsId; the platform and content codes are
        // handed to ShareHelper unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", goodsDetails.getStoreId());
        params.put("share_id", goodsId);
        ShareHelper.of(view.getContext())
                .setPlatforms(10, 11, 20, 22, 30)
                .shareContent(60, params);
    }
    /**
     * 商品评论点赞
     */
    @Override
    public void toggleCommentZan(int position) {
        // position must index mCommentList as last passed to showComments.
        final Comment comment = mCommentList.get(position);
        // A getIsZan of 1 sends DELETE, and any other value sends POST.
        RawTextRequest request = new RawTextRequest(ApiUrls.commentZanUrl, comment.getIsZan() == 1 ? RequestMethod.DELETE : RequestMethod.POST);
        request.add("comment_id", comment.getId())
                .add("user_id", AccountManager.getInstance().getUser().getUserId());
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> result) {
                if (result.isSucceed()) {
                    // The count changes before the flag flips, because both expressions read the
                    // old flag. Flag 1 with count 5 becomes count 4 and flag 0; flag 0 with count
                    // 5 becomes 6 and 1.
                    comment.setZanCount(comment.getIsZan() == 1 ? comment.getZanCount() - 1 : comment.getZanCount() + 1);
                    comment.setIsZan(comment.getIsZan() == 1 ? 0 : 1);
                    // Only the position is passed, so the view must redraw from the same Comment
                    // object held in mCommentList.
                    view.updateCommentZan(position);
                } else {
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int msgId) {
                view.showToast(msgId);
            }
        });
    }
    @Override
    public void receiveCoupon(int position) {
        RawTextRequest request = new RawTextRequest(ApiUrls.couponReceiveUrl, RequestMethod.POST);
        // Looked up before sending, from the list cached by loadCoupons, so position must be valid
        // there.
        String id = mCouponList.get(position).getId();
        request.path(id).add("id", id);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> result) {
                if (result.isSucceed()) {
                    // Success shows only a toast; the coupon list is not reloaded.
                    view.showToast(R.string.app_coupon_get_succeed);
                } else {
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int msgId) {
                view.showToast(msgId);
            }
        });
    }
    /**
     * 是否不能购买，不能时提示原因
     */
    private boolean checkBuyable() {
        // Returns true when buying must be blocked, after showing why. Guests always get false,
        // and their login is checked later in the dialog callbacks.
        boolean result = false;
        if (AccountManager.getInstance().isLoggedIn()) {
            // A signed-in user whose id equals the product's user id is blocked.
            if (AccountManager.getInstance().getUser().getUserId().equals(goodsDetails.getUserId())) {
                view.showToast(R.string.app_goods_buy_seller_not);
                result = true;
            } else if (goodsDetails.getPrice() <= 0L) {
                view.showToast(R.string.app_goods_details_price_negotiable_contact);
                result = true;
            }
        }
        return result;
    }
    @Override
    public void showSkuDialog() {
        if (goodsDetails == null) {
            return;
        }
        // checkBuyable has already shown its toast when it returns true.
        if (checkBuyable()) {
            return;
        }
        // The dialog gets mode 2 here, 0 from showAddToCartDialog and 1 from showBuyDialog. This
        // callback overrides both addToCart and buyNow.
        SkuSelectDialog dialog = new SkuSelectDialog(view.getContext(), goodsDetails, 2, new SkuSelectDialog.NoOpSkuSelectCallback() {
            @Override
            public void addToCart(String skuId, int cartCount) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    GoodsDetailsPresenterImpl.this.addToCart(cartCount, skuId);
                } else {
                    // Guests get a toast and the login route instead of a request.
                    ToastUtils.show(view.getContext(), R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }

            @Override
            public void buyNow(String skuId, int cartCount) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    GoodsDetailsPresenterImpl.this.buyNow(cartCount, skuId);
                } else {
                    ToastUtils.show(view.getContext(), R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
        });
        dialog.show();
    }
    /**
     * 弹出选择SKU、加入购物车对话框
     */
    @Override
    public void showAddToCartDialog() {
        if (goodsDetails == null) {
            return;
        }
        if (checkBuyable()) {
            return;
        }
        // 虚拟直接提交预定信息
        if (goodsDetails.getIsVirtual() == 1) {
            loadStoreForConsult();
        } else {
            // Mode 0 with only addToCart overridden.
            SkuSelectDialog dialog = new SkuSelectDialog(view.getContext(), goodsDetails, 0, new SkuSelectDialog.NoOpSkuSelectCallback() {
                @Override
                public void addToCart(String skuId, int cartCount) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        GoodsDetailsPresenterImpl.this.addToCart(cartCount, skuId);
                    } else {
                        ToastUtils.show(view.getContext(), R.string.app_error_please_user_login);
                        ARouter.getInstance().build("/app/user/login").navigation();
                    }
                }
            });
            dialog.show();
        }
    }
    /**
     * 加载商铺电话
     */
    private void loadStoreForConsult() {
        ParcelableRequest<StoreDetailsInfo> request = new ParcelableRequest<>(ApiUrls.storeDetailsUrl, RequestMethod.GET, StoreDetailsInfo.class);
        // Requests only the listed store fields, and passes true as the last argument where the
        // background loads pass false.
        request.path(goodsDetails.getStoreId())
                .add("id", goodsDetails.getStoreId())
                .add("fields", "id,video_id,telphone,daodian_promotion");
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<StoreDetailsInfo>() {
                    @Override
                    public void onResponse(int what, ApiResponse<StoreDetailsInfo> result) {
                        if (result.isSucceed()) {
                            // The consult dialog is built only from a successful store response.
                            showConsultDialog(result.get());
                        } else {
                            view.showToast(result.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(int what, int msgId) {
                        view.showToast(msgId);
                    }
                }, true);
    }
    /**
     * 显示商品咨询对话框
     */
    private void showConsultDialog(final StoreDetailsInfo storeDetails) {
        // storeDetails is final so both listener methods can read it.
        ConsultGoodsDialog consultDialog = new ConsultGoodsDialog(view.getContext(), storeDetails, new ConsultGoodsDialog.ConsultListener() {
            @Override
            public void submitPhone(String phone) {
                //这里调用接口提交联系电话
                submitConsult(phone);
            }

            @Override
            public void callPhone() {
                // An empty phone shows a toast and dials nothing.
                String storePhone = storeDetails.getTelphone();
                if (TextUtils.isEmpty(storePhone)) {
                    ToastUtils.show(view.getContext(), R.string.app_store_details_phone_null);
                    return;
                }
                // 拨打商铺电话
                callStore(storePhone);
            }
        });
        consultDialog.show();
    }
    /**
     * 发送预定信息
     */
    private void submitConsult(String phone) {
        // Posts the user id, store id and entered phone with type 1. Only success or failure is
        // used; the parsed body is not read.
        ParcelableRequest<PromotionWrapper> request = new ParcelableRequest<>(ApiUrls.consultUrl, RequestMethod.POST, PromotionWrapper.class);
        request.add("user_id", AccountManager.getInstance().getUser().getUserId())
                .add("shop_id", goodsDetails.getStoreId())
                .add("mobile", phone)
                .add("type", 1);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<PromotionWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<PromotionWrapper> result) {
                if (result.isSucceed()) {
                    // Every non-success outcome shows the same consult-failed toast instead of the
                    // server message.
                    view.showToast(R.string.app_goods_consult_success);
                } else {
                    view.showToast(R.string.app_goods_consult_failed);
                }
            }

            @Override
            public void onFailure(int what, int msgId) {
                view.showToast(R.string.app_goods_consult_failed);
            }
        });
    }
    @Override
    public void showBuyDialog() {
        if (goodsDetails == null) {
            return;
        }
        if (checkBuyable()) {
            return;
        }
        // Mode 1 with only buyNow overridden; the callback's count is passed first to the private
        // buyNow.
        SkuSelectDialog dialog = new SkuSelectDialog(view.getContext(), goodsDetails, 1, new SkuSelectDialog.NoOpSkuSelectCallback() {
            @Override
            public void buyNow(String skuId, int count) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    GoodsDetailsPresenterImpl.this.buyNow(count, skuId);
                } else {
                    ToastUtils.show(view.getContext(), R.string.app_error_please_user_login);
                    ARouter.getInstance().build("/app/user/login").navigation();
                }
            }
        });
        dialog.show();
    }
    /**
     * 加入购物车
     */
    private void addToCart(int count, @Nullable String skuId) {
        // Reads goodsDetails, which the calling dialog entry points have already null-checked.
        RawTextRequest request = new RawTextRequest(ApiUrls.addCartUrl, RequestMethod.POST);
        request.add("shop_id", goodsDetails.getStoreId())
                .add("item_id", goodsDetails.getId())
                .add("quantity", count);
        // skuId is optional: null or empty leaves sku_id out.
        if (!TextUtils.isEmpty(skuId)) {
            request.add("sku_id", skuId);
        }
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> result) {
                if (result.isSucceed()) {
                    // A successful add reloads the count from the server instead of incrementing
                    // cartCount locally.
                    loadCartCount();
                    view.showToast(R.string.app_goods_add_cart_succeed);
                } else {
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int msgId) {
                view.showToast(msgId);
            }
        });
    }
    private void buyNow(int count, @Nullable String skuId) {
        // Builds one order line from the dialog's choice and the loaded details; skuId may be null
        // here.
        CommitOrderGoods goods = new CommitOrderGoods();
        goods.setCount(count);
        goods.setSkuId(skuId);
        goods.setGoodsId(goodsId);
        goods.setStoreId(goodsDetails.getStoreId());
        goods.setIsVirtual(goodsDetails.getIsVirtual());
        ArrayList<CommitOrderGoods> goodsList = new ArrayList<>();
        goodsList.add(goods);
        // Only the route differs between virtual and other goods; both get the same one-element
        // list.
        if (goodsDetails.getIsVirtual() == 1) {
            // 虚拟商品预订
            ARouter.getInstance().build("/app/order/sure/virtual").withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", goodsList).navigation();
        } else {
            // 实物商品购买
            ARouter.getInstance().build("/app/order/sure/real").withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", goodsList).navigation();
        }
    }

    private void callStore(final String phone) {
        // Asks for the CALL_PHONE runtime permission on each call, and dials only in the granted
        // callback.
        AndPermission.with(view.getContext()).runtime().permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        PhoneDialer.dial(view.getContext(), phone);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial, an explanation dialog opens instead of dialing.
                        showCallPermissionDialog(phone);
                    }
                })
                .start();
    }

    /**
     * 打电话权限提示框
     */
    private void showCallPermissionDialog(final String phone) {
        AlertDialog.newBuilder(view.getContext())
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_store_list_navigation_permission_failed)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the permission settings screen. On return, CALL_PHONE is checked
                        // again, and the number is dialed only if it is now granted; otherwise
                        // nothing happens.
                        AndPermission.with(view.getContext()).runtime().setting()
                                .onComeback(new Setting.Action() {
                                    @Override
                                    public void onAction() {
                                        if (AndPermission.hasPermissions(view.getContext(), Manifest.permission.CALL_PHONE)) {
                                            PhoneDialer.dial(view.getContext(), phone);
                                        }
                                    }
                                })
                                .start();
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        // Call this when the view goes away, since the pending callbacks write to the view through
        // this presenter.
        requestManager.release();
    }

}
