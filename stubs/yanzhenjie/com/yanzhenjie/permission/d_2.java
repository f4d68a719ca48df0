/* Stand-in for AndPermission 2.0.0-rc12's Permission under the obfuscated build's name d_2, its Group as a_2. */
package com.yanzhenjie.permission;

public final class d_2 {

    private d_2() {
    }

    public static final class a_2 extends Permission.Group {

        private a_2() {
        }
    }
}
