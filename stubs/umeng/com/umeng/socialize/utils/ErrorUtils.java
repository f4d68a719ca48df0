/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the texts of its errors.
 */
package com.umeng.socialize.utils;

public class ErrorUtils {

    public static String resourceNotFound(String packageName, String type, String name) {
        return "resource " + packageName + ":" + type + "/" + name + " not found";
    }

    public static String withUrl(String message, String url) {
        return message + " (see " + url + ")";
    }
}
