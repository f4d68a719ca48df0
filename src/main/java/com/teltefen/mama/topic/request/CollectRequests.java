package com.teltefen.mama.topic.request;

/**
 * The topic requests under the name some presenters call them by.
 */
public class CollectRequests extends TopicApi {
}
