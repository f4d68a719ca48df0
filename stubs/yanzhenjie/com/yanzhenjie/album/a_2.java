/* Stand-in for Album 2.1.3's Action under the obfuscated build's name a_2 (T is onAction). */
package com.yanzhenjie.album;

public interface a_2<T> extends Action<T> {
}
