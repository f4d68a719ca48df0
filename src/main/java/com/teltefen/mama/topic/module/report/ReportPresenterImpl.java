/*
 * Sends a report as a POST with type, reported_id and reason fields through a RequestManager, and
 * tells the view when a response arrives. Each presenter owns one RequestManager, created with it
 * and released in onDestroy.
 */
package com.teltefen.mama.topic.module.report;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.api.TopicApi;

/**
 * 举报
 */

public class ReportPresenterImpl implements ReportContract.ReportPresenter {

    private ReportContract.ReportView view;

    private RequestManager httpRequest;

    public ReportPresenterImpl(ReportContract.ReportView view) {
        this.view = view;
        httpRequest = new RequestManager();
    }

    @Override
    public void submit(int type, String reportedId, String reason) {
        RawTextRequest request = new RawTextRequest(TopicApi.report, RequestMethod.POST);
        request.add("type", type);
        request.add("reported_id", reportedId);
        request.add("reason", reason);
        // Only onResponse is overridden, so the view hears only of a response; any other outcome
        // is left to the defaults of SimpleResultCallback.
        httpRequest.enqueue(0, view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                view.onReportSuccess();
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        // Releases the request manager made in the constructor once the view is destroyed.
        httpRequest.release();
    }
}
