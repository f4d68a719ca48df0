/*
 * Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp, not served): the headers of a request or a
 * response, names without regard to case, each with its values; a response's also carry its
 * status code.
 */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.tools.HeaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Headers extends TreeMap<String, List<String>> {

    private int responseCode;

    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public void add(String key, String value) {
        List<String> values = get(key);
        if (values == null) put(key, values = new ArrayList<>());
        values.add(value);
    }

    public void set(String key, String value) {
        remove(key);
        add(key, value);
    }

    /** The first value of a header, or null. */
    public String getValue(String key) {
        List<String> values = get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getContentType() {
        return getValue("Content-Type");
    }

    /** The Date header in milliseconds, 0 without one. */
    public long getDate() {
        return HeaderUtils.parseDate(getValue("Date"));
    }
}
