/*
 * Fixes DataWrapper's element type to SearchUser, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.SearchUser;

public class SearchUserWrapper extends DataWrapper<SearchUser> {
}
