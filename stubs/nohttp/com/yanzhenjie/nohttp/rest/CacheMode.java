/*
 * Stand-in for NoHttp's CacheMode (com.yanzhenjie.nohttp.rest, not served): DEFAULT and
 * ONLY_REQUEST_NETWORK ask the network and leave the cache alone; ONLY_READ_CACHE answers from the
 * cache alone and fails without an entry; REQUEST_NETWORK_FAILED_READ_CACHE asks the network,
 * keeps each 2xx answer in the cache, and answers from the cache when the network fails.
 */
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    DEFAULT, ONLY_REQUEST_NETWORK, ONLY_READ_CACHE, REQUEST_NETWORK_FAILED_READ_CACHE
}
