/*
 * Lays out ContentDay entries as fixed-width cells in a row, each showing a weekday and a date.
 * The list is passed to the constructor and read directly. This lets the dialog that owns it flip
 * checked flags on the entries and refresh single rows with notifyItemChanged. A checked entry
 * marks both text views as selected.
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
import com.teltefen.mama.order.card.entity.ContentDay;

import java.util.List;

public class SelectDayAdapter extends BaseRecyclerAdapter {
    private List<ContentDay> dayList;

    // seven days fit across the screen
    private static final int SIZE = ScreenUtil.screenWidth / 7;

    public SelectDayAdapter(Context context, List<ContentDay> dayList) {
        super(context);
        this.dayList = dayList;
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
        return new ViewHolder(getLayoutInflater().inflate(R.layout.app_item_card_schedule_date, parent, false));
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        ContentDay day = dayList.get(position);
        holder.bind(day);
    }

    @Override
    public int getItemCount() {
        return dayList == null ? 0 : dayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_week)
        TextView mTvWeek;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            // Forces every cell to SIZE, which is screenWidth / 7, fixed when the class loaded.
            // For example, 1080 / 7 gives 154 px, with the remainder lost to integer division.
            itemView.getLayoutParams().width = SIZE;
            ButterKnife.bind(this, itemView);
        }

        void bind(ContentDay day) {
            mTvWeek.setText(day.getWeek());
            mTvDate.setText(day.getDate());
            // Both text views share the entry's checked flag, so the week and the date render
            // selected together.
            mTvWeek.setSelected(day.isChecked());
            mTvDate.setSelected(day.isChecked());
        }
    }
}
