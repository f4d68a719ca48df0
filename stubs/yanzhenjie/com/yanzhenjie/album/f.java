/* Stand-in for Album 2.1.3's ItemAction under the obfuscated build's name f (b is onAction). */
package com.yanzhenjie.album;

import android.content.Context;

public interface f<T> {

    void b(Context context, T item);
}
