/*
 * Stand-in for SwipeRecyclerView 1.1.4's DefaultItemDecoration under the obfuscated build's name
 * b.a_2: a divider in one colour of the given width and height, left out beside items of the
 * excluded view types.
 */
package com.yanzhenjie.recyclerview.swipe.b;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

public class a_2 extends DefaultItemDecoration {

    public a_2(int color) {
        super(color);
    }

    public a_2(int color, int width, int height, int... excludeViewTypes) {
        super(color, width, height, excludeViewTypes);
    }
}
