/*
 * Shows a store's goods in a two-column paged grid that the user can narrow by category, keyword
 * and several sort orders. Every control follows the same pattern: it hands a filter or sort value
 * to the presenter, turns on the refresh spinner and asks for a fresh first page, and results come
 * back through the view methods below. ARouter injects the launch extras before they reach the
 * presenter. pendingAction lets the caller ask for the search box or the category popup to open
 * once, as soon as the menu or the categories are ready.
 */
package com.teltefen.mama.store.details;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.DropDownPopup;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.UpDownView;
import com.teltefen.mama.goods.entity.GoodsCategory;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.util.ShopUtils;
import com.teltefen.mama.widget.category.CategoryChecker;

import java.util.List;

public class AllGoodsActivity extends BaseActivity implements StoreDetailsContract.GoodsCategoryView {

    /**
     * One-shot launch request: 0x001 expands the search box when the menu is built, 0x002 opens
     * the category popup when categories arrive, and each path resets it to 0x000 so it fires only
     * once.
     */
    @Autowired(name = "KEY_INPUT_INTEGER")
    int pendingAction = 0x000;

    @Autowired(name = "KEY_INPUT_STORE_ID")
    String storeId;

    @Autowired(name = "KEY_INPUT_STRING")
    String mStoreName;

    /**
     * Passed to presenter.setPromotionOnly in onCreate; nothing else in this class reads it.
     */
    @Autowired(name = "KEY_INPUT_BOOLEAN")
    boolean autoSearch;

    @BindView(R.id.layout_category_root)
    View mLayoutCateRoot;

    @BindView(R.id.tv_goods_new)
    TextView mTvNew;

    @BindView(R.id.tv_goods_sales)
    TextView mTvSales;

    @BindView(R.id.tv_goods_comment)
    TextView mTvComment;

    @BindView(R.id.tv_price_view)
    UpDownView mPriceView;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private Unbinder unbinder;
    private StoreDetailsContract.GoodsListView presenter;

    /**
     * Package-visible and created in initViews; both item click listeners look goods up in it by
     * adapter position.
     */
    GoodsAdapter goodsAdapter;

    private SearchView mSearchView;
    /**
     * Stays null until showCategories receives more than one category, so onViewClick checks it
     * before showing anything.
     */
    private DropDownPopup categoryPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_store_all_goods);

        // Views must be bound before initViews and before any presenter callback touches them.
        unbinder = ButterKnife.bind(this);

        presenter = new StoreGoodsPresenter(this);

        // Fills storeId, mStoreName, pendingAction and autoSearch from the launch intent, so it
        // must run before the next lines read those fields, or they keep their defaults.
        ARouter.getInstance().inject(this);

        setSubtitle(mStoreName);

        initViews();

        presenter.setStoreId2(storeId);
        presenter.setPromotionOnly(autoSearch);
        // The spinner is turned on here by hand for the first load, as every non-swipe trigger in
        // this class does before refreshGoods.
        mRefreshLayout.setRefreshing(true);

        presenter.loadCategories();
        presenter.refreshGoods();
    }

    private void initViews() {
        mPriceView.setTitle(R.string.app_store_goods_price);
        // The price control reports its new status, the presenter stores it as the price sort, and
        // the list reloads from the first page.
        mPriceView.setStatusChangeListener(new UpDownView.StatusChangeListener() {
            @Override
            public void onStatusChanged(int status) {
                presenter.setPriceSort(status);
                mRefreshLayout.setRefreshing(true);
                presenter.refreshGoods();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(ShopUtils.createDividerDecoration(Color.TRANSPARENT));
        mRecyclerView.setNestedScrollingEnabled(true);

        goodsAdapter = new GoodsAdapter(getContext());
        goodsAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Goods of type 30 open the card details route and all others open the goods
                // details route; both pass only the goods id.
                GoodsDetailsInfo goodsInfo = goodsAdapter.getGoodsAt(position);

                if (goodsInfo.getType() == 30) {
                    ARouter.getInstance()
                            .build("/app/card/details")
                            .withString("KEY_INPUT_GOODS_ID", goodsInfo.getId())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/app/goods/details")
                            .withString("KEY_INPUT_GOODS_ID", goodsInfo.getId())
                            .navigation();
                }
            }
        });

        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                GoodsDetailsInfo goodsInfo = goodsAdapter.getGoodsAt(position);

                if (goodsInfo.getType() == 30) {
                    ARouter.getInstance()
                            .build("/app/card/details")
                            .withString("KEY_INPUT_GOODS_ID", goodsInfo.getId())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/app/goods/details")
                            .withString("KEY_INPUT_GOODS_ID", goodsInfo.getId())
                            .navigation();
                }
            }
        });

        // The footer is added before the adapter is set, and it is also the load-more view that
        // loadMoreFinish and loadMoreError update.
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(this);
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.setAdapter(goodsAdapter);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page without turning on the refresh spinner.
                presenter.loadMoreGoods();
            }
        });

        // A pull-to-refresh gesture already shows the layout's spinner, so unlike the other
        // triggers this one does not call setRefreshing(true).
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshGoods();
            }
        });
    }

    @OnClick({R.id.tv_goods_category, R.id.tv_goods_new, R.id.tv_goods_sales, R.id.tv_goods_comment})
    @SuppressWarnings("unused")
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_category:
                // With no popup, because categories have not arrived or there were one or none, a
                // message is shown instead.
                if (categoryPopup != null) {
                    categoryPopup.showAsDropDownWithOffset(mLayoutCateRoot, 0, 0);
                } else {
                    setViewTextRes(mLayoutCateRoot, R.string.app_store_goods_error_category_null);
                }
                break;
            case R.id.tv_goods_new:
                // Passes the tab's selected state as it was before this click; in this class a
                // tab's selection only changes through updateSortState.
                presenter.setSortByNewest(mTvNew.isSelected());
                mRefreshLayout.setRefreshing(true);
                presenter.refreshGoods();
                break;
            case R.id.tv_goods_sales:
                presenter.setSortBySales(mTvSales.isSelected());
                mRefreshLayout.setRefreshing(true);
                presenter.refreshGoods();
                break;
            case R.id.tv_goods_comment:
                presenter.setSortByScore(mTvComment.isSelected());
                mRefreshLayout.setRefreshing(true);
                presenter.refreshGoods();
                break;
            default:
                break;
        }
    }

    @Override
    public void applySortState(boolean newest, boolean sales, boolean comment, int price) {
        mTvNew.setSelected(newest);
        mTvSales.setSelected(sales);
        mTvComment.setSelected(comment);
        mPriceView.setStatus(price);
    }

    @Override
    public void showCategories(List<GoodsCategory> categories) {
        // The popup is built only once, and a list of zero or one categories never produces a
        // popup.
        if (categoryPopup == null && categories.size() > 1) {
            CategoryChecker categoryChecker = new CategoryChecker<>(this);

            categoryPopup = new DropDownPopup
                    .Builder(this)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT)
                    .setDimBackground(false)
                    .setUseCustomBackground(true)
                    .setFocusable(true)
                    .setContentView(categoryChecker)
                    .build();

            categoryChecker.setCategories(categories);
            // Tapping the dimmed area closes the popup without changing the category filter.
            categoryChecker.setDimClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryPopup.dismiss();
                }
            });

            categoryChecker.setCategoryClickListener(
                    new CategoryChecker.CategoryClickListener<GoodsCategory>() {
                        @Override
                        public void onCategorySelected(GoodsCategory category) {
                            // Dismisses the popup first, then stores the category and reloads the
                            // first page.
                            categoryPopup.dismiss();
                            presenter.setCategoryId(category.getId());
                            mRefreshLayout.setRefreshing(true);
                            presenter.refreshGoods();
                        }
                    });
        }

        // Runs after the popup may have been built above, so the simulated click can open it; with
        // no popup, the click shows the missing-category message instead.
        if (pendingAction == 0x002) {
            pendingAction = 0x000;
            findViewById(R.id.tv_goods_category).performClick();
        }
    }

    @Override
    public void showGoods(List<GoodsDetailsInfo> goods, Page page) {
        // Replaces the whole list with the first page. Worked example: page 1 of 3 gives hasMore
        // true and the footer keeps loading, while page 3 of 3 or 1 of 1 gives false.
        goodsAdapter.setGoodsList(goods);

        // A null list and an empty list both count as no data, and then the footer shows the
        // no-goods message.
        boolean isEmpty = goods == null || goods.isEmpty();

        mRecyclerView.loadMoreFinish(isEmpty, page.getCurrentPage() < page.getPageCount());

        if (isEmpty) {
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_goods_null));
        }
    }

    @Override
    public void showMoreGoods(Page page) {
        // Receives no list and only redraws what the adapter already holds, then sets the footer's
        // has-more flag from the page the same way showGoods does.
        goodsAdapter.notifyDataSetChanged();

        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setLoading(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showNoMoreGoods() {
        // Ends the load-more state as not empty, with no further pages.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_store_goods, menu);

        MenuItem item = menu.findItem(R.id.menu_action_goods_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getText(R.string.app_store_goods_search_hint));
        mSearchView.setOnQueryTextListener(queryListener);

        // 0x001 expands the search box at once; resetting pendingAction keeps a rebuilt menu from
        // expanding it again.
        if (pendingAction == 0x001) {
            pendingAction = 0x000;

            mSearchView.setIconifiedByDefault(true);
            mSearchView.setIconified(false);
        }

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // With an empty query, returning true stops SearchView's own close handling, so
                // only the keyboard is hidden; with text, false lets it clear and collapse as
                // usual.
                if (TextUtils.isEmpty(mSearchView.getQuery())) {
                    SystemUtil.hideKeyboard(AllGoodsActivity.this);

                    return true;
                }

                return false;
            }
        });

        ViewUtil.setSearchIcon(mSearchView, R.drawable.ic_search_black);

        return true;
    }

    /**
     * Created along with the activity, before onCreateOptionsMenu attaches it; presenter is read
     * only when a query is submitted.
     */
    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // An empty submission returns false and leaves the current keyword and list untouched.
            if (TextUtils.isEmpty(query)) {
                return false;
            }

            SystemUtil.hideKeyboard(AllGoodsActivity.this);
            presenter.setKeyword(query);

            mRefreshLayout.setRefreshing(true);
            presenter.refreshGoods();

            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    @Override
    public void showMessage(String message) {
        // Messages use mTvNew as the anchor view; showMessageRes below does the same with a string
        // resource.
        setViewText(mTvNew, message);
    }

    @Override
    public void showMessageRes(@StringRes int msgRes) {
        setViewTextRes(mTvNew, msgRes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before unbind clears the bound views.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
