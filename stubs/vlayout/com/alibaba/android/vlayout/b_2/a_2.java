// Stand-in for vlayout's DelegateAdapter.Adapter under its short name (com.alibaba.android.vlayout,
// not served by any registry): the adapter of one section, which names the helper that lays the
// section out.
package com.alibaba.android.vlayout.b_2;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.c_2;

public abstract class a_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Asked once, when the adapter is added to a DelegateAdapter.
     */
    public LayoutHelper onCreateLayoutHelper() {
        return aA();
    }

    /**
     * onCreateLayoutHelper under its short name; a section adapter overrides one of the two.
     */
    public c_2 aA() {
        throw new IllegalStateException(getClass().getName() + " names no layout helper");
    }
}
