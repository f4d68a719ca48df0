/*
 * Defines both sides of the report list screen. The view shows a first page or a later page and
 * ends its loading states. The presenter loads pages for a module id given through setModuleId and
 * opens a report by its list position.
 */
package com.teltefen.mama.store.report;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.store.report.entity.StoreReport;

import java.util.List;

public final class ReportContract {

    public interface ReportView extends BaseView {

        void showReports(List<StoreReport> reportList, Page page);

        void showPage(Page page);

        void setLoading(boolean isLoading);

        void endLoadMore();
    }

    public interface ReportPresenter extends BasePresenter {
        void setModuleId(String moduleId);

        void loadFirstPage();

        void loadNextPage();

        void openReport(int position);
    }
}
