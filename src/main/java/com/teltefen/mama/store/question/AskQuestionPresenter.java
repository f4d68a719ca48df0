/*
 * Checks a question and submits it for one shop in two chained network calls. An empty question is
 * rejected at once. Otherwise the shop's owner is fetched first, and the question is posted only
 * when that owner differs from the signed-in user. setShopId must be called before askQuestion,
 * because both requests read shopId. Each path ends in one view callback: an error, the
 * empty-question error or onAskSuccess.
 */
package com.teltefen.mama.store.question;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

public class AskQuestionPresenter implements QuestionContract.AskPresenter {

    private QuestionContract.AskView view;
    private RequestManager requestHelper;
    /**
     * Set through setShopId. Both requests read it: it is the path segment and id parameter of the
     * shop-info request, and the shop_id field of the post.
     */
    private String shopId;

    public AskQuestionPresenter(QuestionContract.AskView view) {
        this.view = view;
        requestHelper = new RequestManager();
    }

    @Override
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void askQuestion(final String question) {
        if (TextUtils.isEmpty(question)) {
            view.showEmptyQuestionError();
        } else {
            // Load the shop owner first: a seller may not ask questions in their own shop.
            RawTextRequest request = new RawTextRequest(ApiUrls.URL_STORE_INFO, RequestMethod.GET);
            // Only id and user_id are asked for, because the owner check needs nothing else.
            request.path(shopId).add("id", shopId).add("fields", "id,user_id");
            requestHelper.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        JSONObject jsonObject = JSON.parseObject(response.get());
                        String userId = jsonObject.getString("user_id");
                        // If the shop's owner id matches the signed-in account's user id, the flow
                        // stops here with an error and no POST is sent.
                        if (userId.equals(AccountManager.getInstance().getUserToken().getUserId())) {
                            view.showErrorRes(R.string.app_store_question_ask_seller_not);
                        } else {
                            postQuestion(question);
                        }
                    } else {
                        view.showError(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, @StringRes int resId) {
                    view.showErrorRes(resId);
                }
            });
        }
    }

    /**
     * Second step, reached only after the owner check passes. It posts the shop id, the current
     * user's id and the text, and calls onAskSuccess only when the server reports success.
     */
    private void postQuestion(String question) {
        RawTextRequest request = new RawTextRequest(ApiUrls.URL_STORE_QUESTION, RequestMethod.POST);
        request.add("shop_id", shopId)
                .add("user_id", AccountManager.getInstance().getUserToken().getUserId())
                .add("question", question);
        requestHelper.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onAskSuccess();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorRes(resId);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hands the queued requests to RequestManager for release; call this when the view is
        // destroyed.
        requestHelper.release();
    }

}
