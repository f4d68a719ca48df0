// Stand-in for vlayout's layout helper base class under its short name (com.alibaba.android.vlayout,
// not served by any registry); the section adapters of home/ return it from aA().
package com.alibaba.android.vlayout;

public abstract class c_2 extends LayoutHelper {

    protected c_2(int itemCount) {
        super(itemCount);
    }
}
