/*
 * Shows the list of relative applications in a swipeable RecyclerView with pull-to-refresh and
 * load-more, and forwards every user action to an ApplyPresenter. The presenter is registered as
 * both the refresh listener and the load-more listener, and it answers through the View2
 * callbacks: showList, hideProgress, setLoadMoreState, updateItem, removeItem and showMessage. The
 * agree and reject buttons call updateApplyStatus with status 2 or 0, and the swipe menu item
 * calls deleteApply. The view fields are filled by ButterKnife in onCreate and set back to null in
 * onDestroy, so callbacks that touch views check for null first.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyRelativesApplyEntity;
import com.teltefen.mama.baby.event.AddRelativesSuccessEvent;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 新亲友申请消息提醒的 Activity。
 */
public class BabyNewRelativesActivity extends BaseActivity implements RelativesApplyContract.View2 {

    /**
     * Filled by BabyNewRelativesActivity_ViewBinding when ButterKnife.bind runs, and set to null
     * again by unbind in onDestroy.
     */
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R2.id.app_bar_layout)
    DefaultAppBarLayout mAppBarLayout;

    @BindView(R2.id.rv_apply_list)
    SwipeMenuRecyclerView mRvApplyList;

    private BabyNewRelativesAdapter adapter;

    private Unbinder unbinder;
    private ApplyPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_new_relatives);
        unbinder = ButterKnife.bind(this);
        // Must exist before setupRecyclerView and setupRefreshLayout run, because they register it
        // as a listener right away and call its onRefresh.
        presenter = new ApplyPresenter(this);
        setupRecyclerView();

        // Runs last because it starts the first load, and by then the adapter is attached, so
        // showList has somewhere to put the data.
        setupRefreshLayout();
    }

    /**
     * RecyclerView 设置
     */
    private void setupRecyclerView() {
        adapter = new BabyNewRelativesAdapter(this);
        adapter.setAgreeListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the position the holder reads at click time, so the item matches the
                // current list rather than the list as it was when the row was bound.
                BabyRelativesApplyEntity.DataEntity item = adapter.getDataList().get(position);
                // Status 2 is the value getItemViewType maps to the agreed layout; the reject
                // listener below sends 0, which maps to the rejected layout.
                presenter.updateApplyStatus(item.getFriendUserId(), 2, 0, position, item);
            }
        });
        adapter.setRejectListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BabyRelativesApplyEntity.DataEntity item = adapter.getDataList().get(position);
                presenter.updateApplyStatus(item.getFriendUserId(), 0, 0, position, item);
            }
        });

        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        mRvApplyList.addFooterView(footerView);
        mRvApplyList.setLoadMoreView(footerView);
        mRvApplyList.setLoadMoreListener(presenter);
        mRvApplyList.setLayoutManager(new LinearLayoutManager(this));
        // 添加分隔线。
        mRvApplyList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this,
                R.color.dividerLineColor)));
        mRvApplyList.setSwipeMenuCreator(new DeleteSwipeMenuCreator(this));
        mRvApplyList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Acts only for the menu item at position 0 when getDirection() is -1, the same -1
                // that DeleteSwipeMenuCreator gives its single item.
                if (menuBridge.getDirection() == -1 && menuBridge.getPosition() == 0) {

                    menuBridge.closeMenu();

                    BabyRelativesApplyEntity.DataEntity item = adapter.getDataList().get(menuBridge.getAdapterPosition());
                    // Statuses 0 and 2 are passed to deleteApply unchanged, status 1 is sent as 0,
                    // and any other status sends nothing. Example: an unprocessed row (status 1)
                    // at adapter position 3 calls deleteApply(id, 0, 1, 3).
                    if (item.getApplyStatus() == 0 || item.getApplyStatus() == 2) {
                        presenter.deleteApply(item.getFriendUserId(), item.getApplyStatus(), 1, menuBridge.getAdapterPosition());
                    } else if (item.getApplyStatus() == 1) {
                        presenter.deleteApply(item.getFriendUserId(), 0, 1, menuBridge.getAdapterPosition());
                    }
                }
            }
        });

        mRvApplyList.setAdapter(adapter);
    }

    /**
     * 下拉刷新设置
     */
    private void setupRefreshLayout() {
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Pull-to-refresh is allowed only when the list cannot scroll further up and the
                // app bar is fully expanded; otherwise the gesture scrolls the content instead.
                return ViewCompat.canScrollVertically(mRvApplyList, -1) || !mAppBarLayout.isExpanded();
            }
        });
        mRefreshLayout.setOnRefreshListener(presenter);
        // Shows the spinner and starts the first load directly, since setRefreshing alone does not
        // call the refresh listener.
        mRefreshLayout.setRefreshing(true);
        presenter.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to stop before the views are released; any callback that arrives
        // after unbind finds the view fields null, which hideProgress and setLoadMoreState guard
        // against.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showList(List<BabyRelativesApplyEntity.DataEntity> dataList, boolean loadMore) {
        adapter.updateData(dataList, loadMore);
    }

    @Override
    public void hideProgress() {
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setLoadMoreState(boolean show, boolean noMore) {
        if (mRvApplyList != null) mRvApplyList.loadMoreFinish(show, noMore);
    }

    @Override
    public void updateItem(int position, BabyRelativesApplyEntity.DataEntity item) {
        adapter.getDataList().set(position, item);
        // Passing the item as payload still reruns getItemViewType, so a row whose status moved
        // from 1 to 2 is rebound with the agreed layout.
        adapter.notifyItemChanged(position, item);
        EventBus.getDefault().post(new AddRelativesSuccessEvent());
    }

    @Override
    public void removeItem(int position) {
        // When the last remaining row is removed, the footer gets the same (true, false) call that
        // setLoadMoreState makes, before the list becomes empty.
        if (position == 0 && adapter.getDataList().size() == 1) {
            mRvApplyList.loadMoreFinish(true, false);
        }
        adapter.getDataList().remove(position);
        // position must be a valid index or remove throws. The full refresh renumbers every row,
        // so later clicks read the correct adapter positions.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRvApplyList, message);
    }

    @Override
    public void showMessageRes(@StringRes int message) {
        setViewTextRes(mRvApplyList, message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
