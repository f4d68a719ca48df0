/*
 * Pairs the presenter and view interfaces of the trends screen: the presenter loads pages of
 * messages, and the view shows them, reports the load-more state, ends the parent's refreshing and
 * shows errors.
 */
package com.teltefen.mama.topic.module.focus.mytrends;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.Message;

import java.util.List;

public class TopicMyTrendsContract {
    interface Presenter extends BasePresenter{
        void loadTrends(boolean isRefresh);
    }

    interface View2 extends BaseView {
        /**
         * When isRefresh is true the list replaces what is shown; when it is false the list is
         * appended.
         */
        void showMessages(List<Message> list, boolean isRefresh);
        void showLoadMoreState(boolean isEmpty, boolean isHasMore);
        void refreshParentFocus();
        void showErrorStringRes(@StringRes int stringId);
        void showErrorText(String msg);
    }
}
