/*
 * Shows one paged list of orders for a status string that is set before the fragment starts, and
 * forwards every user action to an OrderListPresenter. Views are bound in onViewCreated.
 * onActivityCreated then wires pull-to-refresh, the load-more footer and the adapter's click
 * slots, creates the presenter and starts the first refresh. The presenter calls back through the
 * OrderListView methods to fill the adapter, report paging and show messages. It is also told
 * about resume, stop and destroy.
 */
package com.teltefen.mama.order.real;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.order.entity.OrderDetails;

import java.util.List;

public class OrderFragment extends BaseFragment implements OrderSureContract.OrderListView {

    /**
     * Null for a fragment that never gets setStatusType. It reaches the presenter only through
     * showTip in onActivityCreated, so changing it afterwards does not affect that call.
     */
    private String statusType;

    private static final String KEY_STATUS_TYPE = "statusType";

    private Unbinder unbinder;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private OrderListAdapter adapter;
    private OrderSureContract.OrderSureController presenter;

    /**
     * These listeners read presenter when a click arrives, not when they are built, so they work
     * as long as clicks come after onActivityCreated has assigned it.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            presenter.onStatusSelected(position);
        }
    };
    private OnItemClickListener onItemLongClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            presenter.onTabSelected(position);
        }
    };

    /**
     * Passes both the row's adapter position and the position of the touched element within that
     * row.
     */
    private OnChildClickListener onSwipeLeftListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View v, int adapterPosition, int menuPosition) {
            presenter.onItemChanged(adapterPosition, menuPosition);
        }
    };

    private OnChildClickListener onSwipeRightListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View v, int adapterPosition, int menuPosition) {
            presenter.onItemRemoved(adapterPosition, menuPosition);
        }
    };

    private OnItemClickListener onHeaderClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            presenter.onPageSelected(position);
        }
    };
    private OnItemClickListener onFooterClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            presenter.onFilterSelected(position);
        }
    };

    /**
     * Must be called before onActivityCreated runs for the value to reach the presenter.
     */
    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_STATUS_TYPE, statusType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_mine_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Fills mRefreshLayout and mRecyclerView, which onActivityCreated uses right away.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && statusType == null) {
            statusType = savedInstanceState.getString(KEY_STATUS_TYPE);
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置分隔线
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(getContext(), R.color.dividerLineColor), ScreenUtil.dp2px(10.0F), ScreenUtil.dp2px(10.0F), -1));

        // The same footer is both added as a list footer and registered as the load-more view, so
        // loadMoreFinish updates what the user sees at the bottom.
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        // This mapping decides which presenter method each tap reaches: order root to
        // onTabSelected, store name to onStatusSelected, goods to onItemChanged, goods status to
        // onItemRemoved, secondary to onPageSelected, and primary to onFilterSelected.
        adapter = new OrderListAdapter(getContext());
        adapter.setOrderRootClickListener(onItemLongClickListener);
        adapter.setStoreNameClickListener(onItemClickListener);
        adapter.setGoodsClickListener(onSwipeLeftListener);
        adapter.setGoodsStatusClickListener(onSwipeRightListener);
        adapter.setSecondaryClickListener(onHeaderClickListener);
        adapter.setPrimaryClickListener(onFooterClickListener);

        mRecyclerView.setAdapter(adapter);

        // The presenter is created only after the views and adapter exist, because its callbacks
        // touch them. The spinner is switched on before the first refresh so it shows during that
        // load.
        presenter = new OrderListPresenter(this);
        presenter.showTip(statusType);
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is non-null here because onActivityCreated runs before the fragment resumes.
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showOrderList(List<OrderDetails> orderList, Page page) {
        adapter.setOrderList(orderList);
        // A null list counts as not empty; only a non-null empty list sets dataEmpty.
        boolean dataEmpty = orderList != null && orderList.isEmpty();
        // More data remains while the current page is below the page count. Page 2 of 5 gives
        // true, while page 5 of 5 gives false and tells the list nothing more follows.
        mRecyclerView.loadMoreFinish(dataEmpty, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setPage(Page page) {
        // Redraws all rows for a list changed in place and updates only the has-more flag, never
        // reporting empty data.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showEmpty() {
        // Reports neither empty data nor more pages, which ends load-more for this list.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void notifyItemChanged(int adapterPosition) {
        adapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Runs after the presenter is told of destruction. A second unbind would throw, so this
        // must run once per bind.
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        // Messages are dropped unless the fragment is currently visible, so a hidden tab's
        // presenter does not toast over the tab the user is viewing.
        if (isVisible()) {
            showToast(message);
        }
    }

    @Override
    public void showMessageRes(@StringRes int res) {
        if (isVisible()) {
            showToastRes3(res);
        }
    }
}
