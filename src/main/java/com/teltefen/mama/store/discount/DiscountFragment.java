/*
 * Shows one paged list of store discounts and acts as the view side of DiscountPresenter. The type
 * stored in its arguments and the coordinates set by the hosting activity go to a new presenter in
 * onActivityCreated, which then loads the first page. Pull-to-refresh reloads page one, reaching
 * the list end requests the next page, and item clicks go to the presenter. The presenter reports
 * back through the View2 methods, which update the refresh spinner, the adapter and the list
 * footer state.
 */
package com.teltefen.mama.store.discount;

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
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.store.entity.StoreDiscount;

import java.util.List;

public class DiscountFragment extends BaseFragment implements DiscountContract.View2 {

    @BindView(R.id.refresh_layout) DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) SwipeMenuRecyclerView mRecyclerView;

    private DiscountContract.Presenter presenter;
    private DiscountAdapter adapter;

    private Unbinder unbinder;

    /**
     * Set from arguments in onViewCreated; the presenter uses 0 for one endpoint and any other
     * value for the other.
     */
    private int mType;
    /**
     * Stay 0.0 unless setLocation runs before onActivityCreated copies them into the presenter;
     * later calls never reach it.
     */
    private double latitude;
    private double longitude;

    public static DiscountFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("DISCOUNT_TYPE", type);
        // The type is stored under DISCOUNT_TYPE, the same key onViewCreated reads back.
        return createFragment(DiscountFragment.class, args);
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_discount_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        // Read here, before onActivityCreated, which hands the value to the presenter.
        mType = arguments.getInt("DISCOUNT_TYPE");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, once the activity has attached the adapter, which it does only after
        // setting coordinates on this fragment.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = new DiscountPresenter(this);
        presenter.setType(mType);
        presenter.setLocation(latitude, longitude);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                presenter.loadFirstPage();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.dividerLineColor)));

        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.onItemClick(position);
            }
        });

        adapter = new DiscountAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        // The spinner is switched on here because loadFirstPage does not do it; the presenter
        // switches it off however the request ends.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void finishLoadMore() {
        // Called with two false flags after a next-page request returns no rows or fails.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void showErrorMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showErrorResource(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showDiscounts(List<StoreDiscount> discounts, Page page) {
        adapter.setDiscounts(discounts);
        // First flag is whether the result is null or empty, second whether pages remain: page 1
        // of 3 gives 1 < 3, true; page 3 of 3 gives false.
        mRecyclerView.loadMoreFinish(discounts == null || discounts.isEmpty(), page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showMoreDiscounts(Page page) {
        // The adapter already holds the same list object the presenter appended to, so a plain
        // refresh shows the added rows.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending requests before the views are unbound.
        presenter.onDestroy();
        unbinder.unbind();
    }

}
