package com.teltefen.mama.base;

/**
 * The events about the account that screens post to and receive from EventBus.
 */
public final class AccountEvents {

    /**
     * A user logged in.
     */
    public static class LoginSuccessEvent {

        public final String userId;

        public LoginSuccessEvent(String userId) {
            this.userId = userId;
        }
    }

    /**
     * The user signed out; com.teltefen.mama.base.UserSignOutEvent is the one that is posted.
     */
    public static class UserSignOutEvent {
    }

    /**
     * The profile was edited.
     */
    public static class UserChangedEvent {
    }

    /**
     * The account's data (such as the bound phone) changed.
     */
    public static class UserInfoChangedEvent {
    }

    /**
     * The profile and the babies behind it are to be read again.
     */
    public static class ProfileRefreshEvent {
    }

    /**
     * The count of new trends in the community is to be read again.
     */
    public static class TopicTrendsEvent {
    }

    /**
     * The home tab is to be read again.
     */
    public static class RefreshEvent {
    }
}
