/*
 * Shows relation entities as text items and marks as selected the one whose id equals relationId.
 * The activity supplies the items, a type and the selected id. Taps reach the activity through the
 * OnItemClickListener handed to each new holder. With type 2 the last item is never shown.
 */
package com.teltefen.mama.baby.features.relatives.info.relation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

// 关系列表
class BabyRelationAdapter extends BaseRecyclerAdapter {

    /**
     * Set by the activity before the adapter is attached; only the value 2 changes behaviour here.
     */
    private int type;
    /**
     * Compared with each entity id in bind. After changing it, notifyDataSetChanged is needed to
     * redraw the selection.
     */
    private String relationId;
    private List<BabyRelationListEntity> items;
    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    BabyRelationAdapter(Context context, String relationId) {
        super(context);
        this.relationId = relationId;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the given list reference rather than copying it. getItems returns that same list, and
     * the activity indexes into it with tap positions.
     */
    public void setItems(List<BabyRelationListEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    List<BabyRelationListEntity> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The listener is copied into each holder when the holder is created. setOnItemClickListener
     * must therefore be called before the first holders exist, as the activity does.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewTypes) {
        ViewHolder viewHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_relation,
                parent, false));
        viewHolder.clickListener = clickListener;
        return viewHolder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), relationId);
    }

    @Override
    public int getItemCount() {
        // type 2 leaves out the last item
        if (type == 2) {
            // Example: 5 items give a count of 4, positions 0 to 3, so the fifth is never bound.
            // An empty or null list gives 0 rather than -1.
            return items == null || items.size() == 0 ? 0 : items.size() - 1;
        }
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_relation)
        TextView mTvRelation;

        private OnItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final BabyRelationListEntity entity, String relationId) {
            mTvRelation.setText(entity.getRelationName());
            mTvRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the activity gets the item's
                    // current position for its getItems lookup.
                    clickListener.onItemClick(v, getAdapterPosition());
                }
            });
            // TextUtils.equals treats two nulls as equal, so with a null relationId an entity with
            // a null id would show as selected.
            if (TextUtils.equals(relationId, entity.getId())) {
                mTvRelation.setSelected(true);
            } else {
                mTvRelation.setSelected(false);
            }
        }
    }
}
