/*
 * Fixes DataWrapper's element type to FocusedUser, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.FocusedUser;

public class FocusedUserWrapper extends DataWrapper<FocusedUser> {
}
