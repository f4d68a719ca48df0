/*
 * Fixes DataWrapper's element type to FocusedTopic, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.FocusedTopic;

public class FocusedTopicWrapper extends DataWrapper<FocusedTopic> {
}
