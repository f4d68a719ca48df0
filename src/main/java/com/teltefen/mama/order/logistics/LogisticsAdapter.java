/*
 * Feeds the recycler one row per LogisticsItem, each drawn as a timeline step with status text and
 * time. setLogisticsItems swaps the list and refreshes, and both the row count and the per-row
 * data come straight from that list. ViewHolder.bind gives the first item the selected marker with
 * no top line, and gives the last item, marked by view type 1, no bottom line.
 */
package com.teltefen.mama.order.logistics;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.widget.TimeLineView;
import com.teltefen.mama.order.entity.LogisticsItem;

import java.util.List;

public class LogisticsAdapter extends BaseRecyclerAdapter {

  /**
   * Held by reference and may be null, which getItemCount reports as zero rows.
   */
  private List<LogisticsItem> logisticsItems;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemViewHolder((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public LogisticsAdapter(Context context) {
    super(context);
  }

  public void setLogisticsItems(List<LogisticsItem> list) {
    logisticsItems = list;
    super.notifyDataSetChanged();
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_logistics, parent, false));
  }

  public void bindItemViewHolder(ViewHolder viewHolder, int position) {
    // position indexes logisticsItems directly, so it must be below getItemCount.
    viewHolder.bind(logisticsItems.get(position));
  }

  @Override
  public int getItemCount() {
    return logisticsItems == null ? 0 : logisticsItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Type 1 marks the last row: with 3 items, position 2 gives 2 + 1 == 3 and returns 1, while
    // all other positions return 0.
    if (position + 1 == getItemCount()) return 1;

    return 0;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    TimeLineView timeLine;

    TextView mTvStatus;
    TextView mTvTime;

    public ViewHolder(View itemView) {
      super(itemView);
      timeLine = (TimeLineView) itemView.findViewById(R.id.time_line);
      mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
      mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }

    void bind(LogisticsItem item) {
      // adapter position 0 is taken by the header view
      if (getAdapterPosition() - 1 == 0) {
        // The first step gets no line above it, the selected marker and the marked text color, so
        // it stands out from the rest.
        timeLine.setTopLine(null);
        timeLine.setMarker(ContextCompat.getDrawable(timeLine.getContext(),
                R.drawable.app_shape_timeline_marker_select));

        mTvStatus.setTextColor(ContextCompat.getColor(mTvStatus.getContext(),
            R.color.fontColorMarked));
      }else {
        // Only the last row drops its bottom line; a one-item list takes the first branch above,
        // so its bottom line is kept.
        if (getItemViewType() == 1) {
          timeLine.setBottomLine(null);
        }
        timeLine.setMarker(ContextCompat.getDrawable(timeLine.getContext(),
            R.drawable.app_shape_timeline_marker_normal));
        mTvStatus.setTextColor(ContextCompat.getColor(mTvStatus.getContext(),
            R.color.fontColorNormal));
      }

      // Text and time are set in both branches, after the styling.
      mTvStatus.setText(item.getChanged());
      mTvTime.setText(item.getTime());
    }
  }
}
