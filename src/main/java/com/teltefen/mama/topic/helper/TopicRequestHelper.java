package com.teltefen.mama.topic.helper;

import com.teltefen.mama.topic.request.TopicApi;

/**
 * The topic requests (focus, collect, like, comment, report), under the name the post and comment
 * presenters call them by.
 */
public class TopicRequestHelper extends TopicApi {
}
