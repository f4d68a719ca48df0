/*
 * Loads one module's store reports in pages of 50, keeps the combined list and the paging state,
 * and opens a tapped report through the /app/browse route. loadFirstPage replaces mReportList and
 * mPage and always ends the refresh spinner. loadNextPage asks for the page after mPage's current
 * one and appends into the same list the adapter shows. openReport indexes that list by adapter
 * position, so it relies on the adapter showing this very list. setModuleId must be called before
 * any load.
 */
package com.teltefen.mama.store.report;

import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.store.report.entity.StoreReport;
import com.teltefen.mama.store.report.entity.StoreReportWrapper;

import java.util.List;

public class ReportListPresenter implements ReportContract.ReportPresenter {

    private ReportContract.ReportView view;

    private RequestManager requestHelper;

    /**
     * Shared with the adapter by reference after showReports. Appends made here are what showPage
     * makes visible.
     */
    private List<StoreReport> mReportList;

    private String moduleId;

    /**
     * Taken from the last successful response. loadNextPage reads it, so a first page must have
     * loaded first.
     */
    private Page mPage;

    public ReportListPresenter(ReportContract.ReportView view) {
        this.view = view;
        requestHelper = new RequestManager();
    }

    @Override
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void loadFirstPage() {
        ParcelableRequest<StoreReportWrapper> request;
        request = new ParcelableRequest<>(ApiUrls.URL_STORE_REPORT, RequestMethod.GET, StoreReportWrapper.class);
        // Always page 1 and replaces the list, so the same call also serves pull-to-refresh.
        request.add("module_id", moduleId).add("page", 1).add("per-page", 50);
        requestHelper.enqueue(0, view.getContext(), request, new SimpleResultCallback<StoreReportWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreReportWrapper> response) {
                if (response.isSucceed()) {
                    StoreReportWrapper wrapper = response.get();
                    mReportList = wrapper.getReportList();
                    mPage = wrapper.getPage() != null ? wrapper.getPage() : new Page(1);
                    view.showReports(mReportList, mPage);
                } else {
                    view.showError(response.getMessage());
                }
                view.setLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorRes(resId);
                view.setLoading(false);
            }
        }, false);
    }

    @Override
    public void loadNextPage() {
        ParcelableRequest<StoreReportWrapper> request;
        request = new ParcelableRequest<>(ApiUrls.URL_STORE_REPORT, RequestMethod.GET, StoreReportWrapper.class);
        // Example: with mPage at page 1, this asks for page 2 with up to 50 items.
        request.add("module_id", moduleId).add("page", mPage.getCurrentPage() + 1).add("per-page", 50);
        final List<StoreReport> pagedList = mReportList;
        requestHelper.enqueue(0, view.getContext(), request, new SimpleResultCallback<StoreReportWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StoreReportWrapper> response) {
                // A refresh that came back meanwhile has already set the list and the footer.
                if (pagedList != mReportList) {
                    return;
                }
                if (response.isSucceed()) {
                    StoreReportWrapper wrapper = response.get();
                    List<StoreReport> reportList = wrapper.getReportList();
                    // A null or empty page leaves mPage unchanged and closes load-more instead of
                    // showing a new page.
                    if (reportList != null && reportList.size() > 0) {
                        mReportList.addAll(reportList);
                        mPage = wrapper.getPage() != null ? wrapper.getPage()
                                : new Page(mPage.getCurrentPage() + 1);
                        view.showPage(mPage);
                    } else {
                        view.endLoadMore();
                    }
                } else {
                    // Server and network failures also close load-more, so the view never stays in
                    // its loading-more state.
                    view.showError(response.getMessage());
                    view.endLoadMore();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int resId) {
                view.showErrorRes(resId);
                view.endLoadMore();
            }
        }, false);
    }

    @Override
    public void openReport(int position) {
        // The tapped report's id becomes the id query parameter of the report page URL: id 42
        // gives URL_STORE_REPORT_PAGE + "?id=42".
        String url = ApiUrls.URL_STORE_REPORT_PAGE + "?id=" + mReportList.get(position).getId();
        ARouter.getInstance().build("/app/browse")
                .withString("KEY_BROWSE_TARGET_URL", url)
                .navigation();
    }

    @Override
    public void onDestroy() {
        requestHelper.release();
    }
}
