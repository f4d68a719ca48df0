/* Stand-in for AndPermission 2.0.0-rc12's MainExecutor under the obfuscated build's name e.a_2 (post runs on the main thread). */
package com.yanzhenjie.permission.e;

import com.yanzhenjie.permission.util.MainExecutor;

public class a_2 extends MainExecutor {
}
