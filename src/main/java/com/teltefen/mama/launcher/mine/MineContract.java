/*
 * Defines the two sides of the profile screen: the presenter the view drives (a cached load, then
 * a refresh), and the view callbacks the presenter uses to push user info, counters and the
 * refresh indicator back.
 */
package com.teltefen.mama.launcher.mine;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.launcher.entity.CenterCount;
import com.teltefen.mama.user.entity.UserInfo;

public final class MineContract {

    public interface MinePresenter extends BasePresenter {

        void loadCache();

        void refresh();
    }

    public interface MineView extends BaseView {

        void showRefreshing(boolean refresh);

        void showUserInfo(UserInfo userInfo);

        void showAvailablePoint(int point);

        void showUnreadCount(int count);

        void setNewFansCount(int count);

        void showCenterCount(CenterCount centerCount);
    }
}
