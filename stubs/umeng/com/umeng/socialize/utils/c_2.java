/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: its log switch.
 */
package com.umeng.socialize.utils;

public class c_2 {

    public static boolean ajw = true;
}
