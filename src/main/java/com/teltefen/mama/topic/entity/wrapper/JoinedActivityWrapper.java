/*
 * Fixes DataWrapper's element type to JoinedActivity, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.JoinedActivity;

public class JoinedActivityWrapper extends DataWrapper<JoinedActivity> {
}
