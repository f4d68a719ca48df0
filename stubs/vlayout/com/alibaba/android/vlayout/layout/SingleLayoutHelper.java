// Stand-in for vlayout's SingleLayoutHelper (com.alibaba.android.vlayout.layout, not served by any
// registry): a section of one full-width row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class SingleLayoutHelper extends LayoutHelper {

    public SingleLayoutHelper() {
        super(1);
    }
}
