package com.teltefen.mama.topic.helper;

import com.teltefen.mama.topic.request.TopicApi;

/**
 * The topic requests under the name the comment message screen calls them by.
 */
public class CommentHelper extends TopicApi {
}
