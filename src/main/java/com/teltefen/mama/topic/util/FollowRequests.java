package com.teltefen.mama.topic.util;

import com.teltefen.mama.topic.request.TopicApi;

/**
 * The topic requests under the name the like list calls them by.
 */
public class FollowRequests extends TopicApi {
}
