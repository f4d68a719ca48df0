/*
 * Lists card contents in a pull-to-refresh list and books a day and time for one of them. onCreate
 * sets up the list with dividers, a load-more footer and SelectCardItemAdapter, and has ARouter
 * fill orderId, goodsId and reserveId. It passes those to CardBookPresenter and starts the first
 * load with the spinner on. A row tap sends the position to the presenter, showDays opens a
 * SelectScheduleDialog whose choice returns through presenter.selectDate, and showEmptyState ends
 * the screen with RESULT_OK.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.goods.entity.CardContent;
import com.teltefen.mama.order.card.entity.ContentDay;

import java.util.List;

public class SelectCardItemActivity extends BaseActivity implements CardOrderContract.CardCalendarView {
    private Unbinder unbinder;
    private CardOrderContract.CardCalendarPresenter presenter;
    private SelectCardItemAdapter adapter;
    private SelectScheduleDialog scheduleDialog;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    String orderId;
    String goodsId;
    String reserveId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_card_select_content);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The listener reads presenter only when it fires, by which time onCreate has assigned it
        // below.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int padding = ScreenUtil.getPxByDp(10);
        // The 10dp value, converted to pixels, is passed twice to DefaultItemDecoration together with the divider
        // colour.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor),
                padding, padding));
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // onItemClick receives the tapped row's position, which goes unchanged to
                // presenter.removeDate.
                presenter.removeDate(position);
            }
        });
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(this);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.addFooterView(loadMoreFooterView);
        adapter = new SelectCardItemAdapter(this);
        mRecyclerView.setAdapter(adapter);
        presenter = new CardBookPresenter(this);
        // Relies on the ARouter injection above; setDateRange gets orderId and goodsId, and
        // setDate gets reserveId.
        presenter.setDateRange(orderId, goodsId);
        presenter.setDate(reserveId);
        // Setting the spinner in code does not fire onRefresh, so the first load is started
        // explicitly with refresh.
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void showContents(List<CardContent> contentList) {
        adapter.setContentList(contentList);
        adapter.notifyDataSetChanged();
        // The first flag is true for a null or empty list; the second is always false here.
        boolean isEmpty = contentList == null || contentList.isEmpty();
        mRecyclerView.loadMoreFinish(isEmpty, false);
    }

    @Override
    public void showDays(String contentId, List<ContentDay> dayList) {
        // Any open dialog is dismissed before its reference is replaced, so at most one schedule
        // dialog is showing.
        if (scheduleDialog != null && scheduleDialog.isShowing()) {
            scheduleDialog.dismiss();
        }
        scheduleDialog = new SelectScheduleDialog(SelectCardItemActivity.this, contentId, dayList,
                new SelectScheduleDialog.ScheduleSelectListener() {
                    @Override
                    public void onScheduleSelected(int dayIndex, int timeIndex) {
                        // The day and time indexes the dialog reports go straight to
                        // presenter.selectDate.
                        presenter.selectDate(dayIndex, timeIndex);
                    }
                });
        scheduleDialog.show();
    }

    @Override
    public void showEmptyState() {
        // The dialog is dismissed before finish so its window is not left attached to a finishing
        // activity; the caller then sees RESULT_OK.
        if (scheduleDialog != null && scheduleDialog.isShowing()) {
            scheduleDialog.dismiss();
        }
        showToastRes(R.string.app_card_schedule_succeed);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        mRefreshLayout.setRefreshing(show);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        showToastRes(resId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (scheduleDialog != null && scheduleDialog.isShowing()) {
            scheduleDialog.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
        // Views are unbound before the presenter is released, so the bound fields are null while
        // presenter.onDestroy runs.
        presenter.onDestroy();
    }
}
