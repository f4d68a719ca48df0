/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: its switches.
 */
package com.umeng.socialize;

public class Config {

    public static boolean isJumptoAppStore = true;
}
