/*
 * Percent-encodes a string for a URL query with the named charset; for example, "a b&c" in UTF-8
 * becomes "a+b%26c".
 */
package com.teltefen.mama.base.util;

import com.yanzhenjie.nohttp.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网址帮助类
 *
 */

public class UrlUtil {

    /**
     * 编码
     *
     * @param str        需要编码的字符串
     * @param characters 编码格式
     * @return 编码后的字符串
     */
    public static String encode(String str, String characters) {
        try {
            return URLEncoder.encode(str, characters);
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
            // An unknown charset name is logged, and the input is returned unencoded.
            return str;
        }
    }

}
