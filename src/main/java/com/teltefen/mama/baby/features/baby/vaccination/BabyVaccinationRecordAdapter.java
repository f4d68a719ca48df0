/*
 * Shows a baby's vaccination records in a RecyclerView where rows sharing a sort value form a
 * group. The first row of each group uses a layout with an age header, and later rows use one
 * without it. updateData replaces or extends the list and redraws everything. getItemViewType
 * picks the layout by comparing each record's sort with the one before it, so the list must be
 * ordered by sort for groups to stay together. Each holder receives the listeners and the editable
 * flag when created, and wires taps on the completion area, the date and the whole row at bind
 * time.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyVaccinationRecordEntity.DataEntity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

class BabyVaccinationRecordAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Checkbox side length in pixels, shared by all holders. It is static so the static holder
     * classes can read it, and every adapter construction resets it.
     */
    private static int checkboxSize;

    private List<DataEntity> entities = new ArrayList<>();
    private OnItemClickListener completeListener, dateClickListener;
    private boolean editable;

    BabyVaccinationRecordAdapter(Context context) {
        super(context);

        // Takes the first element of the size ViewUtil scales from 54 by 54 against 1080; the
        // holders apply it as both width and height.
        checkboxSize = ViewUtil.computeScaledSize(54, 54, 1080)[0];
    }

    void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * With append false the old records are dropped first. In both cases notifyDataSetChanged
     * rebinds every row, so view types are recomputed across the join of old and new records.
     */
    public void updateData(List<DataEntity> entities, boolean append) {
        if (append) {
            this.entities.addAll(entities);
        } else {
            this.entities.clear();
            this.entities.addAll(entities);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it show only after the
     * next notify call.
     */
    List<DataEntity> getEntities() {
        return entities;
    }

    void setCompleteListener(OnItemClickListener completeListener) {
        this.completeListener = completeListener;
    }

    void setDateClickListener(OnItemClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    /**
     * The listeners and editable flag are copied into the holder here, so setEditable and the
     * listener setters must be called before rows are first laid out. Later calls reach only
     * holders created afterwards.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            FirstViewHolder viewHolder = new FirstViewHolder(getLayoutInflater().inflate(R.layout.baby_item_vaccination_record_first, parent, false));
            viewHolder.completeListener = completeListener;
            viewHolder.dateClickListener = dateClickListener;
            viewHolder.editable = editable;

            return viewHolder;
        } else {
            OtherViewHolder viewHolder = new OtherViewHolder(getLayoutInflater().inflate(R.layout.baby_item_vaccination_record_other, parent, false));
            viewHolder.completeListener = completeListener;
            viewHolder.dateClickListener = dateClickListener;
            viewHolder.editable = editable;

            return viewHolder;
        }
    }

    // 0: first record of a sort group (shows the age header), 1: further record of the same group
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            // Example: sorts 3, 3, 1 give types 0, 1, 0, so the second record sits under the
            // header shown by the first.
            if (entities.get(position).getSort() == entities.get(position - 1).getSort()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataEntity entity = entities.get(position);
        // The cast matches because onCreateViewHolder built a FirstViewHolder for type 0 and an
        // OtherViewHolder for type 1, the only two values getItemViewType returns.
        if (getItemViewType(position) == 0) {
            ((FirstViewHolder) holder).bind(entity);
        } else if (getItemViewType(position) == 1) {
            ((OtherViewHolder) holder).bind(entity);
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Row holder for the first record of a group. Besides the record fields, it shows the group's
     * age text.
     */
    static class FirstViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_age)
        TextView mTvAge;
        @BindView(R2.id.relative_complete)
        RelativeLayout mRelativeComplete;
        @BindView(R2.id.checkbox_complete)
        AppCompatCheckBox mCheckboxComplete;
        @BindView(R2.id.tv_vaccine)
        TextView mTvVaccine;
        @BindView(R2.id.tv_necessary)
        TextView mTvNecessary;
        @BindView(R2.id.tv_effect)
        TextView mTvEffect;
        @BindView(R2.id.tv_date)
        TextView mTvDate;

        /**
         * Set by onCreateViewHolder right after construction, before any bind.
         */
        private OnItemClickListener completeListener, dateClickListener;
        private boolean editable;

        FirstViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            ViewUtil.setSize(mCheckboxComplete, checkboxSize, checkboxSize);
        }

        void bind(final DataEntity entity) {
            // When editable is false, both the date and the completion area are disabled, so the
            // click listeners set below do not fire.
            mTvDate.setEnabled(editable);
            mRelativeComplete.setEnabled(editable);
            mTvAge.setText(entity.getSortText());
            // The checkbox ignores its own taps, so completion is reported only through the
            // enclosing layout. That listener gets the checkbox and the row's adapter position at
            // tap time, which can differ from the position bound here after list changes.
            mCheckboxComplete.setClickable(false);
            mCheckboxComplete.setChecked(entity.getIsCompleted() == 1);
            mRelativeComplete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    completeListener.onItemClick(mCheckboxComplete, getAdapterPosition());
                }
            });
            mTvVaccine.setText(entity.getName());
            mTvNecessary.setVisibility((entity.getIsNecessary() == 1) ? View.VISIBLE : View.GONE);
            mTvEffect.setText(entity.getPrecaution());
            mTvDate.setText(DateUtils.formatSecondsAsDate(entity.getInoculateDate()));
            // A record whose is-completed value is not 1 has its date hidden, though the text is
            // still set above.
            mTvDate.setVisibility((entity.getIsCompleted() == 1) ? View.VISIBLE : View.GONE);
            mTvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateClickListener.onItemClick(v, getAdapterPosition());
                }
            });
            // Tapping the rest of the row opens the detail route with this bound entity passed as
            // a parcelable under entity_key, navigating from the vaccine view's context.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baby/features/baby/vaccination/detail")
                            .withParcelable("entity_key", entity)
                            .navigation(mTvVaccine.getContext());
                }
            });
        }
    }

    /**
     * Row holder for later records of a group. It binds the same fields and taps as
     * FirstViewHolder, except the age header.
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.relative_complete)
        RelativeLayout mRelativeComplete;
        @BindView(R2.id.checkbox_complete)
        AppCompatCheckBox mCheckboxComplete;
        @BindView(R2.id.tv_vaccine)
        TextView mTvVaccine;
        @BindView(R2.id.tv_necessary)
        TextView mTvNeccessary;
        @BindView(R2.id.tv_effect)
        TextView mTvEffect;
        @BindView(R2.id.tv_date)
        TextView mTvDate;

        private OnItemClickListener completeListener, dateClickListener;
        private boolean editable;

        OtherViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            ViewUtil.setSize(mCheckboxComplete, checkboxSize, checkboxSize);
        }

        void bind(final DataEntity entity) {
            // Same enable rule as the first holder: a non-editable adapter disables the date and
            // completion taps.
            mTvDate.setEnabled(editable);
            mRelativeComplete.setEnabled(editable);
            mCheckboxComplete.setClickable(false);
            mCheckboxComplete.setChecked(entity.getIsCompleted() == 1);
            mRelativeComplete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    completeListener.onItemClick(mCheckboxComplete, getAdapterPosition());
                }
            });
            mTvVaccine.setText(entity.getName());
            mTvNeccessary.setVisibility((entity.getIsNecessary() == 1) ? View.VISIBLE : View.GONE);
            mTvEffect.setText(entity.getPrecaution());
            mTvDate.setText(DateUtils.formatSecondsAsDate(entity.getInoculateDate()));
            // The date is visible only when is-completed equals 1.
            mTvDate.setVisibility((entity.getIsCompleted() == 1) ? View.VISIBLE : View.GONE);
            mTvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baby/features/baby/vaccination/detail")
                            .withParcelable("entity_key", entity)
                            .navigation(mTvVaccine.getContext());
                }
            });
        }
    }
}
