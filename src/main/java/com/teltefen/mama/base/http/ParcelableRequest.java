package com.teltefen.mama.base.http;

import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Parses the data field as a single JSON object of clazz.
 */
public class ParcelableRequest<Entity extends Parcelable> extends ApiRequest<Entity> {

    private Class<Entity> clazz;

    /**
     * 构造函数
     *
     * @param url           请求地址
     * @param requestMethod 请求方法
     * @param clazz         指定的实体类名
     */
    public ParcelableRequest(String url, RequestMethod requestMethod, Class<Entity> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    protected Entity parseData(String data) {
        return parseObject(data);
    }

    /**
     * 解析对象
     *
     * @param data 对象字符串
     * @return 实体对象
     */
    protected Entity parseObject(String data) {
        return parseParcelable(data);
    }

    /**
     * Parses the data as the entity class; a request that derives more from the entity starts
     * from this.
     */
    protected Entity parseParcelable(String data) {
        // Empty data yields null, so a successful response can still carry a null entity.
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return JSON.parseObject(data, clazz);
        }
    }
}
