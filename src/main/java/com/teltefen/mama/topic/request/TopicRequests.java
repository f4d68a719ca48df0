package com.teltefen.mama.topic.request;

/**
 * The topic requests under the name the activity screens call them by.
 */
public class TopicRequests extends TopicApi {
}
