/*
 * Shows baby timelines in a RecyclerView padded with one blank row at each end. Position 0 and the
 * last position are blank, and each position between them maps to timelines.get(position - 1). A
 * bound row shows the timeline's name and, optionally, a start-to-end range with a week, month or
 * year unit. Its text color depends on isShow(), and taps go to the listener set through
 * setOnItemClickListener.
 */
package com.teltefen.mama.topic.module.discover.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.ItemClickListener;
import com.teltefen.mama.topic.entity.BabyTimeline;

import java.util.List;

/**
 * 宝宝时间选择器Adapter
 */
public class BabyTimelineAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * These view types are compared in onBindViewHolder, and only TYPE_ITEM rows are bound.
     */
    private static int TYPE_BLANK = 1;
    private static int TYPE_ITEM = 2;

    private List<BabyTimeline> timelines;
    private ItemClickListener listener;

    public BabyTimelineAdapter(Context context, List<BabyTimeline> timelines) {
        super(context);
        this.timelines = timelines;
    }

    public TimelineViewHolder createTimelineHolder(ViewGroup parent, int viewType) {
        return new TimelineViewHolder(getLayoutInflater()
                .inflate(R.layout.topic_timeselector_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Timeline SHOW 1 week 2 month 3 year
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            // Offset by one for the leading blank row, so position 1 shows timelines.get(0).
            BabyTimeline timeline = timelines.get(position - 1);

            TimelineViewHolder timelineHolder = (TimelineViewHolder) holder;
            // Values 1, 2 and 3 pick the week, month and year unit, and 0 hides the range; any
            // other value leaves the time text as the holder already had it.
            switch (timeline.getTimelineShow()) {
                case 1:
                    showTimeRange(timeline, timelineHolder, getContext().getString(R.string.topic_week_unit));
                    break;
                case 2:
                    showTimeRange(timeline, timelineHolder, getContext().getString(R.string.topic_month_unit));
                    break;
                case 3:
                    showTimeRange(timeline, timelineHolder, getContext().getString(R.string.topic_year_unit));
                    break;
                case 0:
                    timelineHolder.tvTime.setText("");
                    timelineHolder.tvTime.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            timelineHolder.tvTimeDesc.setText(timeline.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // getAdapterPosition counts the leading blank row, so the listener
                        // receives the list index plus one.
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            // isShow() selects the marked color for both text views; otherwise both are set to
            // white.
            if (!timeline.isShow()) {
                timelineHolder.unhighlight();
            } else {
                timelineHolder.highlight();
            }
        }

    }

    // 显示时间
    private void showTimeRange(BabyTimeline timeline, TimelineViewHolder timelineHolder, String unit) {
        timelineHolder.tvTime.setVisibility(View.VISIBLE);
        // The format receives the start time, the end time and the unit, in that order.
        timelineHolder.tvTime.setText(String.format(getContext().getString(R.string.topic_timeline_show_format),
                timeline.getStartTime(), timeline.getEndTime(), unit));
    }

    /**
     * Two blank rows are added, so 4 timelines give 6 rows, with positions 0 and 5 blank.
     */
    @Override
    public int getItemCount() {
        // 增加两个空白view
        return timelines.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position size() + 1 is the trailing blank row; with 4 timelines it is position 5.
        if (position == 0 || position == timelines.size() + 1) {
            return TYPE_BLANK;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Blank rows also get the item layout; they are never bound, so they keep the layout's
        // default content.
        return createTimelineHolder(parent, viewType);
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class TimelineViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTime;
        public TextView tvTimeDesc;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTimeDesc = (TextView) itemView.findViewById(R.id.tv_time_desc);
            // Every row is sized through ViewUtil.setScaledSize when it is created, blank rows
            // included.
            ViewUtil.setScaledSize(itemView, 360, 200, 1080);
        }

        public void highlight() {
            tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(),
                    R.color.fontColorMarked));
            tvTimeDesc.setTextColor(ContextCompat.getColor(tvTimeDesc.getContext(),
                    R.color.fontColorMarked));
        }

        public void unhighlight() {
            tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(),
                    R.color.fontColorWhite));
            tvTimeDesc.setTextColor(ContextCompat.getColor(tvTimeDesc.getContext(),
                    R.color.fontColorWhite));
        }
    }

}
