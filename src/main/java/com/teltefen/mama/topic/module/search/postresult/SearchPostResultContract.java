/*
 * Pairs the presenter and view interfaces for post search results: the fragment calls the
 * presenter to load pages and to serve the adapter's follow callbacks, and the presenter answers
 * through the view methods.
 */
package com.teltefen.mama.topic.module.search.postresult;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;

import java.util.List;

public class SearchPostResultContract {

    public interface SearchPostResultPresenter extends BasePresenter {
        void searchUsers(String keyword, SimpleResultCallback<FocusedUser> subscriber);

        void searchSuggestions(String keyword, SimpleResultCallback<String> subscriber);

        /**
         * isRefresh true restarts paging from the first page; the same flag comes back in
         * showHotTopics so the view knows whether to replace or append.
         */
        void loadHotTopics(String topic, String postTitle, boolean isRefresh);
    }

    public interface SearchPostResultView extends BaseView {
        void showHotTopics(List<HotTopic> hotTopics, boolean isRefresh);

        void hideLoading();

        void setLoadMoreState(boolean isLoadedAll, boolean isLoadError);

        void showErrorRes(@StringRes int errorRes);

        void showErrorMessage(String errorMessage);

    }
}
