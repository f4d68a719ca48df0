/*
 * Declares the presenter and view interfaces the launcher uses to fetch and display a trends
 * count.
 */
package com.teltefen.mama.launcher;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;

public class LauncherContract {
    public interface Presenter extends BasePresenter {
        void loadTrendsCount();
    }

    public interface View2 extends BaseView {
        void showTrendsCount(int count);
    }
}
