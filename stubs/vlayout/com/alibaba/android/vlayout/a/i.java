// Stand-in for vlayout's LinearLayoutHelper under its short name (com.alibaba.android.vlayout.a,
// not served by any registry): one full-width item a row, dividerHeight pixels between the rows.
package com.alibaba.android.vlayout.a;

import com.alibaba.android.vlayout.c_2;

public class i extends c_2 {

    private final int dividerHeight;

    public i(int dividerHeight) {
        this(dividerHeight, 0);
    }

    public i(int dividerHeight, int itemCount) {
        super(itemCount);
        this.dividerHeight = dividerHeight;
    }

    @Override
    protected int gap() {
        return dividerHeight;
    }
}
