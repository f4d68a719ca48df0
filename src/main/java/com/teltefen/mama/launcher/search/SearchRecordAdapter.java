/*
 * Shows saved search records as labels, each holding a record's key, and reports a tapped record's
 * position to a listener set by the owner. The record list is held by reference, and a null list
 * counts as empty.
 */
package com.teltefen.mama.launcher.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.db.SearchRecord;

import java.util.List;

public class SearchRecordAdapter extends BaseRecyclerAdapter {

    /**
     * Copied into each holder when it is created, so it should be set before the list is first
     * laid out; holders made earlier keep the listener they received.
     */
    private OnItemClickListener itemClickListener;

    private List<SearchRecord> mRecordList;

    public SearchRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setRecords(List<SearchRecord> list) {
        this.mRecordList = list;
        super.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inflates the label layout and hands the current click listener to the new holder.
     */
    public RecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        RecordViewHolder viewHolder = new RecordViewHolder(getLayoutInflater().inflate(R.layout.app_item_lable, parent, false));
        viewHolder.clickListener = itemClickListener;
        return viewHolder;
    }

    public void bindViewHolder(RecordViewHolder holder, int position) {
        holder.bind(mRecordList.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecordList == null ? 0 : mRecordList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTvTitle;
        private OnItemClickListener clickListener;

        public RecordViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        void bind(SearchRecord record) {
            mTvTitle.setText(record.getKey());
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's adapter position at click time, which the owner uses to index
            // its own record list.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
