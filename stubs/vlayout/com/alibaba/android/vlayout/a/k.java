// Stand-in for vlayout's SingleLayoutHelper under its short name (com.alibaba.android.vlayout.a,
// not served by any registry): a section of one full-width row.
package com.alibaba.android.vlayout.a;

import com.alibaba.android.vlayout.c_2;

public class k extends c_2 {

    public k() {
        super(1);
    }
}
