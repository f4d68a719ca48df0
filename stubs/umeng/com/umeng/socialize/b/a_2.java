/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the platforms.
 */
package com.umeng.socialize.b;

public enum a_2 {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA
}
