/* Stand-in for AndPermission 2.0.0-rc12's Action under the obfuscated build's name a_2 (T is onAction). */
package com.yanzhenjie.permission;

public interface a_2<T> extends Action<T> {
}
