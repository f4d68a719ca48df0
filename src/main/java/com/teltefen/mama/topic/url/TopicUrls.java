package com.teltefen.mama.topic.url;

import com.teltefen.mama.topic.api.TopicApi;

/**
 * The topic endpoints, read by some presenters under this name.
 */
public class TopicUrls extends TopicApi {
}
