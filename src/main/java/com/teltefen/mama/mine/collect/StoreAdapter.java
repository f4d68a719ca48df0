/*
 * Feeds a list of collected stores to a RecyclerView, one row per store with cover, shop name and
 * address. The adapter keeps the caller's list reference, so additions made to that list by its
 * owner show after notifyDataSetChanged. Row views are inflated from the store item layout, and
 * each holder fills its row in bind.
 */
package com.teltefen.mama.mine.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.mine.entity.StoreCollect;

import java.util.List;

public class StoreAdapter extends BaseRecyclerAdapter {

  private List<StoreCollect> mStoreList;

  public StoreAdapter(Context context) {
    super(context);
  }

  /**
   * Swaps in the new list reference and redraws. A null list shows no rows.
   */
  public void setStoreList(List<StoreCollect> storeList) {
    mStoreList = storeList;
    super.notifyDataSetChanged();
  }


  /**
   * Throws if the list is null or the position is out of range. The fragment passes the clicked
   * row's position.
   */
  public StoreCollect getStoreAt(int position) {
    return mStoreList.get(position);
  }

  @Override
  public int getItemCount() {
    // Null is treated as zero rows, so the list can be shown before the first response.
    return mStoreList == null ? 0 : mStoreList.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return newStoreViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast is valid because onCreateViewHolder only ever creates StoreViewHolder instances.
    bindStoreViewHolder((StoreViewHolder) holder, position);
  }

  public StoreViewHolder newStoreViewHolder(ViewGroup parent, int viewType) {
    // Inflates without attaching; the RecyclerView adds the row to parent itself.
    return new StoreViewHolder(getLayoutInflater().inflate(R.layout.app_item_store_collection,
      parent, false));
  }

  public void bindStoreViewHolder(StoreViewHolder holder, int position) {
    holder.bind(mStoreList.get(position));
  }

  static class StoreViewHolder extends RecyclerView.ViewHolder {

    ImageView coverImage;
    TextView mTvStoreName;
    TextView mTvStoreAddress;
    TextView collectNumText;

    StoreViewHolder(View itemView) {
      super(itemView);
      // Views are looked up once per holder and reused each time the row is rebound.
      coverImage = (ImageView) itemView.findViewById(R.id.iv_store_cover);
      mTvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
      mTvStoreAddress = (TextView) itemView.findViewById(R.id.tv_store_address);
      collectNumText = (TextView) itemView.findViewById(R.id.tv_store_collect_num);
    }

    void bind(StoreCollect store) {
      // The cover is loaded from getPicUrl, and default_failed_goods is passed to both y and x.
      Glide.with(coverImage.getContext())
        .load(store.getPicUrl())
        .placeholder(R.drawable.default_failed_goods)
        .error(R.drawable.default_failed_goods)
        .dontAnimate().into(coverImage);
      mTvStoreName.setText(store.getShopName());
      mTvStoreAddress.setText(store.getAddress());
    }
  }
}
