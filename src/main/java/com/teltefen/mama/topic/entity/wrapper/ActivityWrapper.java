/*
 * Fixes DataWrapper's element type to Activity, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Activity;

public class ActivityWrapper extends DataWrapper<Activity> {
}
