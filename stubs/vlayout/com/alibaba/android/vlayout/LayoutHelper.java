// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout, not served by any registry):
// how VirtualLayoutManager lays out one section of the list.
package com.alibaba.android.vlayout;

/**
 * A section is laid out as rows of {@link #columns()} cells. The cells of the last row widen to
 * fill it, and every row but the first has {@link #gap()} pixels above it.
 */
public abstract class LayoutHelper {

    private int itemCount;

    protected LayoutHelper(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * DelegateAdapter sets the count of its section's adapter each time it counts the sections.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    protected int columns() {
        return 1;
    }

    protected int gap() {
        return 0;
    }

    /**
     * Spans taken by the item at index of this section, out of totalSpans, which DelegateAdapter
     * makes a multiple of every cell count a row can have.
     */
    int spanSize(int index, int totalSpans) {
        int columns = columns();
        int row = index / columns;
        int cells = Math.min(columns, itemCount - row * columns);
        return totalSpans / Math.max(cells, 1);
    }

    int gapAbove(int index) {
        return index >= columns() ? gap() : 0;
    }
}
