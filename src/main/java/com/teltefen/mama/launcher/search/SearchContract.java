/*
 * Declares the presenter and view roles of the search screen: a presenter loads and clears saved
 * search records, runs a query and pages its results, and pushes them into a view typed by its
 * list item, which is goods in one search and stores in the other.
 */
package com.teltefen.mama.launcher.search;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.db.SearchRecord;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 搜索
 */

public final class SearchContract {

    public interface SearchPresenter extends BasePresenter {

        void loadSearchRecords();

        void clearSearchRecords();

        void searchRecordAt(int position);

        void search(String query);

        void refreshStores();

        void loadMoreStores();
    }

    public interface LocationSearchPresenter extends SearchPresenter {

        void startLocation();

        void onStoreItemTap(int position);

        void onStoreItemLongPress(int position);
    }


    public interface StoreSearchView<T> extends BaseView {

        void showSearchRecords(List<SearchRecord> records);

        /**
         * Receives a fresh first page with its paging state, while showPageState only reports a
         * page appended to the list already shown.
         */
        void showStoreList(List<T> storeList, Page page);

        void showPageState(Page page);

        void setRefreshing(boolean isRefreshing);

        void stopLoadMore();
    }
}
