package com.teltefen.mama.base;

/**
 * The name under which the card screens hold their RequestManager.
 */
public class HttpQueue extends RequestManager {
}
