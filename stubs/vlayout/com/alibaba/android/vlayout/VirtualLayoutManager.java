// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout, not served by any
// registry): lays out the sections of a DelegateAdapter, each with its section's LayoutHelper.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A vertical grid whose span count and span sizes come from the sections' helpers, with the
 * helpers' gaps above their rows.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    private DelegateAdapter delegate;

    private final RecyclerView.ItemDecoration gaps = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, delegate == null ? 0 : delegate.gapAbove(view), 0, 0);
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return delegate == null ? getSpanCount() : delegate.spanSize(position, getSpanCount());
            }
        });
    }

    void setDelegate(DelegateAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(gaps);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(gaps);
    }
}
