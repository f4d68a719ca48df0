/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: a choice on the share board (a null platform for an added button).
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform item, SHARE_MEDIA platform);
}
