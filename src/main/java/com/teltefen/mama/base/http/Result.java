package com.teltefen.mama.base.http;

/**
 * The answer of a request as an HttpListener receives it.
 */
public class Result<T> extends ApiResponse<T> {

    public Result(ApiResponse<T> response) {
        super(response.isSucceed(), response.getHeaders(), response.get(), response.getResponseCode(), response.getMessage());
        setFromCache(response.isFromCache());
    }
}
