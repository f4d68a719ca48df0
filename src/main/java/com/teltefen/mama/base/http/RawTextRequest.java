package com.teltefen.mama.base.http;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Keeps the envelope checks but returns the data field unparsed, as a string.
 */
public class RawTextRequest extends ApiRequest<String> {

    /**
     * 构造函数
     *
     * @param url           请求地址
     * @param requestMethod 请求方法
     */
    public RawTextRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    protected String parseData(String data) {
        return parseText(data);
    }

    /**
     * 解析文本数据
     *
     * @param data 文本字符串
     * @return 封装的实体
     */
    protected String parseText(String data) {
        // Empty data is returned as is, with no conversion to null.
        return data;
    }
}
