// Stand-in for vlayout's GridLayoutHelper under its short name (com.alibaba.android.vlayout.a,
// not served by any registry): spanCount cells a row, the last row's cells widened to fill it.
package com.alibaba.android.vlayout.a;

import com.alibaba.android.vlayout.c_2;

public class g extends c_2 {

    private final int spanCount;

    public g(int spanCount, int itemCount) {
        super(itemCount);
        this.spanCount = spanCount;
    }

    @Override
    protected int columns() {
        return spanCount;
    }
}
