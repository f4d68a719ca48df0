/*
 * Shows a RecyclerView with one card per year entry of a baby's cloud album. setBabyInfo has to
 * run before binding, because the pregnancy flag and the birth year and month it derives are
 * passed into every ViewHolder.bindYear. bindYear loads a preview image, fills the month and
 * photo/video count texts, and picks an age label from the months between the entry and birth.
 * setYearList replaces the list and refreshes all rows.
 */
package com.teltefen.mama.baby.features.baby.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyCloudAlbumEntity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 宝宝云相册 Adapter
 */
class BabyCloudAlbumAdapter extends BaseRecyclerAdapter<BabyCloudAlbumAdapter.ViewHolder> {

    /**
     * 缩略图大小
     */
    private static int thumbnailSize;

    /**
     * 数据列表
     */
    private List<BabyCloudAlbumEntity.YearEntity> yearList;

    /**
     * 是否处于孕育期
     */
    private int isFetal;

    /**
     * 宝宝出生年
     */
    private int birthYear;

    /**
     * 宝宝出生月
     */
    private int birthMonth;

    private OnItemClickListener itemClickListener;

    BabyCloudAlbumAdapter(Context context) {
        super(context);
        yearList = new ArrayList<>();
        // Takes the first element of the scaled size as the square thumbnail side. The field is
        // static, so the most recently constructed adapter's value applies to every holder created
        // after it.
        thumbnailSize = ViewUtil.computeScaledSize(142, 142, 1080)[0];
    }

    void setBabyInfo(BabyCloudAlbumEntity.BabyEntity babyInfo) {
        isFetal = babyInfo.getIsFetal();
        Calendar calendar = Calendar.getInstance();
        // The birth value is scaled by 1000 before use as epoch milliseconds.
        calendar.setTimeInMillis(
                DateUtils.multiplyBy(babyInfo.getBirth(), 1000));
        birthYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12, the range compared against
        // entry months in bindYear.
        birthMonth = calendar.get(Calendar.MONTH) + 1;
    }

    List<BabyCloudAlbumEntity.YearEntity> getYearList() {
        return yearList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is tolerated by getItemCount, which then reports 0 rows.
     */
    public void setYearList(List<BabyCloudAlbumEntity.YearEntity> yearList) {
        this.yearList = yearList;
        notifyDataSetChanged();
    }

    @Override
    public BabyCloudAlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                getLayoutInflater().inflate(R.layout.baby_item_cloud_album, parent, false));
        // The listener is copied at creation, so a later setItemClickListener does not reach
        // holders that already exist.
        holder.itemClickListener = itemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindYear(yearList.get(position), isFetal, birthYear, birthMonth);
    }

    @Override
    public int getItemCount() {
        return yearList == null ? 0 : yearList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_preview_photo)
        ImageView mIvPreviewPhoto;
        @BindView(R2.id.iv_preview_play)
        ImageView mIvPreviewPlay;
        @BindView(R2.id.tv_month)
        TextView mTvMonth;
        @BindView(R2.id.tv_total_photo)
        TextView mTvTotalPhoto;
        @BindView(R2.id.tv_birth_time)
        TextView mTvBirthTime;

        private OnItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.setSize(mIvPreviewPhoto, thumbnailSize, thumbnailSize);
        }

        void bindYear(BabyCloudAlbumEntity.YearEntity year,
                      int isFetal, int birthYear, int birthMonth) {
            // The preview string is split three ways: with ';' its first segment is loaded and the
            // play overlay shown; with ',' its first segment is loaded without the overlay;
            // otherwise the whole string is loaded.
            if (year.getPreviewMedia().contains(";")) {
                String path = year.getPreviewMedia().split(";")[0];
                ImageLoader.load(mIvPreviewPhoto, path,
                        ImageLoader.DEFAULT_OPTIONS, null);
                mIvPreviewPlay.setVisibility(View.VISIBLE);
            } else if (year.getPreviewMedia().contains(",")) {
                String path = year.getPreviewMedia().split(",")[0];
                ImageLoader.load(mIvPreviewPhoto, path,
                        ImageLoader.DEFAULT_OPTIONS, null);
                mIvPreviewPlay.setVisibility(View.GONE);
            } else {
                ImageLoader.load(mIvPreviewPhoto, year.getPreviewMedia(),
                        ImageLoader.DEFAULT_OPTIONS, null);
                mIvPreviewPlay.setVisibility(View.GONE);
            }

            mTvMonth.setText(String.format(mIvPreviewPhoto.getContext().getResources()
                    .getString(R.string.baby_month_holder), year.getMonth()));
            mTvTotalPhoto.setText(String.format(mIvPreviewPhoto.getContext().getResources()
                            .getString(R.string.baby_total_photo_holder),
                    year.getPicTotalNum(), year.getVideoTotalNum()));

            // If the entry is 12 months after the birth month's year and two months earlier in the
            // year (entry month 3, birth month 5, one year later), the offset is 12 + (3 - 5) =
            // 10, and the several-months label gets 10.
            int monthOffset = (year.getYear() - birthYear) * 12
                    + (year.getMonth() - birthMonth);
            // Stays empty for a born baby when the offset is negative or above 24.
            String birthTime = "";
            // The pregnancy flag overrides the month offset whatever its value.
            if (isFetal == 1) { // 孕育期
                birthTime = mIvPreviewPhoto.getResources()
                        .getString(R.string.baby_before_baby_born);
            } else {
                if (monthOffset == 0) { // 出生当月
                    birthTime = mIvPreviewPhoto.getResources()
                            .getString(R.string.baby_not_full_moon);
                } else if (monthOffset > 0 && monthOffset < 24) { // 1 ～ 23 个月
                    birthTime = String.format(mIvPreviewPhoto.getResources()
                                    .getString(R.string.baby_several_month_with_holder),
                            monthOffset);
                } else if (monthOffset == 24) { // 2岁时
                    birthTime = mIvPreviewPhoto.getResources()
                            .getString(R.string.baby_two_years_old);
                }
            }
            mTvBirthTime.setText(birthTime);
            // A fresh listener is set on each bind. It reports the adapter position less one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, getAdapterPosition() - 1);
                }
            });
        }
    }
}
