/*
 * Connects the message list screen with its presenter. The presenter loads pages of messages and
 * calls back into View2 to show the first page, show later pages, stop the refresh spinner and end
 * paging.
 */
package com.teltefen.mama.mine.message.list;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.mine.entity.Message;

import java.util.List;

public final class MessageListContract {

    public interface View2 extends BaseView {
        void showMessages(List<Message> messageList, Page page);

        void showMoreMessages(Page page);

        void setRefreshing(boolean isRefreshing);

        void showNoMoreMessages();
    }

    public interface Presenter extends BasePresenter {

        /**
         * isLoad is forwarded unchanged to the request queue; both callers in the fragment pass
         * false.
         */
        void loadMessages(boolean isLoad);

        void setMessageType(int type);

        void loadNextPage();
    }

}
