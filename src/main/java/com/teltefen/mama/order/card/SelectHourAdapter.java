/*
 * Renders the hour slots of one day as equal-width labels in a four-column grid, each slot either
 * disabled or selectable. The dialog swaps in a day's hours through setHours and then refreshes
 * the whole adapter; until then getItemCount is zero. ViewHolder.bind picks the label text and the
 * enabled and selected states from the slot's capacity, booking count and checked flag.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.order.card.entity.ContentHour;

import java.util.List;

public class SelectHourAdapter extends BaseRecyclerAdapter {
    private List<ContentHour> hourList;

    // cell width in the four-column grid
    private static final int SIZE = (ScreenUtil.screenWidth - ScreenUtil.dp2px(50F)) / 4;

    public SelectHourAdapter(Context context) {
        super(context);
    }

    public void setHours(List<ContentHour> hourList) {
        this.hourList = hourList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_lable, parent, false));
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        ContentHour hour = hourList.get(position);
        holder.bind(hour);
    }

    @Override
    public int getItemCount() {
        return hourList == null ? 0 : hourList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The width is set after binding because mTvTitle is null before it. SIZE is fixed at
            // class load: for example, (1080 − 150) / 4 = 232 if dp2px(50F) returns 150.
            mTvTitle.getLayoutParams().width = SIZE;
        }

        public void bind(ContentHour hour) {
            String title = hour.getTime();
            // A zero capacity marks a rest slot, shown with the rest label and disabled. Otherwise
            // a slot is full and disabled when bookings reach capacity, e.g. number 3 with
            // reserveCount 3. With reserveCount 2 it stays enabled and its selection follows
            // isChecked.
            if (hour.getNumber() == 0) {
                title = mTvTitle.getResources().getString(R.string.app_card_schedule_rest, hour.getTime());
                itemView.setEnabled(false);
                itemView.setSelected(false);
                mTvTitle.setEnabled(false);
                mTvTitle.setSelected(false);
            } else if (hour.getReserveCount() >= hour.getNumber()) {
                title = mTvTitle.getResources().getString(R.string.app_card_schedule_enough, hour.getTime());
                itemView.setEnabled(false);
                itemView.setSelected(false);
                mTvTitle.setEnabled(false);
                mTvTitle.setSelected(false);
            } else {
                // Every branch sets both states explicitly because a recycled holder keeps the
                // enabled and selected values of whichever slot it showed before.
                itemView.setEnabled(true);
                itemView.setSelected(hour.isChecked());
                mTvTitle.setEnabled(true);
                mTvTitle.setSelected(hour.isChecked());
            }
            mTvTitle.setText(title);
        }
    }
}
