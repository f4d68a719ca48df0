/*
 * Request that returns the reply body as plain text without reading the JSON envelope:
 * parseResponse always reports success and stores the decoded body, or an empty string, whatever
 * the status code.
 */
package com.teltefen.mama.base.http;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public class TextRequest extends ApiRequest<String> {


    /**
     * 构造函数
     *
     * @param url           请求地址
     * @param requestMethod 请求方法
     */
    public TextRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public ApiResponse<String> parseResponse(Headers response, byte[] rawData) {
        int responseCode = response.getResponseCode();
        String content = "";
        if (rawData != null && rawData.length > 0) {
            content = com.yanzhenjie.nohttp.rest.StringRequest.parseResponseString(response, rawData);
        }
        // The status is kept only as a number, so callers must check getResponseCode; a 500 body
        // still arrives with isSucceed true.
        return new ApiResponse<>(true, response, content, responseCode, null);
    }

    @Override
    protected String parseData(String data) {
        return parseText(data);
    }

    /**
     * 解析文本数据
     *
     * @param data 文本字符串
     * @return 总是返回null
     */
    protected String parseText(String data) {
        return null;
    }
}
