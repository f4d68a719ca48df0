/*
 * Parses JSON text into an object, or into a list of a given class, with the JSON library, and
 * returns null on any failure instead of throwing.
 */
package com.teltefen.mama.base.util;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Json操作工具类
 *
 */

public class JsonUtil {

    @Nullable
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            // trim() on a null string throws, and the catch turns that into null as well.
            return JSON.parseObject(json.trim(), clazz);
        } catch (Throwable tr) {
            return null;
        }
    }

    @Nullable
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json.trim(), clazz);
        } catch (Exception e) {
            return null;
        }
    }

}
