/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the outcome of a sign-in.
 */
package com.umeng.socialize;

import com.umeng.socialize.b.a_2;

import java.util.Map;

public interface UMAuthListener {

    void onStart(a_2 platform);

    void onComplete(a_2 platform, int action, Map<String, String> data);

    void onError(a_2 platform, int action, Throwable t);

    void onCancel(a_2 platform, int action);
}
