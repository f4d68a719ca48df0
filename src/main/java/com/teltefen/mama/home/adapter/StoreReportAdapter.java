/*
 * Shows a store-report module as one home-list row that hosts a horizontal RecyclerView of the
 * module's items. The outer adapter always reports one item, and binding that row hands the
 * module's item list to the nested StoreReportItemAdapter, which then refreshes itself. The nested
 * list's layout manager, spacing and inner adapter are set up once per view holder, in its
 * constructor.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.entity.Module;

//店铺报道
public class StoreReportAdapter extends BaseHomeAdapter<StoreReportAdapter.StoreReportViewHolder> {

    private Module module;
    private SingleLayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(StoreReportViewHolder holder, int position) {
        bindStoreReportViewHolder(holder, position);
    }

    @Override
    public StoreReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStoreReportViewHolder(parent, viewType);
    }

    public StoreReportAdapter(Context context, Module module) {
        super(context);
        this.module = module;
        // One helper instance is created per adapter and returned on every onCreateLayoutHelper call.
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public StoreReportViewHolder createStoreReportViewHolder(ViewGroup parent, int viewType) {
        return new StoreReportViewHolder(getLayoutInflater().inflate(R.layout.home_store_report, parent, false));
    }

    public void bindStoreReportViewHolder(StoreReportViewHolder holder, int position) {
        // Each re-bind passes the same module, and the inner adapter's setModuleItems triggers a
        // full refresh.
        holder.bindModule(module);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 10 for this row.
        return 10;
    }

    /**
     * ViewHolder
     */
    static class StoreReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
        StoreReportItemAdapter itemAdapter;

        public StoreReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Nested scrolling is off so the horizontal inner list does not take part in the outer
            // list's nested scrolling.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every item gets 10 pixels on each side, so neighbouring items end up 20
                    // pixels apart.
                    outRect.set(10,10,10,10);
                }
            });
            // One inner adapter per holder is kept so that bindModule can swap its data without
            // creating a new adapter.
            itemAdapter = new StoreReportItemAdapter(itemView.getContext());
            mRecyclerView.setAdapter(itemAdapter);
        }

        public void bindModule(Module module) {
            itemAdapter.setModuleItems(module.getModuleItemList());
        }
    }
}
