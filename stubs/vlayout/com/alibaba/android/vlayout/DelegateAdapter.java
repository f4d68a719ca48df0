// Stand-in for vlayout's DelegateAdapter and its Adapter (com.alibaba.android.vlayout, not served
// by any registry): joins the adapters of a list's sections into one adapter for a
// VirtualLayoutManager.
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The sections follow each other in the order they were added. View types pass through as the
 * section adapters give them, so sections that give the same type share their views.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager layoutManager;
    private final List<Section> sections = new ArrayList<>();
    private final SparseArray<Adapter> adaptersByType = new SparseArray<>();
    private final Map<View, Integer> boundPositions = new WeakHashMap<>();
    private int itemCount;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.setDelegate(this);
    }

    /**
     * Adds a section at the end. The caller notifies the change.
     */
    public void addAdapter(Adapter adapter) {
        Section section = new Section(adapter, adapter.onCreateLayoutHelper());
        adapter.registerAdapterDataObserver(section);
        sections.add(section);
        count();
    }

    /**
     * Removes every section. The caller notifies the change.
     */
    public void clear() {
        for (Section section : sections) {
            section.adapter.unregisterAdapterDataObserver(section);
        }
        sections.clear();
        adaptersByType.clear();
        count();
    }

    /**
     * Counts each section's items and sets the layout manager's span count to a multiple of every
     * cell count that a row of a section can have.
     */
    private void count() {
        int start = 0;
        int spans = 1;
        for (Section section : sections) {
            section.start = start;
            section.count = section.adapter.getItemCount();
            section.helper.setItemCount(section.count);
            start += section.count;
            for (int cells = 2; cells <= section.helper.columns(); cells++) {
                spans = spans * cells / gcd(spans, cells);
            }
        }
        itemCount = start;
        layoutManager.setSpanCount(spans);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private Section sectionAt(int position) {
        for (Section section : sections) {
            if (position >= section.start && position < section.start + section.count) {
                return section;
            }
        }
        return null;
    }

    int spanSize(int position, int totalSpans) {
        Section section = sectionAt(position);
        return section == null ? totalSpans : section.helper.spanSize(position - section.start, totalSpans);
    }

    int gapAbove(View itemView) {
        Integer position = boundPositions.get(itemView);
        Section section = position == null ? null : sectionAt(position);
        return section == null ? 0 : section.helper.gapAbove(position - section.start);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = sectionAt(position);
        int viewType = section.adapter.getItemViewType(position - section.start);
        adaptersByType.put(viewType, section.adapter);
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adaptersByType.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = sectionAt(position);
        boundPositions.put(holder.itemView, position);
        section.adapter.onBindViewHolder(holder, position - section.start);
    }

    /**
     * The adapter of one section, which names the helper that lays the section out.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        /**
         * Asked once, when the adapter is added to a DelegateAdapter.
         */
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    /**
     * One section: its adapter, its helper and where its items stand in the joined list. It
     * passes its adapter's changes on at those positions.
     */
    private final class Section extends RecyclerView.AdapterDataObserver {

        final Adapter adapter;
        final LayoutHelper helper;
        int start;
        int count;

        Section(Adapter adapter, LayoutHelper helper) {
            this.adapter = adapter;
            this.helper = helper;
        }

        @Override
        public void onChanged() {
            count();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(start + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            count();
            notifyItemRangeInserted(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            count();
            notifyItemRangeRemoved(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(start + fromPosition, start + toPosition);
        }
    }
}
