/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the outcome of a share.
 */
package com.umeng.socialize;

import com.umeng.socialize.b.a_2;

public interface UMShareListener {

    void onStart(a_2 platform);

    void onResult(a_2 platform);

    void onError(a_2 platform, Throwable t);

    void onCancel(a_2 platform);
}
