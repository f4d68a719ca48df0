/*
 * Shows a list of stores in a RecyclerView, one row per StoreDetailsInfo. The row shows a logo,
 * name, address, type and distance, plus a map key and a call key. The activity supplies the list
 * through setStoreList and three click listeners: row, map key and call key. Each new ViewHolder
 * copies those listeners when it is created, so they must be set before rows are first inflated.
 * Binding shows or hides each key based on the store's data, and a click passes the row's current
 * adapter position to the matching listener.
 */
package com.teltefen.mama.store.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.util.ShopUtils;

import java.util.List;

public class StoreListAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference, not copied. A null list shows as zero rows.
     */
    private List<StoreDetailsInfo> mStoreList;

    private OnItemClickListener mItemListener;
    private OnItemClickListener mKeyStoreListener;
    private OnItemClickListener mKeyCallListener;

    public StoreListAdapter(Context context) {
        super(context);
    }

    /**
     * Swaps in the whole list and redraws every row. There is no per-item change notification.
     */
    public void setStoreList(List<StoreDetailsInfo> storeList) {
        this.mStoreList = storeList;
        super.notifyDataSetChanged();
    }

    public void setItemListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    public void setKeyStoreListener(OnItemClickListener listener) {
        mKeyStoreListener = listener;
    }

    public void setKeyCallListener(OnItemClickListener listener) {
        mKeyCallListener = listener;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps the RecyclerView from calling getStoreAt before data
        // arrives.
        return null == mStoreList ? 0 : mStoreList.size();
    }

    public StoreDetailsInfo getStoreAt(int position) {
        // Expects a non-null list and a position below getItemCount.
        return mStoreList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.app_item_store_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Listeners are copied now, so changing them later does not reach holders that already
        // exist.
        viewHolder.mItemListener = mItemListener;
        viewHolder.mKeyStoreListener = mKeyStoreListener;
        viewHolder.mKeyCallListener = mKeyCallListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        StoreDetailsInfo store = getStoreAt(position);
        viewHolder.bindStoreInfo(store);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These fields are filled by ButterKnife.bind in the constructor, before any listener is
         * attached to them.
         */
        @BindView(R.id.iv_store_logo)
        ImageView mIvStoreLogo;
        @BindView(R.id.tv_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.layout_key_store)
        View mKeyStore;
        @BindView(R.id.layout_key_call)
        View mKeyCall;

        /**
         * Copied from the adapter in newViewHolder. Each one must be non-null before its view can
         * be clicked.
         */
        private OnItemClickListener mItemListener;
        private OnItemClickListener mKeyStoreListener;
        private OnItemClickListener mKeyCallListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One handler serves the whole row and both keys, and onClick sorts them by view id.
            itemView.setOnClickListener(this);
            mKeyStore.setOnClickListener(this);
            mKeyCall.setOnClickListener(this);
        }

        public void bindStoreInfo(StoreDetailsInfo store) {
            // Only the first URL in the comma-separated picture field is used. With no URL, null
            // is passed and Glide shows the default store drawable.
            List<String> urls = ShopUtils.splitCommaList(store.getPicUrl());
            String ulr = urls.size() > 0 ? urls.get(0) : null;
            Glide.with(mIvStoreLogo.getContext())
                    .load(ulr)
                    .error(R.drawable.default_failed_store)
                    .placeholder(R.drawable.default_failed_store)
                    .dontAnimate()
                    .into(mIvStoreLogo);

            mTvStoreName.setText(store.getShopName());
            mTvAddress.setText(store.getAddress());
            mTvType.setText(store.getCatName());

            // Hide the map key when the store has no coordinates
            double lat = store.getLat();
            double lng = store.getLng();
            // The key is hidden only when both values are exactly 0. For example, lat 0 with lng
            // 113.2 still shows it.
            if (lat != 0 || lng != 0) {
                mKeyStore.setVisibility(View.VISIBLE);
                mKeyStore.setEnabled(true);
            } else {
                // INVISIBLE keeps the key's space so the row layout does not shift, and disabling
                // it makes onClick ignore taps.
                mKeyStore.setVisibility(View.INVISIBLE);
                mKeyStore.setEnabled(false);
            }

            if (!TextUtils.isEmpty(store.getTelphone())) {
                mKeyCall.setVisibility(View.VISIBLE);
                mKeyCall.setEnabled(true);
            } else {
                mKeyCall.setVisibility(View.INVISIBLE);
                mKeyCall.setEnabled(false);
            }

            String distance = ShopUtils.formatDistance(mTvDistance.getContext(), store.getDistance());
            // The distance view is removed entirely (GONE) when formatting yields empty text,
            // unlike the keys, which keep their space.
            if (TextUtils.isEmpty(distance)) {
                mTvDistance.setVisibility(View.GONE);
            } else {
                mTvDistance.setVisibility(View.VISIBLE);
                mTvDistance.setText(distance);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_store_item_root:
                    // The position is read at click time, so it reflects any changes made to the
                    // data after the row was bound.
                    mItemListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.layout_key_store:
                    // Checks both enabled and visible, matching the state set in bindStoreInfo, so
                    // taps on a hidden key do nothing.
                    if (mKeyStore.isEnabled() && mKeyStore.getVisibility() == View.VISIBLE)
                        mKeyStoreListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.layout_key_call:
                    if (mKeyCall.isEnabled() && mKeyCall.getVisibility() == View.VISIBLE)
                        mKeyCallListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }
}
