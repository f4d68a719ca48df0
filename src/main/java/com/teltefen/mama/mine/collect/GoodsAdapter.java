/*
 * Feeds a list of collected goods to a RecyclerView, one row per item with cover, name and price.
 * The list is held by reference, so items a caller appends to that same list appear after
 * notifyDataSetChanged without calling setGoodsList again. Rows are inflated from the goods item
 * layout and filled by their holder's bind.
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
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.mine.entity.GoodsCollect;

import java.util.List;

public class GoodsAdapter extends BaseRecyclerAdapter {

  private List<GoodsCollect> mGoodsList;

  public GoodsAdapter(Context context) {
    super(context);
  }

  /**
   * Replaces the list reference and redraws. Null is accepted and yields zero rows.
   */
  public void setGoodsList(List<GoodsCollect> goodsList) {
    mGoodsList = goodsList;
    super.notifyDataSetChanged();
  }


  /**
   * Throws if no list is set or the position is out of range. Callers pass a clicked row position.
   */
  public GoodsCollect getGoodsAt(int position) {
    return mGoodsList.get(position);
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so the adapter can be attached before data arrives.
    return mGoodsList == null ? 0 : mGoodsList.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return newGoodsViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder always returns a GoodsViewHolder, whatever the
    // view type.
    bindGoodsViewHolder((GoodsViewHolder) holder, position);
  }

  public GoodsViewHolder newGoodsViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false: parent only supplies layout params, and the RecyclerView adds the row
    // itself.
    return new GoodsViewHolder(getLayoutInflater().inflate(R.layout.app_item_goods_collection,
      parent, false));
  }

  public void bindGoodsViewHolder(GoodsViewHolder holder, int position) {
    holder.bind(mGoodsList.get(position));
  }

  static class GoodsViewHolder extends RecyclerView.ViewHolder {

    ImageView coverImage;
    TextView mTvGoodsName;
    TextView mTvGoodsPrice;

    GoodsViewHolder(View itemView) {
      super(itemView);
      coverImage = (ImageView) itemView.findViewById(R.id.iv_goods_cover);
      mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
      mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
    }

    void bind(GoodsCollect goods) {
      // Loads the cover from its URL, and the same default_failed_goods drawable is given to both
      // y and x.
      Glide.with(coverImage.getContext())
        .load(goods.getPicUrl())
        .placeholder(R.drawable.default_failed_goods)
        .error(R.drawable.default_failed_goods)
        .dontAnimate().into(coverImage);
      mTvGoodsName.setText(goods.getGoodsName());
      // Price is stored in cents.
      mTvGoodsPrice.setText(FormatUtil.formatCurrency(goods.getPrice() / 100d));
    }
  }
}
