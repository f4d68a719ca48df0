/* Stand-in for AndPermission 2.0.0-rc12's Rationale under the obfuscated build's name e_2 (a is showRationale). */
package com.yanzhenjie.permission;

import android.content.Context;

public interface e_2<T> {

    void a(Context context, T data, f executor);
}
