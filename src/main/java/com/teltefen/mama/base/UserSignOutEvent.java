package com.teltefen.mama.base;

/**
 * Posted when the user signs out, with the id of the user who did; subscribers of
 * AccountEvents.UserSignOutEvent receive it.
 */
public class UserSignOutEvent extends AccountEvents.UserSignOutEvent {

    public final String userId;

    public UserSignOutEvent(String userId) {
        this.userId = userId;
    }
}
