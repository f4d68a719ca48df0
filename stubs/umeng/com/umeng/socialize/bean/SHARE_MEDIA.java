/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA
}
