/*
 * Shows one page of virtual orders filtered by a status string, with pull-to-refresh, paged
 * loading and per-item actions. The hosting activity calls setOrderStatus before the fragment is
 * attached; onActivityCreated then builds the list, creates an OrderListPresenterImpl with that
 * status and starts the first load. The presenter drives the view back through showOrderList,
 * showPage, setRefreshing and showLoadMoreEnd, while taps on rows or inner item views reach it by
 * adapter position. Presenter lifecycle calls follow the fragment's resume, stop and destroy.
 */
package com.teltefen.mama.order.virtual;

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

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.order.entity.OrderDetails;

import java.util.List;

public class VirtualFragment extends BaseFragment implements VirtualOrderContract.OrderListView {

    private VirtualOrderContract.OrderListPresenter presenter;
    private VirtualListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Null for the unfiltered tab; otherwise one status or a comma-joined list such as "100,50",
     * passed unchanged to the presenter.
     */
    private String orderStatus;

    @BindView(R.id.refresh_layout) DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) SwipeMenuRecyclerView mRecyclerView;

    /**
     * Each of the four listeners forwards only the adapter position; the presenter maps it to the
     * order it holds.
     */
    private OnItemClickListener firstActionListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            presenter.openOrderDetails(position);
        }
    };

    private OnItemClickListener secondActionListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            presenter.openStore(position);
        }
    };

    private OnItemClickListener thirdActionListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            presenter.payOrder(position);
        }
    };

    private OnItemClickListener fourthActionListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            presenter.commentOrder(position);
        }
    };

    /**
     * Must be called before onActivityCreated, because the value is read only once, when the
     * presenter is created there.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderStatus", orderStatus);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_mine_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOrders();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(getContext(), R.color.dividerLineColor),
                ScreenUtil.dp2px(10.0F), ScreenUtil.dp2px(10.0F), -1));

        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        // The same footer is added to the list and registered as the load-more view, so it is what
        // shows paging progress.
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreOrders();
            }
        });

        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                // 点击内容，进入详情
                presenter.openOrderDetails(adapterPosition);
            }
        });

        adapter = new VirtualListAdapter(getContext());
        adapter.setVirtualListener(firstActionListener);
        adapter.setStoreListener(secondActionListener);
        adapter.setOperationListener(thirdActionListener);
        adapter.setCommentListener(fourthActionListener);
        mRecyclerView.setAdapter(adapter);

        // The presenter is created here, before onResume, so the onResume and onStop calls below
        // always find it set.
        presenter = new OrderListPresenterImpl(this);
        if (savedInstanceState != null) {
            orderStatus = savedInstanceState.getString("orderStatus");
        }
        presenter.setStatus(orderStatus);

        // The spinner is switched on by hand for the first load, which the refresh listener does
        // not trigger; setRefreshing lets the presenter turn it off.
        mRefreshLayout.setRefreshing(true);
        presenter.loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showOrderList(List<OrderDetails> orders, Page page) {
        adapter.setOrderList(orders);
        // The first flag says the data is empty and is false for a null list; the second says more
        // pages remain, e.g. page 2 of 3 gives true and page 3 of 3 gives false.
        mRecyclerView.loadMoreFinish(orders == null ? false : orders.isEmpty(), page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showPage(Page page) {
        // Appended pages are shown by refreshing the whole adapter rather than inserting items;
        // the empty flag is always false here.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showLoadMoreEnd() {
        // Both flags false: the data is not empty and no further page is offered.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped before the views it may write to are unbound.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        // Toasts only when the fragment is visible, so fragments on other tabs stay silent.
        if (isVisible()) {
            showToast(message);
        }
    }

    @Override
    public void showMessageRes(@StringRes int msgResId) {
        if (isVisible()) {
            showToastRes(msgResId);
        }
    }
}
