/*
 * Goods tab of the search screen, switching between a search-history panel and a paged result
 * grid. Setup has a fixed order: views are bound in onViewCreated, then onActivityCreated builds
 * the presenter, wires the lists and asks for stored records. The activity calls performSearch and
 * resetSearch. The presenter answers through the view methods, which swap the visible panel and
 * update the load-more footer from the returned Page.
 */
package com.teltefen.mama.launcher.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.teltefen.mama.R;
import com.teltefen.mama.util.ShopUtils;
import com.teltefen.mama.base.db.SearchRecord;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.store.details.GoodsAdapter;

import java.util.List;

public class SearchGoodsFragment extends BaseSearchFragment implements SearchContract.StoreSearchView<GoodsDetailsInfo> {

    private SearchContract.SearchPresenter presenter;

    private Unbinder unbinder;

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_launcher_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before initViews, because every listener wired there calls into
        // it.
        presenter = new SearchPresenterImpl(this);

        initViews();
        // The history panel is the first thing shown, before any search.
        presenter.loadSearchRecords();
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more both go to the same presenter, through
                // refreshStores and loadMoreStores.
                presenter.refreshStores();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(ShopUtils.createDividerDecoration(0));
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        // The same footer is added to the list and set as its load-more view, so loadMoreFinish
        // and loadMoreError show up in it.
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreStores();
            }
        });
        goodsAdapter = new GoodsAdapter(getContext());
        goodsAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                GoodsDetailsInfo goods = goodsAdapter.getGoodsAt(position);
                // Goods of type 30 open the card details route; every other type opens the goods
                // details route. Both pass the goods id.
                if (goods.getType() == 30) {
                    ARouter.getInstance()
                            .build("/app/card/details")
                            .withString("KEY_INPUT_GOODS_ID", goods.getId())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/app/goods/details")
                            .withString("KEY_INPUT_GOODS_ID", goods.getId())
                            .navigation();
                }
            }
        });
        mRecyclerView.setAdapter(goodsAdapter);

        // History chips flow left to right and wrap onto new lines.
        mRvRecord.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
        mRvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each chip gets 10 px on every side, so two neighbouring chips sit 20 px apart.
                outRect.set(10, 10, 10, 10);
            }
        });
        historyAdapter = new SearchRecordAdapter(getContext());
        historyAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                SystemUtil.hideKeyboard(getActivity());
                // Re-runs the stored query at the tapped position after the keyboard is hidden.
                presenter.searchRecordAt(position);
            }
        });
        mRvRecord.setAdapter(historyAdapter);
        mTvRecordNull.setText(R.string.app_launcher_record_goods_null);
    }

    @OnClick({R.id.iv_btn_delete_search})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_delete_search:
                // Clears stored search history through the presenter; the binding class routes the
                // delete button's clicks here.
                presenter.clearSearchRecords();
                break;
        }
    }

    private GoodsAdapter goodsAdapter;
    SearchRecordAdapter historyAdapter;

    @Override
    void performSearch(String query) {
        // The spinner shows at once, before the presenter's request starts.
        mRefreshLayout.setRefreshing(true);
        presenter.search(query);
    }

    @Override
    void resetSearch() {
        // History comes back only when no goods are loaded, so clearing the box after a search
        // keeps the results on screen.
        if (goodsAdapter.getItemCount() <= 0) {
            presenter.loadSearchRecords();
        }
    }

    @Override
    public void showSearchRecords(List<SearchRecord> records) {
        // History and results never show together: this panel appears and the result layout is
        // hidden.
        mSearchRecordRoot.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        // A null or empty list shows the placeholder text instead of the chip list.
        if (records != null && records.size() != 0) {
            mRvRecord.setVisibility(View.VISIBLE);
            mTvRecordNull.setVisibility(View.GONE);
            historyAdapter.setRecords(records);
        } else {
            mRvRecord.setVisibility(View.GONE);
            mTvRecordNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStoreList(List<GoodsDetailsInfo> goodsList, Page page) {
        mSearchRecordRoot.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);

        goodsAdapter.setGoodsList(goodsList);

        boolean isEmpty = goodsList == null || goodsList.isEmpty();
        // The second argument says whether more pages remain: page 1 of 3 gives true, page 3 of 3
        // gives false. The first argument marks an empty result.
        mRecyclerView.loadMoreFinish(isEmpty, page.getCurrentPage() < page.getPageCount());
        if (isEmpty) {
            // An empty result also puts the no-goods message in the footer.
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_goods_null));
        }
    }

    @Override
    public void showPageState(Page page) {
        // Redraws the adapter and recomputes whether another page can load, with the data always
        // marked as non-empty.
        goodsAdapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void stopLoadMore() {
        // Marks loading as done with no further pages, so the footer stops asking for more.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the bound view fields are cleared.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showErrorResource(@StringRes int textRes) {
        setViewTextRes(mRecyclerView, textRes);
    }
}
