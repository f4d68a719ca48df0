/*
 * Renders baodou records as rows showing the memo, a signed point amount and the creation time.
 * setRecordList keeps the caller's list by reference without copying it, so the owner can append
 * to it and then only call notifyDataSetChanged. onCreateViewHolder and onBindViewHolder forward
 * to typed helpers that inflate app_item_baodou_record and bind one record to each ViewHolder.
 */
package com.teltefen.mama.mine.baodou;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.mine.entity.BaodouRecord;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ListAdapter extends BaseRecyclerAdapter
{
    /**
     * Null until the first setRecordList, and it may be set to null later; getItemCount then
     * reports zero rows, so bindViewHolder is not asked for any position.
     */
    private List<BaodouRecord> recordList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from createItemViewHolder through onCreateViewHolder, so the cast
        // matches.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    public ListAdapter(Context context)
    {
        super(context);
    }

    public void setRecordList(List<BaodouRecord> recordList)
    {
        this.recordList = recordList;
        // The whole list is redrawn after the reference is swapped.
        super.notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        View view = getLayoutInflater().inflate(R.layout.app_item_baodou_record, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position)
    {
        holder.bind(recordList.get(position));
    }

    @Override
    public int getItemCount()
    {
        return recordList == null ? 0 : recordList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_baodou_comment)
        TextView mTvComment;
        @BindView(R.id.tv_baodou_time)
        TextView mTvTime;
        @BindView(R.id.tv_baodou_count)
        TextView mTvCount;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For a type 10 record with inPoint 5 the count reads "+5" in the plus color. For type 20
         * with outPoint 3 it reads "-3" in fontColorMarked. Any other type clears the text but
         * keeps the color from the holder's previous bind.
         */
        void bind(BaodouRecord record)
        {
            mTvComment.setText(record.getMemo());

            // 10: points received, 20: points spent
            if (record.getType() == 10)
            {
                mTvCount.setText(String.format(Locale.getDefault(), "+%1$s", record.getInPoint()));
                mTvCount.setTextColor(ContextCompat.getColor(mTvCount.getContext(), R.color.app_baodou_record_plus));
            }
            else if (record.getType() == 20)
            {
                mTvCount.setText(String.format(Locale.getDefault(), "-%1$s", record.getOutPoint()));
                mTvCount.setTextColor(ContextCompat.getColor(mTvCount.getContext(), R.color.fontColorMarked));
            }
            else
            {
                mTvCount.setText("");
            }

            // createdAt is in seconds
            String createdTime = DateUtil.formatDate(new Date(record.getCreatedAt() * 1000L), "yyyy-MM-dd HH:mm:ss");
            mTvTime.setText(createdTime);
        }
    }
}
