/*
 * Shows baby first-time items in a RecyclerView with two row layouts chosen per item. Completed
 * items get a row with the name and completion time, and all others get a row with the name only.
 * updateEntities replaces or appends to the backing list and redraws. Click listeners are copied
 * into each holder when it is created, so they must be set before rows are built, and later setter
 * calls do not reach existing holders.
 */
package com.teltefen.mama.baby.features.baby.first;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyFirstTimeEntity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class BabyFirstTimeAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<BabyFirstTimeEntity.DataEntity> entities = new ArrayList<>();

    private OnItemClickListener finishListener;
    private OnItemClickListener unfinishListener;

    /**
     * Returns the live backing list, so a caller can map a clicked adapter position back to its
     * entity.
     */
    List<BabyFirstTimeEntity.DataEntity> getEntities() {
        return entities;
    }

    BabyFirstTimeAdapter(Context context) {
        super(context);
    }

    void setFinishListener(OnItemClickListener finishListener) {
        this.finishListener = finishListener;
    }

    void setUnfinishListener(OnItemClickListener unfinishListener) {
        this.unfinishListener = unfinishListener;
    }

    /**
     * For example, 10 items with 5 new ones gives 15 when loadMore is true and 5 when it is false.
     * A null newEntities throws in addAll.
     */
    public void updateEntities(List<BabyFirstTimeEntity.DataEntity> newEntities, boolean loadMore) {

        if (loadMore) {
            entities.addAll(newEntities);
        } else {
            entities.clear();
            entities.addAll(newEntities);
        }
        // Redraws every row, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder viewHolder;
        // viewType 1 comes from getItemViewType for completed items, and any other value builds
        // the unfinished row.
        if (viewType == 1) {
            viewHolder = new FinishViewHolder(getLayoutInflater().inflate(R.layout.baby_item_first_time_finish, parent, false));
            ((FinishViewHolder) viewHolder).listener = finishListener;
        } else {
            viewHolder = new UnFinishViewHolder(getLayoutInflater().inflate(R.layout.baby_item_first_time_unfinish, parent, false));
            ((UnFinishViewHolder) viewHolder).listener = unfinishListener;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only isCompleted equal to 1 counts as finished, so 0 or any other value is unfinished.
        if (entities.get(position).getIsCompleted() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BabyFirstTimeEntity.DataEntity data = entities.get(position);

        // Recomputes the type from the same entity so the cast matches the holder built in
        // onCreateViewHolder.
        if (getItemViewType(position) == 1) {
            FinishViewHolder finishViewHolder = (FinishViewHolder) holder;
            finishViewHolder.bind(data);
        } else {
            UnFinishViewHolder unFinishViewHolder = (UnFinishViewHolder) holder;
            unFinishViewHolder.bind(data);
        }

    }

    static class FinishViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_action)
        TextView mTvAction;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        private OnItemClickListener listener;

        FinishViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(BabyFirstTimeEntity.DataEntity dataEntity) {

            mTvAction.setText(mTvAction.getResources().getString(R.string.baby_first_time_holder, dataEntity.getName()));
            mTvTime.setText(DateUtils.formatSecondsAsDate(dataEntity.getCompletedTime()));

            // Each rebind replaces the holder's previous click listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it follows moves since binding.
                        // It can be RecyclerView.NO_POSITION while a change is pending.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

    }

    static class UnFinishViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_action)
        TextView mTvAction;

        private OnItemClickListener listener;

        UnFinishViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(BabyFirstTimeEntity.DataEntity dataEntity) {

            // Uses the same text format as the finished row, but sets no time.
            mTvAction.setText(mTvAction.getResources().getString(R.string.baby_first_time_holder, dataEntity.getName()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

    }
}
