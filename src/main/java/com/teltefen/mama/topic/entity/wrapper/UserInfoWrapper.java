/*
 * Fixes DataWrapper's element type to UserInfo, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.UserInfo;

public class UserInfoWrapper extends DataWrapper<UserInfo> {
}
