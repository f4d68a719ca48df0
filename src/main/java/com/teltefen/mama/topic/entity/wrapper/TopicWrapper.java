/*
 * Fixes DataWrapper's element type to Topic, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Topic;

public class TopicWrapper extends DataWrapper<Topic> {
}
