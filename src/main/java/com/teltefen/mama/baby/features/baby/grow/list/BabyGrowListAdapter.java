/*
 * Shows the list of growth records. Each row has its date, the baby's age at that date, the
 * measurements, and a tip that compares them with a reference range for that age. The adapter
 * holds the row data. The birth time, the reference list and the two colours sit in static fields
 * so the static ViewHolder can read them, which means every adapter instance shares them. When a
 * row binds, its age in months is matched to a reference month or interpolated between two
 * neighbouring ones. bindGrowthStatus then colours each value and builds the tip text. Rows read
 * birthTime and growRecords as they stand at bind time, so set both before rows are drawn.
 */
package com.teltefen.mama.baby.features.baby.grow.list;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.db.GrowRecord;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长档案列表
 */

class BabyGrowListAdapter extends BaseRecyclerAdapter {

    /**
     * Rows in display order. getDataList hands out this same list, so edits made through it change
     * what the adapter shows without any notify call.
     */
    private List<BabyRecordListEntity.DataEntity> dataList;

    private OnItemClickListener itemClickListener;

    private static long birthTime;

    /**
     * bind treats the first entry as the lowest month and the last as the highest, and
     * interpolates only between neighbours. Entries are therefore read as ascending by month.
     */
    private static List<GrowRecord> growRecords;

    /**
     * Colour for a measurement outside its range. normalColor below is used for one inside its
     * range, one not recorded, or one with no range to check.
     */
    @ColorInt
    private static int markedColor;

    @ColorInt
    private static int normalColor;

    BabyGrowListAdapter(Context context) {
        super(context);
        dataList = new ArrayList<>();
        // A new adapter resets the shared list to empty, which also replaces any list given to an
        // earlier adapter.
        growRecords = new ArrayList<>();
        // Colours are resolved once from this context, and being static they overwrite those of
        // any earlier adapter.
        markedColor = ContextCompat.getColor(context, R.color.fontColorMarked);
        normalColor = ContextCompat.getColor(context, R.color.babyColorGreenSecondary);
    }

    /**
     * Writes the static field, so the value applies to every adapter and holder, not only this
     * one.
     */
    void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up on the next bind.
     */
    void setGrowRecords(List<GrowRecord> growRecords) {
        this.growRecords = growRecords;
    }

    List<BabyRecordListEntity.DataEntity> getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新数据
     * @param append 是否追加数据
     */
    public void updateData(List<BabyRecordListEntity.DataEntity> data, boolean append) {
        // With append, the new rows go after the existing ones; otherwise the list is emptied
        // first. In both cases the whole list is redrawn.
        if (append) {
            dataList.addAll(data);
        } else {
            dataList.clear();
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_record_list, parent, false));
        // A holder keeps the listener that was set when it was created. A listener set later does
        // not reach holders that already exist.
        viewHolder.itemClickListener = itemClickListener;
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.bind(dataList.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * One buffer per holder for the tip text, filled by bindGrowthStatus during bind.
         */
        StringBuilder tipBuilder;

        @BindView(R.id.tv_write_time)
        TextView mTvWriteTime;

        @BindView(R.id.tv_birth_duration)
        TextView mTvBirthDuration;

        @BindView(R.id.tv_tip)
        TextView mTvTip;

        @BindView(R.id.tv_height)
        TextView mTvHeight;

        @BindView(R.id.tv_weight)
        TextView mTvWeight;

        @BindView(R.id.tv_head_size)
        TextView mTvHeadSize;

        @BindView(R.id.linear_head_size)
        LinearLayout mLinearHeadSize;

        private OnItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tipBuilder = new StringBuilder();
        }

        void bind(BabyRecordListEntity.DataEntity dataEntity) {
            mTvWriteTime.setText(DateUtils.formatSecondsAsDate(dataEntity.getWriteTime()));
            // Both times go through the same multiplyBy call with 1000 before the age is worked
            // out, so they must be given in the same unit.
            mTvBirthDuration.setText(DateUtils.babyAgeText(DateUtils.multiplyBy(birthTime, 1000),
                    DateUtils.multiplyBy(dataEntity.getWriteTime(), 1000)));

            // A recycled holder still holds the previous row's tip, so the buffer is emptied
            // before any phrase is added.
            tipBuilder.delete(0, tipBuilder.length());

            // Age used for the reference lookup. It can be fractional, and only a value exactly
            // equal to a reference month takes the exact-match path below.
            float month = DateUtils.pregnancyMonths(DateUtils.multiplyBy(birthTime, 1000),
                    DateUtils.multiplyBy(dataEntity.getWriteTime(), 1000));

            // Walks the reference list until one entry applies. An exact month match uses that
            // entry as it is, while a month strictly between this entry and the next uses a
            // computed one. The first hit ends the loop.
            for (int i = 0; i < growRecords.size(); i++) {
                GrowRecord growRecord = growRecords.get(i);
                if (growRecord.getMonth() == month) {
                    bindGrowthStatus(dataEntity, growRecord);
                    break;
                }

                // On the last entry, the next entry is that same entry, so the between-test below
                // cannot pass and the loop simply ends.
                GrowRecord growRecordPlus;
                if (i + 1 < growRecords.size()) {
                    growRecordPlus = growRecords.get(i + 1);
                } else {
                    growRecordPlus = growRecords.get(growRecords.size() - 1);
                }

                // Worked case: entries at months 3 and 6 have max heights 64 and 70, and the month
                // is 4.5. The slope is (70 - 64) / (6 - 3) = 2, so the computed max height is 64 +
                // (4.5 - 3) * 2 = 67.
                if (month > growRecord.getMonth() && month < growRecordPlus.getMonth()) {
                    // Linear interpolation between the two neighbouring reference months
                    GrowRecord computeRecord = new GrowRecord();

                    // heightKRise is reused as the slope for all six bounds, not only height. Each
                    // bound gets its own slope from the same two entries.
                    float heightKRise = (growRecordPlus.getMaxHeight() - growRecord.getMaxHeight())
                            / (growRecordPlus.getMonth() - growRecord.getMonth());
                    computeRecord.setMaxHeight(growRecord.getMaxHeight() + (month - growRecord.getMonth()) * heightKRise);

                    heightKRise = (growRecordPlus.getMinHeight() - growRecord.getMinHeight())
                            / (growRecordPlus.getMonth() - growRecord.getMonth());
                    computeRecord.setMinHeight(growRecord.getMinHeight() + (month - growRecord.getMonth()) * heightKRise);

                    heightKRise = (growRecordPlus.getMaxWeight() - growRecord.getMaxWeight())
                            / (growRecordPlus.getMonth() - growRecord.getMonth());
                    computeRecord.setMaxWeight(growRecord.getMaxWeight() + (month - growRecord.getMonth()) * heightKRise);

                    heightKRise = (growRecordPlus.getMinWeight() - growRecord.getMinWeight())
                            / (growRecordPlus.getMonth() - growRecord.getMonth());
                    computeRecord.setMinWeight(growRecord.getMinWeight() + (month - growRecord.getMonth()) * heightKRise);

                    heightKRise = (growRecordPlus.getMaxHeadSize() - growRecord.getMaxHeadSize())
                            / (growRecordPlus.getMonth() - growRecord.getMonth());
                    computeRecord.setMaxHeadSize(growRecord.getMaxHeadSize() + (month - growRecord.getMonth()) * heightKRise);

                    heightKRise = (growRecordPlus.getMinHeadSize() - growRecord.getMinHeadSize())
                            / (growRecordPlus.getMonth() - growRecord.getMonth());
                    computeRecord.setMinHeadSize(growRecord.getMinHeadSize() + (month - growRecord.getMonth()) * heightKRise);

                    bindGrowthStatus(dataEntity, computeRecord);
                    break;
                }
            }

            // A month before the first or after the last reference entry gets no status or tip.
            // All three values are reset to the normal colour, which a recycled row needs to drop
            // an earlier marked colour. The size check keeps get(0) from throwing on an empty
            // list.
            if (growRecords.size() != 0 && (month > growRecords.get(growRecords.size() - 1).getMonth()
                    || month < growRecords.get(0).getMonth())) {
                mTvHeight.setTextColor(normalColor);
                mTvWeight.setTextColor(normalColor);
                mTvHeadSize.setTextColor(normalColor);
            }

            // Empty when no status was computed, which also clears any old tip.
            mTvTip.setText(tipBuilder.toString());

            // A zero measurement counts as not recorded. Height and weight then show "- " through
            // the text placeholder strings, and the head-size part is hidden below.
            if (dataEntity.getHeight() == 0.0f) {
                mTvHeight.setText(String.format(mTvWeight.getContext().getResources().getString(R.string.baby_centimeter_str_holder), "- "));
            } else {
                mTvHeight.setText(String.format(mTvWeight.getContext().getResources().getString(R.string.baby_centimeter_holder), dataEntity.getHeight()));
            }

            if (dataEntity.getWeight() == 0.0f) {
                mTvWeight.setText(String.format(mTvWeight.getContext().getResources().getString(R.string.baby_kilogram_str_holder), "- "));
            } else {
                mTvWeight.setText(String.format(mTvWeight.getContext().getResources().getString(R.string.baby_kilogram_holder), dataEntity.getWeight()));
            }

            if (dataEntity.getHeadsize() == 0.0f) {
                mLinearHeadSize.setVisibility(View.GONE);
            } else {
                mLinearHeadSize.setVisibility(View.VISIBLE);
                mTvHeadSize.setText(String.format(mTvWeight.getContext().getResources().getString(R.string.baby_centimeter_holder), dataEntity.getHeadsize()));
            }

            // A fresh listener is set on each bind. getAdapterPosition is read at click time, so a
            // click reports the row's current position even after rows have shifted.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }

        /**
         * Checks each measurement against one reference range and writes the tip. A zero value
         * counts as not recorded and always passes. If all three pass, the tip is the single
         * standard phrase and every colour is normal. Otherwise each value is checked on its own,
         * and one outside its range gets markedColor and a tip phrase. Every path sets all three
         * colours, so nothing stale stays on a recycled row.
         */
        void bindGrowthStatus (BabyRecordListEntity.DataEntity dataEntity, GrowRecord growRecord) {

            // Bounds are strict here, but the checks below use < min and > max. A value exactly on
            // a bound fails this test yet gets no phrase and keeps the normal colour. For example,
            // height equal to its minimum, with weight and head size zero, leaves the tip empty.
            if ((dataEntity.getHeight() == 0.0f || (dataEntity.getHeight() > growRecord.getMinHeight()
                    && dataEntity.getHeight() < growRecord.getMaxHeight()))
                    && (dataEntity.getWeight() == 0.0f || (dataEntity.getWeight() > growRecord.getMinWeight()
                    && dataEntity.getWeight() < growRecord.getMaxWeight()))
                    && (dataEntity.getHeadsize() == 0.0f || (dataEntity.getHeadsize() > growRecord.getMinHeadSize()
                    && dataEntity.getHeadsize() < growRecord.getMaxHeadSize()))) {
                tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_growth_standard));
                mTvHeight.setTextColor(normalColor);
                mTvWeight.setTextColor(normalColor);
                mTvHeadSize.setTextColor(normalColor);
            } else {
                if (dataEntity.getHeight() != 0.0f) {
                    if (dataEntity.getHeight() < growRecord.getMinHeight()) {
                        // A separator goes in only when a phrase is already there. The first
                        // phrase gets no leading comma, and low height plus heavy weight reads as
                        // two phrases joined by one comma.
                        if (!TextUtils.isEmpty(tipBuilder.toString())) {
                            tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_comma));
                        }
                        tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_growth_height_low));
                        mTvHeight.setTextColor(markedColor);
                    } else if (dataEntity.getHeight() > growRecord.getMaxHeight()) {
                        if (!TextUtils.isEmpty(tipBuilder.toString())) {
                            tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_comma));
                        }
                        tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_growth_height_high));
                        mTvHeight.setTextColor(markedColor);
                    } else {
                        mTvHeight.setTextColor(normalColor);
                    }
                }  else {
                    mTvHeight.setTextColor(normalColor);
                }

                // Weight follows the same rules as height, with the light and heavy phrases.
                if (dataEntity.getWeight() != 0.0f) {
                    if (dataEntity.getWeight() < growRecord.getMinWeight()) {
                        if (!TextUtils.isEmpty(tipBuilder.toString())) {
                            tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_comma));
                        }
                        tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_growth_weight_light));
                        mTvWeight.setTextColor(markedColor);
                    } else if (dataEntity.getWeight() > growRecord.getMaxWeight()) {
                        if (!TextUtils.isEmpty(tipBuilder.toString())) {
                            tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_comma));
                        }
                        tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_growth_weight_heavy));
                        mTvWeight.setTextColor(markedColor);
                    } else {
                        mTvWeight.setTextColor(normalColor);
                    }
                } else {
                    mTvWeight.setTextColor(normalColor);
                }

                // Head size follows the same pattern. Its colour is set even though bind hides the
                // head-size part when the value is zero.
                if (dataEntity.getHeadsize() != 0.0f) {
                    if (dataEntity.getHeadsize() < growRecord.getMinHeadSize()) {
                        if (!TextUtils.isEmpty(tipBuilder.toString())) {
                            tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_comma));
                        }
                        tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_growth_head_small));
                        mTvHeadSize.setTextColor(markedColor);
                    } else if (dataEntity.getHeadsize() > growRecord.getMaxHeadSize()) {
                        if (!TextUtils.isEmpty(tipBuilder.toString())) {
                            tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_comma));
                        }
                        tipBuilder.append(mTvBirthDuration.getContext().getString(R.string.baby_growth_head_big));
                        mTvHeadSize.setTextColor(markedColor);
                    } else {
                        mTvHeadSize.setTextColor(normalColor);
                    }
                } else {
                    mTvHeadSize.setTextColor(normalColor);
                }
            }
        }
    }
}
