/*
 * Stand-in for ARouter 1.5.2's obfuscated launcher class: a_2.as() is ARouter.getInstance().
 */
package com.alibaba.android.arouter.e;

import com.alibaba.android.arouter.launcher.ARouter;

public final class a_2 {

    private a_2() {
    }

    public static ARouter as() {
        return ARouter.getInstance();
    }
}
