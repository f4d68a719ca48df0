// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout.layout, not served by any
// registry): one full-width item a row, dividerHeight pixels between the rows.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {

    private final int dividerHeight;

    public LinearLayoutHelper(int dividerHeight) {
        this(dividerHeight, 0);
    }

    public LinearLayoutHelper(int dividerHeight, int itemCount) {
        super(itemCount);
        this.dividerHeight = dividerHeight;
    }

    @Override
    protected int gap() {
        return dividerHeight;
    }
}
