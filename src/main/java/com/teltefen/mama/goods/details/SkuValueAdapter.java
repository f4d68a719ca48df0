/*
 * Shows a list of SKU values as selectable labels in a RecyclerView. setSkuValues replaces the
 * list and refreshes it, and getItemCount sizes the list from it. Each holder renders one
 * SkuValue's text along with its checked and enabled flags. Clicks go from the holder straight to
 * the listener with the item's adapter position; the adapter changes no state on a click.
 */
package com.teltefen.mama.goods.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.goods.entity.SkuValue;

import java.util.List;

/**
 * A {@link com.teltefen.mama.base.adapter.BaseRecyclerAdapter} for displaying sku values.
 */
public class SkuValueAdapter extends BaseRecyclerAdapter {

    /** The sku value list. */
    private List<SkuValue> skuValues;

    /**
     * Copied into each holder when the holder is created, so holders made before
     * setItemClickListener keep the earlier listener.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Create a sku value adapter.
     *
     * @param context The context.
     */
    public SkuValueAdapter(Context context) {
        super(context);
    }

    /**
     * Set a collection of sku values.
     *
     * @param values The sku value list.
     */
    public void setSkuValues(List<SkuValue> values ) {
        skuValues = values;
        // Rebinds every item. Checked or enabled flags changed on the same list objects appear
        // only after this call.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return skuValues == null ? 0 : skuValues.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SkuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    public SkuViewHolder newHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because the RecyclerView attaches item views
        // itself.
        SkuViewHolder viewHolder = new SkuViewHolder(getLayoutInflater().inflate(R.layout.app_item_lable, parent, false));
        viewHolder.itemClickListener = itemClickListener;
        return viewHolder;
    }

    public void bindHolder(SkuViewHolder holder, int position) {
        holder.bind(skuValues.get(position));
    }

    // The sku view holder.
    static class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTvTitle;

        private OnItemClickListener itemClickListener;

        public SkuViewHolder(View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        /**
         * Bind sku value.
         *
         * @param value The sku value.
         */
        void bind(SkuValue value) {
            mTvTitle.setText(value.getValue());
            // Each flag goes on both the row and its title, so state-based drawables on either one
            // follow the value.
            itemView.setSelected(value.isChecked());
            mTvTitle.setSelected(value.isChecked());
            itemView.setEnabled(value.isEnable());
            mTvTitle.setEnabled(value.isEnable());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is pending
            // removal, and the listener receives that value unchanged.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
