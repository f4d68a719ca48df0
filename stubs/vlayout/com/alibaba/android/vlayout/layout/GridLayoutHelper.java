// Stand-in for vlayout's GridLayoutHelper (com.alibaba.android.vlayout.layout, not served by any
// registry): spanCount cells a row, the last row's cells widened to fill it.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private final int spanCount;

    public GridLayoutHelper(int spanCount, int itemCount) {
        super(itemCount);
        this.spanCount = spanCount;
    }

    @Override
    protected int columns() {
        return spanCount;
    }
}
