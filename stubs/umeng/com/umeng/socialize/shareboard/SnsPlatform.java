/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: an entry of the share board; air is its key word.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String air;
}
