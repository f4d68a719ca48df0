/*
 * Shows relation choices as clickable text rows and highlights the row whose entity id equals the
 * selected id. The adapter owns the entity list and the selected id. Each row holder receives the
 * click listener when it is created, and on bind it receives its entity plus the current selected
 * id. A click reports the holder's adapter position, and the caller maps that position back to an
 * entity through getEntities.
 */
package com.teltefen.mama.baby.features.baby.add.born;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class BabyAddBornAdapter extends BaseRecyclerAdapter {
    private List<BabyRelationListEntity> entities = new ArrayList<>();
    /**
     * Compared with TextUtils.equals on every bind, so a null value here matches an entity whose
     * id is also null.
     */
    private String selectedId;
    private OnItemClickListener listener;

    BabyAddBornAdapter(Context context) {
        super(context);
    }

    /**
     * The given list is stored as is and getEntities returns this same reference, so outside
     * changes to it show up after the next refresh.
     */
    public void setEntities(List<BabyRelationListEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    String getSelectedId() {
        return selectedId;
    }

    /**
     * Does not call notifyDataSetChanged, so rows that are already bound keep their old highlight
     * until they are bound again.
     */
    void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    List<BabyRelationListEntity> getEntities() {
        return entities;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(getLayoutInflater()
                .inflate(R.layout.baby_item_relation, parent, false));
        // The listener is copied when the holder is created, so setListener must run before the
        // first rows are built.
        holder.listener = listener;
        return holder;
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        holder.bind(entities.get(position), selectedId);
    }

    @Override
    public int getItemCount() {
        return (entities == null || entities.size() == 0) ? 0 : entities.size() - 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_relation)
        TextView mTvRelation;

        private OnItemClickListener listener;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(BabyRelationListEntity entity, String selectedId) {
            mTvRelation.setText(entity.getRelationName());
            mTvRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, not at bind time, so the reported
                    // position stays right after items move.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
            // Both branches are needed because holders are recycled; without the else branch a
            // reused row could keep another row's highlight.
            if (TextUtils.equals(selectedId, entity.getId())) {
                mTvRelation.setSelected(true);
            } else {
                mTvRelation.setSelected(false);
            }
        }
    }
}
