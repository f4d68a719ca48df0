/*
 * Shows one pageable list of the user's coupons, chosen by the "index" argument: 0 picks
 * UnusedCouponPresenter and any other value picks UsedCouponPresenter. Setup runs in
 * onActivityCreated. It wires pull-to-refresh, a swipe delete item, a load-more footer and adapter
 * clicks to presenter calls, then starts the first load. The presenter answers through the View2
 * methods, which update the adapter, the list's load-more state and the hosting CouponActivity's
 * tab title. Views are bound in onViewCreated and released in onDestroy, together with the
 * presenter's requests.
 */
package com.teltefen.mama.mine.coupon;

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

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.mine.entity.UserCoupon;
import com.teltefen.mama.util.ShopUtils;

import java.util.List;

public class CouponListFragment extends BaseFragment implements CouponContract.View2 {
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Created in setupRecyclerView; the View2 callbacks use it, so they only work after
     * onActivityCreated has run.
     */
    private CouponAdapter adapter;

    /**
     * Mirrors the "index" argument and matches this page's tab position in CouponActivity.
     */
    private int index = 0;
    private CouponContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_fragment_mine_coupon, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before onActivityCreated, so the views used in setup are already assigned there.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // CouponActivity always passes 0 or 1; Bundle.getInt returns 0 for a missing key, which
        // would pick the unused presenter.
        index = getArguments().getInt("index");
        if(index == 0){
            presenter = new UnusedCouponPresenter(this);
        }else{
            presenter = new UsedCouponPresenter(this);
        }
        // The presenter must exist before setup, because every listener installed there calls into
        // it.
        setupRecyclerView();
        // The spinner is turned on by hand for the first load; the presenter turns it off when the
        // response or failure arrives.
        mRefreshLayout.setRefreshing(true);
        presenter.loadCoupons();
    }

    private void setupRecyclerView() {
        // A pull reloads from page 1, and the presenter replaces its list instead of appending to
        // it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCoupons();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider's second argument is 10 dp converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(
                ShopUtils.createDivider(0, ScreenUtil.dp2px(10.0F)));

        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Every row gets this one right-side item, regardless of viewType. Its arguments
                // include the button selector drawable, white, the delete icon, -1, 70 dp and the
                // delete label.
                SwipeMenuItem deleteItem =
                        new SwipeMenuItem(getContext())
                                .setBackground(
                                        ContextCompat.getDrawable(
                                                getContext(), R.drawable.selector_button_aider))
                                .setTextColor(
                                        ContextCompat.getColor(
                                                getContext(), R.color.white))
                                .setImage(R.drawable.ic_delete_white)
                                .setHeight(-1)
                                .setWidth(ScreenUtil.dp2px(70.0F))
                                .setText(R.string.delete);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The adapter position is passed because the presenter looks up the coupon at the
                // same index in its own list.
                presenter.deleteCoupon(menuBridge.getAdapterPosition());
            }
        });

        // One footer view serves both as the list's footer and as its load-more view.
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        // When the list asks for more, the presenter requests the page after the last one loaded.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreCoupons();
            }
        });

        adapter = new CouponAdapter(getContext());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.openStore(position);
            }
        });
        // Tapping the use button does the same as tapping the store area: both open the store of
        // the coupon at that position.
        adapter.setOnUseClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.openStore(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy releases its request queue before the views are unbound.
        presenter.onDestroy();

        unbinder.unbind();
    }

    @Override
    public void showRefreshing(boolean show) {
        mRefreshLayout.setRefreshing(show);
    }

    @Override
    public void finishLoadMore() {
        // Called after a next-page load that failed or returned no items.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void showCoupons(List<UserCoupon> couponList, Page page) {
        // The adapter keeps a reference to the same list the presenter holds, so later appends in
        // the presenter appear after a notify call.
        adapter.setCoupons(couponList);
        boolean dataNull = (couponList == null || couponList.isEmpty());
        // The second argument is true while pages remain; for example, current page 1 of 3 gives
        // true, and page 3 of 3 gives false.
        mRecyclerView.loadMoreFinish(dataNull,
                page.getCurrentPage() < page.getPageCount());
        if (dataNull) {
            mRecyclerView.loadMoreError(1,
                    getString(R.string.app_coupon_list_null));
        }

        // A null or empty list reports 0; otherwise the count is the size of this first page, at
        // most the 20 the presenter requests. The cast requires the host activity to be
        // CouponActivity.
        if(dataNull){
            ((CouponActivity) getActivity()).updateTabTitle(index, 0);
        }else{
            ((CouponActivity) getActivity()).updateTabTitle(index, couponList.size());
        }
    }

    @Override
    public void showMoreCoupons(Page page) {
        // The presenter has already appended the new items to the shared list, so only a change
        // notification is needed here.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(
                false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void onCouponRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }
}
