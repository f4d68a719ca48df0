/*
 * Stand-in for Album 2.1.3's Api20ItemDivider under the obfuscated build's name widget.a.a_2: a
 * divider of one colour, the given width and height between items.
 */
package com.yanzhenjie.album.widget.a;

import com.yanzhenjie.album.widget.divider.Api20ItemDivider;

public class a_2 extends c_2 {

    public a_2(int color, int width, int height) {
        super(new Api20ItemDivider(color, width, height));
    }
}
