/*
 * Runs the store search screen as the view for a location-aware search presenter, switching
 * between a panel of saved search records and a refreshable, paged store list. Views are bound in
 * onViewCreated. onActivityCreated then builds the presenter, wires both lists, starts location
 * and loads the records, so the presenter and adapters exist only from that point. User actions
 * are passed to the presenter: pull to refresh, scrolling to the footer, tapping a record, the
 * delete button and searching. The presenter calls back the view methods to update visibility,
 * list contents and the load-more footer.
 */
package com.teltefen.mama.launcher.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.db.SearchRecord;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.store.list.StoreListAdapter;

import java.util.List;

/**
 * 门店搜索
 */
public class SearchStoreFragment extends BaseSearchFragment implements SearchContract.StoreSearchView<StoreDetailsInfo> {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.search_record_root)
    View mSearchRecordRoot;
    @BindView(R.id.rv_record_list)
    RecyclerView mRvRecord;
    @BindView(R.id.tv_record_null)
    TextView mTvRecordNull;

    private StoreListAdapter storeAdapter;
    SearchRecordAdapter recordAdapter;

    private SearchContract.LocationSearchPresenter presenter;

    private Unbinder unbinder;

    /**
     * Forwards a tap on a store's key-store action to the presenter by list position.
     */
    private OnItemClickListener itemTapListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.onStoreItemTap(position);
        }
    };

    /**
     * Forwards the key-call action to the presenter's long-press handler by list position.
     */
    private OnItemClickListener itemLongPressListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.onStoreItemLongPress(position);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_launcher_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding here, before onActivityCreated, lets initViews use the bound views.
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.presenter = new SearchStorePresenter(this);

        initViews();

        // Location starts before records load, and both run after initViews, so any callback finds
        // the lists and adapters ready.
        presenter.startLocation();

        presenter.loadSearchRecords();
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshStores();
            }
        });

        // The footer view also serves as the load-more indicator, and reaching it asks the
        // presenter for the next page.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.dividerLineColor)));
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreStores();
            }
        });

        storeAdapter = new StoreListAdapter(getContext());
        storeAdapter.setKeyStoreListener(itemTapListener);
        storeAdapter.setKeyCallListener(itemLongPressListener);
        storeAdapter.setItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the row itself opens store details by route, passing the store's id.
                ARouter.getInstance().build("/app/store/details")
                        .withString("KEY_INPUT_STORE_ID", storeAdapter.getStoreAt(position).getId()).navigation();
            }
        });


        mRecyclerView.setAdapter(storeAdapter);


        // Records wrap in rows like tags, with 10 pixels of space on every side.
        mRvRecord.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
        mRvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(10, 10, 10, 10);
            }
        });

        recordAdapter = new SearchRecordAdapter(getContext());
        recordAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The keyboard is hidden before the chosen record runs as a search.
                SystemUtil.hideKeyboard(getActivity());
                presenter.searchRecordAt(position);
            }
        });
        mRvRecord.setAdapter(recordAdapter);

        mTvRecordNull.setText(R.string.app_launcher_record_store_null);
    }

    @OnClick
    void onViewClick(View view) {
        // Only the delete button is bound to this handler, and it clears all saved records.
        if (view.getId() == R.id.iv_btn_delete_search) {
            presenter.clearSearchRecords();
        }
    }


    @Override
    void performSearch(String query) {
        // The spinner is shown before the query goes to the presenter.
        mRefreshLayout.setRefreshing(true);
        presenter.search(query);
    }

    @Override
    void resetSearch() {
        // Records reappear only when no store results are shown, so a reset keeps an existing
        // result list on screen.
        if (storeAdapter.getItemCount() <= 0) {
            presenter.loadSearchRecords();
        }
    }


    @Override
    public void showSearchRecords(List<SearchRecord> records) {
        // The records panel and the result list are never visible together.
        mSearchRecordRoot.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);

        // A null or empty list shows the empty-records text and leaves the adapter's old records
        // in place.
        if (records == null || records.size() == 0) {
            mRvRecord.setVisibility(View.GONE);
            mTvRecordNull.setVisibility(View.VISIBLE);
        } else {
            mRvRecord.setVisibility(View.VISIBLE);
            mTvRecordNull.setVisibility(View.GONE);
            recordAdapter.setRecords(records);
        }
    }

    @Override
    public void showStoreList(List<StoreDetailsInfo> list, Page page) {
        mSearchRecordRoot.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);

        storeAdapter.setStoreList(list);

        boolean isEmpty = list == null || list.isEmpty();
        // The first argument marks the list empty and the second says more pages remain; for
        // example, page 1 of 3 gives true and page 3 of 3 gives false.
        mRecyclerView.loadMoreFinish(isEmpty, page.getCurrentPage() < page.getPageCount());

        if (isEmpty) {
            // An empty result is shown through the footer's error state with the no-stores text.
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_list_null));
        }
    }

    @Override
    public void showPageState(Page page) {
        // Used after a page is appended: the whole list is redrawn and the footer is updated from
        // the new page state.
        storeAdapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void stopLoadMore() {
        // Ends footer loading with no more pages, so scrolling to the footer stops asking for
        // more.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound.
        presenter.onDestroy();
        this.unbinder.unbind();
    }

    @Override
    public void showError(String errorMsg) {
        // Messages are anchored to the store list view.
        showMessage(mRecyclerView, errorMsg);
    }

    @Override
    public void showErrorResource(@StringRes int errorMsgRes) {
        showMessageRes(mRecyclerView, errorMsgRes);
    }
}
