/*
 * Shows a list of products as selectable text rows and forwards row taps, with the tapped
 * position, to one OnItemClickListener. The product list is set from outside with setProducts, and
 * each row's selected look comes from its product's checked flag, so whoever changes the flags
 * must also ask the adapter to redraw those rows. The listener is copied into each holder when the
 * holder is created, so setClickListener has to be called before the list first creates its rows.
 */
package com.teltefen.mama.join;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.join.entity.BdtProduct;

import java.util.List;

public class BdtProductAdapter extends BaseRecyclerAdapter {

    private List<BdtProduct> products;
    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because createHolder is the only factory and builds a BdtViewHolder for
        // every view type.
        bindHolder((BdtViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BdtProductAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list reference and redraws every row; passing null is allowed and shows an
     * empty list.
     */
    public void setProducts(List<BdtProduct> products) {
        this.products = products;
        super.notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind call reaches products.get on null.
        return products == null ? 0 : products.size();
    }

    public BdtViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.app_item_lable, parent, false);
        BdtViewHolder viewHolder = new BdtViewHolder(view);
        // Holders keep this value, so calling setClickListener later does not reach rows that
        // already exist.
        viewHolder.clickListener = clickListener;
        return viewHolder;
    }

    public void bindHolder(BdtViewHolder viewHolder, int i) {
        // Only called for positions below getItemCount, so the list is non-null and the index is
        // within range here.
        viewHolder.bind(products.get(i));
    }

    static class BdtViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener clickListener;

        TextView mTvTitle;

        public BdtViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        void bind(BdtProduct product) {
            // The price is divided by 100.0 before formatting, so a price of 1999 is formatted
            // from 19.99 and then followed by "/" and the props string.
            mTvTitle.setText(FormatUtil.formatCurrency(product.getPrice() / 100.0) + "/" + product.getPropsStr());

            // Both the row and its title take the selected state, so either one can draw the
            // checked look.
            itemView.setSelected(product.isChecked());
            mTvTitle.setSelected(product.isChecked());
        }

        @Override
        public void onClick(View view) {
            // Uses the holder's current adapter position, which stays correct after items are
            // inserted or removed above it.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
