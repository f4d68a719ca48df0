package com.teltefen.mama.base;

/**
 * The RequestManager under the name the community's activity screen holds it by; its listeners
 * are HttpListeners.
 */
public class HttpManager extends RequestManager {
}
