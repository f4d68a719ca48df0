/*
 * Pairs the baodou screen with its logic. View2 is what the presenter calls to show refresh state,
 * the balance and pages of records. Presenter is what the screen calls on create, pull-to-refresh,
 * load-more and menu clicks.
 */
package com.teltefen.mama.mine.baodou;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.mine.entity.BaodouInfo;
import com.teltefen.mama.mine.entity.BaodouRecord;

import java.util.List;

public final class BaodouContract
{
    public interface View2 extends BaseView
    {

        void showRefreshing(boolean isRefreshing);

        /**
         * Ends a load-more attempt without adding rows; it is called on empty pages, error
         * responses and failures.
         */
        void stopLoadMore();

        void showBaodouInfo(BaodouInfo baodouInfo);

        void showRecords(List<BaodouRecord> recordList, Page page);

        void showMoreRecords(Page page);

        void showErrorResId(@StringRes int resId);
    }

    public interface Presenter extends BasePresenter
    {

        void loadBaodouInfo();

        void refreshRecords();

        void loadMoreRecords();

        void openRuleBrowser();
    }
}
