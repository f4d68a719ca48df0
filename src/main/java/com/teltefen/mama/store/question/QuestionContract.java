/*
 * Pairs the views and presenters of two shop question screens: a paged question list and an ask
 * form. Each presenter gets its shop id through setShopId before loading or asking, and reports
 * back only through its view interface.
 */
package com.teltefen.mama.store.question;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.store.entity.StoreQuestion;

import java.util.List;

public final class QuestionContract {

    public interface QuestionListView extends BaseView {
        void showQuestions(List<StoreQuestion> questionList, Page page);

        void showPage(Page page);

        /**
         * The presenter calls this with false once a first-page load finishes, whether it
         * succeeded or failed.
         */
        void setLoading(boolean isLoading);

        void endLoadMore();
    }

    public interface QuestionListPresenter extends BasePresenter {
        void setShopId(String shopId);

        void loadFirstPage();

        void loadNextPage();
    }

    public interface AskView extends BaseView {

        void showEmptyQuestionError();

        void onAskSuccess();
    }

    public interface AskPresenter extends BasePresenter {
        void setShopId(String shopId);

        void askQuestion(String question);
    }

}
