package com.teltefen.mama.base.http;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * A request whose data is kept as text, for HttpManager's callers.
 */
public class StringRequest extends RawTextRequest {

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }
}
