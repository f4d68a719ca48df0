/*
 * Loads a shop's questions in pages of 30 and keeps the combined list, which it passes to the
 * view. loadFirstPage replaces the list and the current Page, and always ends the refresh state
 * with setLoading(false). loadNextPage asks for the page after mPage's current one and appends to
 * the same list object the view already holds, then calls showPage. setShopId must come before any
 * load.
 */
package com.teltefen.mama.store.question;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.entity.StoreQuestion;
import com.teltefen.mama.store.entity.StoreQuestionWrapper;

import java.util.List;

public class StoreQuestionListPresenter implements QuestionContract.QuestionListPresenter {

    private QuestionContract.QuestionListView view;

    private RequestManager requestHelper;

    /**
     * The same instance is given to the view through showQuestions. loadNextPage appends to it in
     * place, and a first-page reload replaces it.
     */
    private List<StoreQuestion> mQuestionList;

    /**
     * Paging state from the latest successful response. loadNextPage reads it, so a first page
     * must have loaded first.
     */
    private Page mPage;

    private String shopId;

    public StoreQuestionListPresenter(QuestionContract.QuestionListView view) {
        this.view = view;
        requestHelper = new RequestManager();
    }

    @Override
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void loadFirstPage() {
        ParcelableRequest<StoreQuestionWrapper> request;
        request = new ParcelableRequest<>(ApiUrls.URL_STORE_QUESTION, RequestMethod.GET, StoreQuestionWrapper.class);
        // Always asks for page 1 and replaces the list, so it also serves as a full reload.
        request.add("shop_id", shopId).add("page", 1).add("per-page", 30);
        requestHelper.enqueue(view.getContext(), request, new SimpleResultCallback<StoreQuestionWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreQuestionWrapper> response) {
                if (response.isSucceed()) {
                    StoreQuestionWrapper wrapper = response.get();
                    mQuestionList = wrapper.getQuestionList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);
                    view.showQuestions(mQuestionList, mPage);
                } else {
                    view.showError(response.getMessage());
                }
                view.setLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorRes(resId);
                view.setLoading(false);
            }
        });
    }

    @Override
    public void loadNextPage() {
        ParcelableRequest<StoreQuestionWrapper> request;
        request = new ParcelableRequest<>(ApiUrls.URL_STORE_QUESTION, RequestMethod.GET, StoreQuestionWrapper.class);
        // Example: after page 2 has loaded, getCurrentPage() returns 2, so this asks for page 3.
        request.add("shop_id", shopId).add("page", mPage.getCurrentPage() + 1).add("per-page", 30);
        final List<StoreQuestion> pagedList = mQuestionList;
        requestHelper.enqueue(0, view.getContext(), request, new SimpleResultCallback<StoreQuestionWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreQuestionWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mQuestionList) {
                    return;
                }
                if (response.isSucceed()) {
                    StoreQuestionWrapper wrapper = response.get();
                    List<StoreQuestion> questionList = wrapper.getQuestionList();
                    // A null or empty page means there is nothing more to add. mPage stays as it
                    // was, and load-more is ended rather than advanced.
                    if (questionList != null && questionList.size() > 0) {
                        mQuestionList.addAll(questionList);
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage.getCurrentPage() + 1);
                        view.showPage(mPage);
                    } else {
                        view.endLoadMore();
                    }
                } else {
                    view.showError(response.getMessage());
                    // Both failure paths also call endLoadMore, so the view's load-more state is
                    // closed whatever the outcome.
                    view.endLoadMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorRes(resId);
                view.endLoadMore();
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        requestHelper.release();
    }

}
