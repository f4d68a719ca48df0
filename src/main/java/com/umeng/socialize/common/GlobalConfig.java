/*
 * Process-wide mutable static settings; sharing and login start enabled, debug off, UID empty.
 */
package com.umeng.socialize.common;

public class GlobalConfig {

    public static boolean shareEnabled=true;
    public static boolean loginEnabled=true;
    public static boolean debugMode = false;
    public static String UID = "";
    public static String sourceTag;

}
