/*
 * Drives a goods search by keeping the current query, the page state and the loaded goods list,
 * and by fetching results page by page from the goods search endpoint. It also saves each
 * non-empty query as a search record. search and refreshStores both request the first page and
 * replace the list, while loadMoreStores asks for the page after mPage and appends to it, so it
 * relies on a search having set mPage first. Network replies arrive through callbacks that update
 * these fields and then the view, and an empty query falls back to showing the saved records.
 */
package com.teltefen.mama.launcher.search;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.db.DaoManager;
import com.teltefen.mama.base.db.SearchRecord;
import com.teltefen.mama.base.db.SearchRecordDao;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.store.entity.GoodsListWrapper;

import java.util.Collections;
import java.util.List;

/**
 * 商品搜索
 */
public class SearchPresenterImpl implements SearchContract.SearchPresenter {

    private SearchContract.StoreSearchView<GoodsDetailsInfo> view;

    private RequestManager httpManager;

    /**
     * Last query passed to search; buildStoreRequest and refreshStores reuse it, and an empty
     * value means no search is active.
     */
    private String mQuery;
    /**
     * Paging state from the last reply, or a fallback built here when the reply had none.
     */
    private Page mPage;

    /**
     * Records last shown, which searchRecordAt indexes into.
     */
    private List<SearchRecord> recordList;
    /**
     * Results shown so far: replaced on search or refresh and extended by load-more, and its
     * identity tells a load-more reply whether it is stale.
     */
    private List<GoodsDetailsInfo> goodsList;

    public SearchPresenterImpl(SearchContract.StoreSearchView<GoodsDetailsInfo> view) {
        this.view = view;
        this.httpManager = new RequestManager();
    }

    @Override
    public void loadSearchRecords() {
        // Only records with commit type 100 are read; saving and clearing use the same value, so
        // other record types in the table are untouched.
        recordList = DaoManager.getInstance().getSearchRecordDao()
                .queryBuilder()
                .where(SearchRecordDao.Properties.commitTypeProperty.eq(100))
                .list();

        view.showSearchRecords(recordList);
    }

    @Override
    public void clearSearchRecords() {
        // Deletes in the database without detaching cached entities, then shows an empty list
        // instead of querying again.
        DaoManager.getInstance().getSearchRecordDao()
                .queryBuilder()
                .where(SearchRecordDao.Properties.commitTypeProperty.eq(100))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        view.showSearchRecords(Collections.<SearchRecord>emptyList());
    }

    @Override
    public void searchRecordAt(int position) {
        view.setRefreshing(true);
        // The position must index the list from the last loadSearchRecords call; the record's key
        // then runs as a normal search, which saves it again.
        search(recordList.get(position).getKey());
    }

    @Override
    public void search(String query) {
        mQuery = query;
        // An empty query is never sent: saved records are shown instead, and mQuery stays empty,
        // so refreshStores will only stop the spinner.
        if (TextUtils.isEmpty(mQuery)) {
            loadSearchRecords();
            return;
        }

        // Saving happens before the request, so the query is recorded even if the request later
        // fails.
        SearchRecord record = new SearchRecord();
        record.setCommitType(100);
        record.setKey(mQuery);
        DaoManager.getInstance()
                .getSearchRecordDao()
                .insertOrReplace(record); // 保存搜索记录

        ParcelableRequest<GoodsListWrapper> request = buildStoreRequest();
        httpManager.execute(0, view.getContext(), request, new SimpleResultCallback<GoodsListWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<GoodsListWrapper> ret) {
                if (ret.isSucceed()) {
                    GoodsListWrapper wrapper = ret.get();

                    goodsList = wrapper.getGoodsList();
                    // Without a page in the reply, the results are treated as page 1.
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                    view.showStoreList(goodsList, mPage);
                } else {
                    view.showError(ret.getMessage());
                }
                // The spinner stops on both success and error replies.
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorResource(resId);
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void refreshStores() {
        // There is nothing to refresh until a non-empty search has run.
        if (TextUtils.isEmpty(mQuery)) {
            view.setRefreshing(false);
            return;
        }

        ParcelableRequest<GoodsListWrapper> request = buildStoreRequest();
        httpManager.execute(0, view.getContext(), request, new SimpleResultCallback<GoodsListWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<GoodsListWrapper> ret) {
                if (ret.isSucceed()) {
                    GoodsListWrapper wrapper = ret.get();

                    goodsList = wrapper.getGoodsList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);

                    view.showStoreList(goodsList, mPage);
                } else {
                    view.showError(ret.getMessage());
                }
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorResource(resId);
                view.setRefreshing(false);
            }
        }, false);
    }

    @Override
    public void loadMoreStores() {
        ParcelableRequest<GoodsListWrapper> request = buildStoreRequest();
        // Overrides the page 1 set by buildStoreRequest with the next page; for example,
        // currentPage 2 yields page=3.
        request.set("page", Integer.toString(mPage.getCurrentPage() + 1));

        // Captures the list this request extends, so the reply can tell whether a newer search or
        // refresh has replaced it.
        final List<GoodsDetailsInfo> pagedList = goodsList;
        httpManager.execute(0, view.getContext(), request, new SimpleResultCallback<GoodsListWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<GoodsListWrapper> ret) {
                // A search or refresh that came back meanwhile has already set the list and the
                // footer.
                if (pagedList != goodsList) {
                    return;
                }
                if (ret.isSucceed()) {
                    GoodsListWrapper wrapper = ret.get();
                    List<GoodsDetailsInfo> moreGoods = wrapper.getGoodsList();
                    // An empty page leaves the state unchanged and only finishes load-more.
                    if (moreGoods != null && moreGoods.size() > 0) {
                        // If the reply carries no page, the page number is advanced by one from
                        // the current state.
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage.getCurrentPage() + 1);

                        goodsList.addAll(moreGoods);

                        // Only the page state goes to the view; the appended goods live in
                        // goodsList itself.
                        view.showPageState(mPage);
                    } else {
                        view.stopLoadMore();
                    }
                } else {
                    view.showError(ret.getMessage());
                    view.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorResource(resId);
                view.stopLoadMore();
            }
        }, false);
    }

    private ParcelableRequest<GoodsListWrapper> buildStoreRequest() {
        ParcelableRequest<GoodsListWrapper> request = new ParcelableRequest<>(ApiUrls.SEARCH_GOODS, RequestMethod.GET,
                GoodsListWrapper.class);
        // Every request starts at page 1 with 40 items per page, and loadMoreStores changes the
        // page afterwards.
        request.add("q", mQuery).add("page", 1)
                .add("per-page", 40);
        return request;
    }

    @Override
    public void onDestroy() {
        // Releases the request manager when the view is destroyed.
        this.httpManager.release();
    }
}
