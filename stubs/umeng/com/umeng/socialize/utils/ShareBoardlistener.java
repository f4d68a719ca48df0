/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: a choice on the share board (a null platform for an added button).
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.b.a_2;
import com.umeng.socialize.shareboard.e;

public interface ShareBoardlistener {

    void a(e item, a_2 platform);
}
