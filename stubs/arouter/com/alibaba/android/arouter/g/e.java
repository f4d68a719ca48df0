/*
 * Stand-in for ARouter 1.5.2's obfuscated com.alibaba.android.arouter.utils.TextUtils.
 */
package com.alibaba.android.arouter.g;

import com.alibaba.android.arouter.utils.TextUtils;

public final class e {

    private e() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
