/*
 * Lists the reports of one module. It takes the module id from the launching intent and drives a
 * ReportListPresenter. onCreate binds the views, injects moduleId, wires the refresh layout, the
 * load-more footer and the adapter, then starts the first load with the refresh spinner showing.
 * Pull-to-refresh reloads page one, reaching the bottom asks for the next page, and tapping a row
 * asks the presenter to open that report. The presenter answers through the ReportView methods,
 * which update the adapter and the load-more state.
 */
package com.teltefen.mama.store.report;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.store.report.entity.StoreReport;

import java.util.List;

public class ReportListActivity extends BaseActivity implements ReportContract.ReportView {

    /**
     * Filled by ARouter injection from the KEY_INPUT_STRING intent extra. It is package-private so
     * the injector can assign it.
     */
    String moduleId;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    ListAdapter adapter;

    private ReportContract.ReportPresenter presenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_store_report_list);
        unbinder = ButterKnife.bind(this);
        presenter = new ReportListPresenter(this);

        // Must run before setModuleId below, which reads moduleId.
        ARouter.getInstance().inject(this);

        initViews();

        presenter.setModuleId(moduleId);
        // Shown here, and turned off by setLoading(false) when the first load completes or fails.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage();
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int itemSize = ScreenUtil.dp2px(10.0F);
        mRecyclerView.addItemDecoration(new Api20ItemDivider(0, itemSize, itemSize));
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        // The click listener is set before setAdapter, so every holder gets it when it is created.
        adapter = new ListAdapter(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.openReport(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showReports(List<StoreReport> reportList, Page page) {
        adapter.setReportList(reportList);
        boolean isNull = reportList == null || reportList.isEmpty();
        // The second argument is true while pages remain. For page 2 of 3 it is true; for page 3
        // of 3 it is false.
        mRecyclerView.loadMoreFinish(isNull, page.getCurrentPage() < page.getPageCount());
        // An empty first page also reports the app_store_report_null message through
        // loadMoreError.
        if (isNull)
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_report_null));
    }

    @Override
    public void showPage(Page page) {
        // The presenter has appended to the list the adapter already holds, so a plain data-set
        // refresh is enough.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setLoading(boolean isLoading) {
        mRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void endLoadMore() {
        // Closes load-more with no further pages. It is used after an empty page or a failure.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String msg) {
        setViewText(mRecyclerView, msg);
    }

    @Override
    public void showErrorRes(@StringRes int strRes) {
        setViewTextRes(mRecyclerView, strRes);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
