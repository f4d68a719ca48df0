/*
 * Request whose data field is a JSON array, parsed into a list of the element class given at
 * construction. parseData delegates to parseList, so a subclass can change list parsing without
 * touching the reply handling in ApiRequest.
 */
package com.teltefen.mama.base.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Collections;
import java.util.List;

public class ListRequest<Entity> extends ApiRequest<List<Entity>> {

    private Class<Entity> clazz;

    /**
     * 构造函数
     *
     * @param url           请求地址
     * @param requestMethod 请求方法
     * @param clazz         指定的实体类名
     */
    public ListRequest(String url, RequestMethod requestMethod, Class<Entity> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    protected List<Entity> parseData(String data) {
        return parseList(data);
    }

    /**
     * 解析列表数据
     *
     * @param data 列表字符串
     * @return 实体列表
     */
    protected List<Entity> parseList(String data) {
        // A null or empty data string, or a null parse result, gives an immutable empty list, so
        // this never returns null; data "" yields Collections.emptyList().
        if (!TextUtils.isEmpty(data)) {
            List<Entity> list = JSON.parseArray(data, clazz);
            if (list == null) {
                return Collections.emptyList();
            } else {
                return list;
            }
        } else {
            return Collections.emptyList();
        }
    }
}
