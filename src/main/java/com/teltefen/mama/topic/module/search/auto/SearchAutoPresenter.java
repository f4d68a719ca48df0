/*
 * Supplies the suggestion view from two sources: hot search words fetched from the topic API, and
 * history words kept in SearchHistoryStore. The network request goes through a RequestManager held
 * by this presenter. Its callback either turns the response into plain strings or tells the view
 * to hide the section. History reads, saves and clears are direct calls on the store. The view
 * must stay usable until onDestroy releases the manager, because the callbacks write into it.
 */
package com.teltefen.mama.topic.module.search.auto;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.util.SearchHistoryStore;
import com.teltefen.mama.topic.entity.SearchWord;
import com.teltefen.mama.topic.entity.wrapper.SearchWordWrapper;

import java.util.ArrayList;
import java.util.List;

public class SearchAutoPresenter implements SearchAutoContract.Presenter {

    private SearchAutoContract.View view;
    private RequestManager httpManager;

    public SearchAutoPresenter(SearchAutoContract.View view) {
        this.view = view;
        httpManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        // Called from the fragment's onDestroy. It releases the manager that loadHotSearch used.
        httpManager.release();
    }

    @Override
    public void loadHotSearch(int type) {
        ParcelableRequest<SearchWordWrapper> request = new ParcelableRequest<>(TopicApi.SEARCH_WORDS, RequestMethod.GET,
            SearchWordWrapper.class);
        // The type passed in by the fragment becomes the category query parameter.
        request.add("category", type);
        httpManager.execute(0, view.getContext(), request,
            new SimpleResultCallback<SearchWordWrapper>() {
                @Override
                public void onResponse(int what, ApiResponse<SearchWordWrapper> response) {
                    if (response.isSucceed()) {
                        SearchWordWrapper wrapper = response.get();
                        // A successful response with no wrapper or no item list is treated like a
                        // failure and hides the hot section.
                        if (wrapper == null || wrapper.getItemList() == null) {
                            view.hideHotSearch();
                            return;
                        }
                        // Each SearchWord is reduced to its words text, keeping server order. For
                        // example, items "A" and "B" become the list ["A", "B"].
                        List<String> items = new ArrayList<>();
                        for (SearchWord w : wrapper.getItemList()) {
                            items.add(w.getWords());
                        }
                        view.showHotSearch(items);
                    } else {
                        view.hideHotSearch();
                    }
                }
            }, false);
    }

    @Override
    public void loadHistory() {
        // Any exception from the store is logged and hides the history section instead of reaching
        // the fragment.
        try {
            List<String> list = SearchHistoryStore.getWords();
            view.showHistorySearch(list);
        } catch (Exception e) {
            e.printStackTrace();
            view.hideHistorySearch();
        }
    }

    @Override
    public void saveHistory(String keyword) {
        // Only writes to the store. The view is not refreshed here, so callers that want the new
        // word shown must call loadHistory.
        SearchHistoryStore.saveWord(keyword);
    }

    @Override
    public void clearHistory() {
        SearchHistoryStore.clearWords();
    }

}
