/*
 * Adds a single spacer row to the home vlayout list: one item, placed by a SingleLayoutHelper,
 * whose view is inflated from the divider layout and never bound to data. onCreateViewHolder and
 * onBindViewHolder only forward to the public create and bind methods.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.teltefen.mama.home.R;

/**
 * 间距适配器
 */
public class DividerAdapter extends BaseHomeAdapter<DividerAdapter.DividerViewHolder> {

    /**
     * Created once in the constructor and returned by every onCreateLayoutHelper call.
     */
    private SingleLayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(DividerViewHolder holder, int position) {
        bindDividerViewHolder(holder, position);
    }

    @Override
    public DividerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDividerViewHolder(parent, viewType);
    }

    public DividerAdapter(Context context) {
        super(context);
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public DividerViewHolder createDividerViewHolder(ViewGroup parent, int viewType) {
        return new DividerViewHolder(getLayoutInflater().inflate(R.layout.home_divider_item, parent, false));
    }

    /**
     * Nothing is bound, so the inflated layout is shown as it is.
     */
    public void bindDividerViewHolder(DividerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 100, which differs from the types the other home adapters here use (5, 6, 10,
        // 11, 101).
        return 100;
    }

    /**
     * ViewHolder
     */
    static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
