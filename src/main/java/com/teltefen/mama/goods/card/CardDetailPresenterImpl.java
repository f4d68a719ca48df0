/*
 * Loads a card's detail, its three newest comments and the user's cart count in one refresh, and
 * forwards each result to the CardDetailView. The loaded CardInfo and comment list are kept as
 * state that later user actions read: collect, share, openStore and buyNow return early while
 * cardInfo is null. Before the first successful detail response, load errors mark the card
 * unavailable. After it, errors only show a message over the old content. All requests go through
 * one HttpQueue, which onDestroy releases.
 */
package com.teltefen.mama.goods.card;

import android.os.Parcelable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.HttpQueue;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.goods.card.CardContract.CardDetailPresenter;
import com.teltefen.mama.goods.card.CardContract.CardDetailView;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.goods.entity.CardRating;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.mine.comment.card.entity.Comment;
import com.teltefen.mama.mine.comment.card.entity.CommentWrapper;
import com.teltefen.mama.util.ShopUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardDetailPresenterImpl implements CardDetailPresenter {

    private CardDetailView view;

    private HttpQueue httpQueue;

    private String cardId;

    /**
     * Null until the first successful detail response; it decides between a full-screen error and
     * a plain message, and collect flips its collected flag in place.
     */
    private CardInfo cardInfo;

    /**
     * The up to three comments from loadComments; toggleZan indexes it by the view's position and
     * mutates the entries in place.
     */
    private List<Comment> mCommentList;

    /**
     * Never null after a successful refresh, because an empty CardRating replaces a missing one.
     */
    private CardRating mCardRating;

    /**
     * The last successfully parsed cart count, kept across refreshes so refreshCartCount can show
     * it without a request.
     */
    private int cartCount;

    public CardDetailPresenterImpl(CardDetailView view) {
        this.view = view;
        httpQueue = new HttpQueue();
    }

    @Override
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void refresh() {
        ParcelableRequest<CardInfo> request = new ParcelableRequest<>(ApiUrls.CARD_INFO, RequestMethod.GET, CardInfo.class);
        // The card id is sent both as a path segment and as the id parameter.
        request.path(cardId)
                .add("id", cardId)
                .add("expand", "desc,imgs,commentStat");
        httpQueue.execute(0, view.getContext(), request, new SimpleResultCallback<CardInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<CardInfo> response) {
                if (response.isSucceed()) {
                    cardInfo = response.get();
                    // Status handling runs first, so the unavailable state and buy button are set
                    // before the card content is shown.
                    updateStatus(cardInfo);
                    view.showCardInfo(cardInfo);
                    view.showCardContents(cardInfo.getCardContentList());

                    ShopUtils.reportShopEvents(cardInfo.getStoreId(), 0x0000f10b, 0x0000f10c);

                    // An empty description sends nothing, so the view keeps whatever description
                    // it showed before.
                    if (!TextUtils.isEmpty(cardInfo.getDes())) {
                        String html = ApiUrls.formatDescription(cardInfo.getDes());
                        view.showDescription(html);
                    }

                    mCardRating = cardInfo.getCardRating();
                    if (mCardRating == null) {
                        mCardRating = new CardRating();
                    }
                    view.showRating(mCardRating);

                } else if (response.getResponseCode() == 404) {
                    view.showUnavailable(true);
                    view.showErrorRes(R.string.app_goods_not_exist);
                }else {
                    // With no card loaded yet there is nothing to show, so the screen is told to
                    // exit; otherwise the old content stays and only the message appears.
                    if(cardInfo == null) {
                        view.showUnavailable(true);
                        view.showErrorAndExit(response.getMessage());
                    } else {
                        view.showErrorMessage(response.getMessage());
                    }
                }
                // Reached on every response branch, so loading is always hidden once the server
                // answers.
                view.showLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                // A network failure follows the same split, but it never exits the screen.
                if(cardInfo == null) {
                    view.showUnavailable(true);
                    view.showErrorRes(resId);
                } else {
                    view.showErrorMessageRes(resId);
                }
                view.showLoading(false);
            }
        }, false);

        // Both requests are issued right after the detail request, without waiting for its answer.
        loadComments();
        loadCartCount();
    }

    /**
     * Status 1 clears the unavailable state, and status 2 or 3 sets it with a matching message.
     * Any other status leaves the view's unavailable state as it was. Buying depends only on
     * quantity: for example, status 3 with quantity 5 shows the deleted message yet still enables
     * buying.
     */
    private void updateStatus(CardInfo cardInfo) {
        boolean buyEnable = false;
        switch (cardInfo.getStatus()) {
            case 1:
                view.showUnavailable(false);
                break;
            case 2:
                view.showUnavailable(true);
                view.showErrorRes(R.string.app_goods_has_ware_room);
                break;
            case 3:
                view.showUnavailable(true);
                view.showErrorRes(R.string.app_goods_has_deleted);
                break;
        }
        buyEnable = cardInfo.getQuantity() > 0;
        view.showBuyEnabled(buyEnable);
    }

    /**
     * Requests page 1 with three comments per page. On a server error or failure it re-shows the
     * previous mCommentList, which is still null if no load has succeeded.
     */
    private void loadComments() {
        ParcelableRequest<CommentWrapper> request = new ParcelableRequest<>(ApiUrls.COMMENT_LIST, RequestMethod.GET, CommentWrapper.class);
        request.add("item_id", cardId)
                .add("page", 1)
                .add("per-page", 3);
        httpQueue.execute(1, view.getContext(), request, new SimpleResultCallback<CommentWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<CommentWrapper> response) {
                if (response.isSucceed()) {
                    CommentWrapper commentWrapper = response.get();
                    mCommentList = commentWrapper.getCommentList();
                    view.showComments(mCommentList);
                } else {
                    showCachedComments();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                showCachedComments();
            }

            private void showCachedComments() {
                view.showComments(mCommentList);
            }
        }, false);
    }

    /**
     * Guests get 0 without a request. For a logged-in user, a body of "7" stores and shows 7. A
     * body that fails to parse keeps and shows the previous value (0 initially). A failure shows 0
     * but leaves the stored count alone.
     */
    private void loadCartCount() {
        if (AccountManager.getInstance().isLogin()) {
            final RawTextRequest request = new RawTextRequest(ApiUrls.CART_COUNT, RequestMethod.GET);
            httpQueue.execute(0, view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        try {
                            int count = Integer.valueOf(response.get());
                            cartCount = count;
                        } catch (Exception ignored) {
                        }
                        view.showCartCount(cartCount);
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int resId) {
                    view.showCartCount(0);
                }
            }, false);
        } else {
            view.showCartCount(0);
        }
    }

    @Override
    public void refreshCartCount() {
        if (AccountManager.getInstance().isLogin()) {
            view.showCartCount(cartCount);
        } else {
            view.showCartCount(0);
        }
    }

    @Override
    public void openCardItem(int position) {
        // The position indexes cardInfo's content list, the same list given to showCardContents;
        // the item is cast to Parcelable to travel as a route extra.
        ARouter.getInstance().build("/app/card/item/details")
                .withParcelable("KEY_CARD_ITEM", (Parcelable) cardInfo.getCardContentList().get(position))
                .navigation();
    }

    @Override
    public void openStore() {
        if (cardInfo == null) {
            return;
        }
        ARouter.getInstance().build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", cardInfo.getStoreId())
                .navigation();
    }

    @Override
    public void collect() {
        if (cardInfo == null) {
            return;
        }

        // The shop event is posted before the request, so it is recorded even when the request
        // fails.
        ShopUtils.postShopEvent(cardInfo.getStoreId(), 5);

        final RequestMethod method;
        // An isCollected of 1 chooses DELETE, and any other value chooses POST; the success branch
        // below checks the same method to set the new state.
        if (cardInfo.getIsCollected() == 1) {
            method = RequestMethod.DELETE;
        } else {
            method = RequestMethod.POST;
        }
        RawTextRequest request = new RawTextRequest(ApiUrls.COLLECT, method);
        request.add("user_id", AccountManager.getInstance().getUser().getUserId()).add("item_id", cardInfo.getId());
        httpQueue.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    if (method == RequestMethod.DELETE) {
                        // Updating the local flag makes the next collect call go the other
                        // direction without reloading the card.
                        cardInfo.setIsCollected(0);
                        view.showCollected(false);
                    } else {
                        cardInfo.setIsCollected(1);
                        view.showCollected(true);
                    }
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showErrorMessageRes(message);
            }
        });
    }

    @Override
    public void share() {
        if (cardInfo == null) {
            return;
        }
        ShopUtils.postShopEvent(cardInfo.getStoreId(), 6);

        // The numeric platform and content codes are passed to ShareHelper unchanged; only the
        // shop id and card id are added as parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", cardInfo.getStoreId());
        params.put("share_id", cardId);
        ShareHelper.with(view.getContext())
                .setPlatforms(10, 11, 20, 22, 30)
                .shareContent(60, params);
    }

    @Override
    public void toggleZan(final int position) {
        // The comment object is captured before the request, so the callback updates that same
        // object even if the list is replaced meanwhile.
        final Comment comment = mCommentList.get(position);
        // An isZan of 0 adds a like with POST, and any other value removes it with DELETE. The
        // count and flag change only after success: a count of 4 that is not liked becomes 5 with
        // isZan 1.
        if (comment.getIsZan() == 0) {
            RawTextRequest request = new RawTextRequest(ApiUrls.ZAN_ADD, RequestMethod.POST);
            request.path(comment.getId())
                    .add("id", comment.getId());
            httpQueue.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        comment.setZanCount(comment.getZanCount() + 1);
                        comment.setIsZan(1);
                        view.notifyCommentChanged(position);
                    } else {
                        view.showErrorMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int exception) {
                    view.showErrorMessageRes(exception);
                }
            });
        } else {
            RawTextRequest request = new RawTextRequest(ApiUrls.ZAN_REMOVE, RequestMethod.DELETE);
            request.path(comment.getId())
                    .add("id", comment.getId());
            httpQueue.execute(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        // For example, a liked count of 5 becomes 4 and isZan resets to 0.
                        comment.setZanCount(comment.getZanCount() - 1);
                        comment.setIsZan(0);
                        view.notifyCommentChanged(position);
                    } else {
                        view.showErrorMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int exception) {
                    view.showErrorMessageRes(exception);
                }
            });
        }
    }

    @Override
    public void buyNow() {
        if (cardInfo == null) {
            return;
        }
        // The seller check comes before the login check; it returns false for guests, so they fall
        // through to the login prompt.
        if (checkIsSeller()) {
            return;
        }
        if (!AccountManager.getInstance().isLogin()) {
            ToastUtils.showToast(view.getContext(), R.string.app_error_please_user_login);
            ARouter.getInstance().build("/app/user/login").navigation();
        } else {
            // 跳转到确认订单
            CommitOrderGoods commitOrderGoods = new CommitOrderGoods();
            // The order is always one unit of this card, flagged virtual, for the card's store.
            commitOrderGoods.setCount(1);
            commitOrderGoods.setGoodsId(cardId);
            commitOrderGoods.setStoreId(cardInfo.getStoreId());
            commitOrderGoods.setIsVirtual(1);

            ArrayList<CommitOrderGoods> commitOrderGoodsList = new ArrayList<>();
            commitOrderGoodsList.add(commitOrderGoods);

            // The confirm-order route gets both the full card and the one-item goods list.
            ARouter.getInstance().build("/app/card/sure")
                    .withParcelable("KEY_CARD", cardInfo)
                    .withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", commitOrderGoodsList)
                    .navigation();
        }
    }

    /**
     * 校验是否是卖家，如果是卖家不能进行购买
     */
    private boolean checkIsSeller() {
        if (!AccountManager.getInstance().isLogin()) {
            return false;
        }
        // The seller is the logged-in user whose id equals the card's userId; that user gets a
        // message and cannot buy.
        if (AccountManager.getInstance().getUser().getUserId().equals(cardInfo.getUserId())) {
            view.showErrorMessageRes(R.string.app_goods_buy_seller_not);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the queue shared by every request this presenter started.
        httpQueue.release();
    }
}
