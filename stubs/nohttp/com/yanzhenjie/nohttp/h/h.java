/*
 * Stand-in for NoHttp's MultiValueMap under its short name h (com.yanzhenjie.nohttp.h, not served).
 */
package com.yanzhenjie.nohttp.h;

import com.yanzhenjie.nohttp.tools.MultiValueMap;

public interface h<K, V> extends MultiValueMap<K, V> {
}
