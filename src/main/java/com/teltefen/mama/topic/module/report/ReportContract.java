/*
 * Pairs the report screen's view and presenter: the presenter takes the type, id and reason to
 * submit, and the view is told when the report succeeds.
 */
package com.teltefen.mama.topic.module.report;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;

/**
 * 举报
 */

public class ReportContract {

    interface ReportView extends BaseView {
        /**
         * 举报成功
         */
        public void onReportSuccess();
    }

    interface ReportPresenter extends BasePresenter {
        public void submit(int type, String reportedId, String reason);
    }
}
