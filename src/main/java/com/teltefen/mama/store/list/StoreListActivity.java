/*
 * Shows a paged, filterable list of stores, with StoreListPresenter doing the loading and calling
 * back through the StoreListContract.View2 methods. onCreate binds views, creates the presenter
 * and wires the recycler view, then injects the routed category id before asking the presenter to
 * apply it, fetch category and sort options, and locate. Each filter popup is built lazily the
 * first time its data arrives. Picking an entry updates the row label, pushes the choice to the
 * presenter and calls loadStores. Pull-to-refresh calls loadStores, and reaching the list end
 * calls loadMoreStores; results return through showStores, updatePage or showNoMoreData, which set
 * the footer's empty and has-more state from the Page.
 */
package com.teltefen.mama.store.list;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.FilterPopup;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.launcher.entity.SortOption;
import com.teltefen.mama.store.entity.StoreCategory;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.widget.category.CategoryPanel;

import java.util.List;

public class StoreListActivity extends BaseActivity implements StoreListContract.View2 {

    @BindView(R.id.swipe_menu_recycler_view) SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_condition_root) View mConditionRoot;

    @BindView(R.id.tv_recommend_tip) TextView mTvRecommendTip;

    @BindView(R.id.layout_type_root) View mLayoutType;
    @BindView(R.id.layout_district_root) View mLayoutDistrict;
    @BindView(R.id.layout_sort_root) View mLayoutSort;

    @BindView(R.id.tv_category) TextView mTvCategory;
    @BindView(R.id.tv_district) TextView mTvDistrict;
    @BindView(R.id.tv_sort) TextView mTvSort;

    private Unbinder unbinder;
    /**
     * Created in onCreate. Every listener below reads it at click time, so it must be set before
     * any user interaction can fire.
     */
    private StoreListContract.Presenter presenter;
    private StoreListAdapter adapter;

    /**
     * Each popup stays null until its show* callback first runs. onViewClick ignores taps on a
     * filter row until then.
     */
    private FilterPopup categoryPopup;
    private FilterPopup areaPopup;
    private FilterPopup sortPopup;

    /**
     * Null before ARouter.inject runs in onCreate, and still null afterwards if the intent carried
     * no such extra.
     */
    @Autowired(name = "KEY_STORE_LIST_CATEGORY")
    String categoryId;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_store_list);
        unbinder = ButterKnife.bind(this);

        presenter = new StoreListPresenter(this);
        initViews();

        // Injection has to happen before setCategory on the next line; otherwise categoryId would
        // still be null when handed to the presenter.
        ARouter.getInstance().inject(this);
        // No category name is known yet, so null is passed. The label is expected to arrive later
        // through setCategoryName.
        presenter.setCategory(categoryId, null);
        presenter.loadCategories();
        presenter.loadSortOptions();
        presenter.locate();
    }

    private void initViews() {

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                presenter.loadStores();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Add item height split line.
        int color = ContextCompat.getColor(this, R.color.dividerLineColor);
        // One dp converted to pixels, used as both the width and the height of the divider.
        int px = ScreenUtil.dp2px(1.0F);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(color, px, px);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Set adapter.
        adapter = new StoreListAdapter(this);
        // Field initializers run during construction, before onCreate, so both anonymous listeners
        // already exist here. They only touch presenter when a click happens.
        adapter.setKeyStoreListener(adapterItemClickListener);
        adapter.setKeyCallListener(adapterItemLongClickListener);

        // Add footer view.
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        // The same footer view serves both as the load-more state indicator and as the list's
        // footer row.
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override public void onLoadMore() {
                presenter.loadMoreStores();
            }
        });

        // Open the store details on item click.
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override public void onItemClick(View itemView, int position) {
                // The clicked position indexes straight into the adapter's current list, whose
                // store id is passed to the details route.
                ARouter.getInstance().build("/app/store/details")
                    .withString("KEY_INPUT_STORE_ID", adapter.getStoreAt(position).getId()).navigation();
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Forwards the tapped position to the presenter's navigateToStore; registered as the adapter's
     * store listener.
     */
    private OnItemClickListener adapterItemClickListener = new OnItemClickListener() {
        @Override public void onItemClick(View itemView, int position) {
            presenter.navigateToStore(position);
        }
    };

    /**
     * Registered through setKeyCallListener, so the adapter's call action reaches
     * presenter.callStore with the row position.
     */
    private OnItemClickListener adapterItemLongClickListener = new OnItemClickListener() {
        @Override public void onItemClick(View itemView, int position) {
            presenter.callStore(position);
        }
    };

    /**
     * One handler serves the three filter rows, and every popup is anchored below mConditionRoot.
     */
    @OnClick({R.id.layout_type_root, R.id.layout_district_root, R.id.layout_sort_root})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_type_root:
                if (categoryPopup != null) categoryPopup.show(mConditionRoot);
                break;
            case R.id.layout_district_root:
                if (areaPopup != null) areaPopup.show(mConditionRoot);
                break;
            case R.id.layout_sort_root:
                if (sortPopup != null) sortPopup.show(mConditionRoot);
                break;
        }
    }

    @Override public void showLocationError() {
        // Changes the title to the location-failed text, clears all rows and marks the list empty
        // with no further pages.
        getSupportActionBar().setTitle(R.string.app_title_activity_store_list_location_failed);

        adapter.setStoreList(null);
        mRecyclerView.loadMoreFinish(true, false);
        // Puts the no-location message into the load-more footer.
        mRecyclerView.loadMoreError(1, getString(R.string.app_store_list_null_location));
        // Not cancelable, so back press or outside taps do not close it. Cancel only closes it,
        // while the retry button calls locate again, which can lead back here if locating fails
        // again.
        AlertDialog.newBuilder(this).setCancelable(false)
            .setTitle(R.string.title_dialog)
            .setMessage(R.string.app_store_list_null_location_retry)
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {}
            }).setPositiveButton(R.string.app_store_location_retry, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    presenter.locate();
                }
            }).show();
    }

    @Override public void showLocation(String location) {
        getSupportActionBar().setTitle(location);
    }

    @Override public void showCategories(List<StoreCategory> categories) {
        // Built only once. If categories are delivered again later, the new list is ignored and
        // the panel keeps its first data.
        if (categoryPopup == null) {
            CategoryPanel<StoreCategory> categoryPanel = new CategoryPanel<>(this);
            categoryPopup = new FilterPopup.Builder(this).setSize(-1, -1).setClippingEnabled(false).setFocusable(true).setOutsideTouchable(true).setContentView(categoryPanel).create();
            categoryPanel.setData(categories);
            categoryPanel.setDimClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    categoryPopup.dismiss();
                }
            });
            // On selection: close the popup, show the name, pass both id and name to the
            // presenter, then reload stores under the new filter.
            categoryPanel.setCategoryClickListener(new CategoryPanel.OnCategoryClickListener<StoreCategory>() {
                @Override public void onCategoryClick(StoreCategory category) {
                    categoryPopup.dismiss();
                    mTvCategory.setText(category.getName());
                    presenter.setCategory(category.getId(), category.getName());
                    presenter.loadStores();
                }
            });
        }
    }

    @Override public void setCategoryName(String categoryName) {
        mTvCategory.setText(categoryName);
    }

    @Override public void showAreas(List<CategoryArea> areas) {
        if (areaPopup == null) {
            CategoryPanel<CategoryArea> categoryPanel = new CategoryPanel<>(this);
            areaPopup = new FilterPopup.Builder(this).setSize(-1, -1).setClippingEnabled(false).setFocusable(true).setOutsideTouchable(true).setContentView(categoryPanel).create();
            categoryPanel.setData(areas);
            categoryPanel.setDimClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    areaPopup.dismiss();
                }
            });
            // Only the area id reaches the presenter; the name is used just for the row label.
            categoryPanel.setCategoryClickListener(new CategoryPanel.OnCategoryClickListener<CategoryArea>() {
                @Override public void onCategoryClick(CategoryArea area) {
                    areaPopup.dismiss();
                    mTvDistrict.setText(area.getName());

                    presenter.setDistrict(area.getId());
                    presenter.loadStores();
                }
            });
        }
    }

    @Override public void showSortOptions(List<SortOption> options) {
        if (sortPopup == null) {
            CategoryPanel<SortOption> categoryPanel = new CategoryPanel<>(this);
            sortPopup = new FilterPopup.Builder(this).setSize(-1, -1).setClippingEnabled(false).setFocusable(true).setOutsideTouchable(true).setContentView(categoryPanel).create();
            categoryPanel.setData(options);
            categoryPanel.setDimClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    sortPopup.dismiss();
                }
            });
            // Stores the option's value as the sort type before reloading, so the next loadStores
            // sees the new order.
            categoryPanel.setCategoryClickListener(new CategoryPanel.OnCategoryClickListener<SortOption>() {
                @Override public void onCategoryClick(SortOption option) {
                    sortPopup.dismiss();

                    presenter.setSortType(option.getValue());
                    mTvSort.setText(option.getName());
                    presenter.loadStores();
                }
            });
        }
    }

    @Override public void showRecommendTip(String tip) {
        // A null or empty tip hides the banner entirely (GONE, so it takes no space). Any other
        // text makes it visible with that text.
        if (TextUtils.isEmpty(tip)) mTvRecommendTip.setVisibility(View.GONE);
        else {
            mTvRecommendTip.setVisibility(View.VISIBLE);
            mTvRecommendTip.setText(tip);
        }
    }

    @Override public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Replaces the whole list, then derives footer state from the Page. For example, currentPage 1
     * of pageCount 3 gives hasMore true, while page 3 of 3 gives false.
     */
    @Override public void showStores(List<StoreDetailsInfo> storeList, Page page) {
        adapter.setStoreList(storeList);

        int pageNum = page.getCurrentPage();
        int pageCount = page.getPageCount();
		// A null list and an empty list are treated alike. A null Page is not handled, since
		// getCurrentPage is called on it unconditionally.
		boolean isEmpty = storeList == null || storeList.isEmpty();
		boolean hasMore = pageNum < pageCount;
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);

        if (isEmpty) {
            // An empty result also shows the no-stores message in the footer.
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_list_null));
        }
    }

    /**
     * Ends load-more as non-empty with no further pages, so the existing rows stay visible.
     */
    @Override public void showNoMoreData() {
        mRecyclerView.loadMoreFinish(false, false);
    }

    /**
     * Redraws every row without swapping the list, then recomputes has-more just as showStores
     * does, with empty always false.
     */
    @Override public void updatePage(Page page) {
        adapter.notifyDataSetChanged();
        int pageNum = page.getCurrentPage();
        int pageCount = page.getPageCount();
        mRecyclerView.loadMoreFinish(false, pageNum < pageCount);
    }

    @Override protected void onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The map menu item routes to the launcher with the "store|default" command string; any
        // other item is ignored here.
        if (itemId == R.id.menu_store_list_map) {
            ARouter.getInstance().build("/app/launcher")
                .withString("KEY_INPUT_LAUNCHER_CMD", "store|default").navigation();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_store_list, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override public Context getContext() {
        return this;
    }

	@Override public void setDistrictName(String districtName) {
		// Hands the text to BaseActivity's showMessage with the district row as the view.
		// mTvDistrict itself is not changed here.
		showMessage(mLayoutDistrict, districtName);
	}

	@Override public void setDistrictNameRes(@StringRes int resId) {
		// Same as setDistrictName, but with a string resource id.
		showMessageRes(mLayoutDistrict, resId);
	}

	@Override protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to tear down before the ButterKnife bindings are released. Bound
        // views must not be used after unbind.
        presenter.onDestroy();
        unbinder.unbind();
    }
}
