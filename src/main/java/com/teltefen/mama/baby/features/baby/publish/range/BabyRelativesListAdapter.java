/*
 * Shows relatives as checkboxes in a RecyclerView and writes each tick back onto its entity, so
 * the host can later read the checked entries from the same list. The list starts empty and
 * getEntities hands it out by reference, so callers fill or read it directly and the adapter keeps
 * no other copy.
 */
package com.teltefen.mama.baby.features.baby.publish.range;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyRelativesListEntity;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

class BabyRelativesListAdapter extends BaseRecyclerAdapter<BabyRelativesListAdapter.ViewHolder>
{
    /**
     * Created in the constructor, so it is never null afterwards; the row count follows its size.
     */
    private List<BabyRelativesListEntity> entities;

    BabyRelativesListAdapter(Context context)
    {
        super(context);
        entities = new ArrayList<>();
    }

    List<BabyRelativesListEntity> getEntities()
    {
        return entities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_publish_relatives_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.bind(entities.get(position));
    }

    @Override
    public int getItemCount()
    {
        return entities == null ? 0 : entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.checkbox_select)
        AppCompatCheckBox mCheckboxSelect;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The new listener is set before setChecked runs, so restoring a recycled row's state
         * writes only to the entity now bound. Setting the state first would fire the previous
         * row's listener and overwrite that entity's flag.
         */
        void bind(final BabyRelativesListEntity entity)
        {
            mCheckboxSelect.setText(entity.getTitles());
            mCheckboxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    entity.setCheck(isChecked);
                }
            });
            mCheckboxSelect.setChecked(entity.isCheck());
        }
    }
}
