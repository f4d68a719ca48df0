/*
 * Shows one checkbox per baby, labelled with its nickname, and keeps each baby's select flag in
 * step with its box. The owner passes the list in with setBabys and reads it back with getBabys to
 * see which babies were ticked, because ticking a box writes straight into those entities.
 */
package com.teltefen.mama.baby.features.baby.publish;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;

import java.util.ArrayList;
import java.util.List;

class BabyBabyChooseAdapter extends BaseRecyclerAdapter<BabyBabyChooseAdapter.ViewHolder> {

    /**
     * Starts empty; setBabys may swap in null, which getItemCount treats as no items.
     */
    private List<BabyMainIndexEntity.BabysEntity> babys = new ArrayList<>();

    BabyBabyChooseAdapter(Context context) {
        super(context);
    }

    public void setBabys(List<BabyMainIndexEntity.BabysEntity> babys) {
        this.babys = babys;
        notifyDataSetChanged();
    }

    List<BabyMainIndexEntity.BabysEntity> getBabys() {
        return babys;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater()
                .inflate(R.layout.baby_item_publish_baby_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(babys.get(position));
    }

    @Override
    public int getItemCount() {
        return babys == null ? 0 : babys.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox_select)
        AppCompatCheckBox mCheckboxSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final BabyMainIndexEntity.BabysEntity entity) {

            // The listener is set before setChecked so that, on a recycled holder, the box change
            // fires this entity's listener rather than the previous one's, which would otherwise
            // overwrite the earlier baby's flag.
            mCheckboxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entity.setSelect(isChecked);
                }
            });

            mCheckboxSelect.setChecked(entity.isSelect());
            mCheckboxSelect.setText(entity.getNickname());
        }
    }


}
