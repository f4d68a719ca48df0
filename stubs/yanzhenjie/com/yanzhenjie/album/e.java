/* Stand-in for Album 2.1.3's Filter under the obfuscated build's name e (U is filter). */
package com.yanzhenjie.album;

public interface e<T> extends Filter<T> {
}
