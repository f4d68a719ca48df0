/*
 * Stand-in for NoHttp's StringRequest (com.yanzhenjie.nohttp.rest, not served): decodes a response
 * body by the charset of its Content-Type, UTF-8 when it names none.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.Charset;

public class StringRequest {

    public static String parseResponseString(Headers headers, byte[] body) {
        String charset = "UTF-8";
        String type = headers.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) charset = part.substring(8).replace("\"", "");
            }
        }
        return new String(body, Charset.isSupported(charset) ? Charset.forName(charset) : Charset.forName("UTF-8"));
    }
}
