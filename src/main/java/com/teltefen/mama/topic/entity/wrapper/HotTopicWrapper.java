/*
 * Fixes DataWrapper's element type to HotTopic, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.HotTopic;

public class HotTopicWrapper extends DataWrapper<HotTopic> {
}
