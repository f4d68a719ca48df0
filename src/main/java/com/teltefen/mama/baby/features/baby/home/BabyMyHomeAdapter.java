/*
 * Adapts a list of BabyInfoEntity to rows that show an avatar, name, age text and an active
 * switch. The activity reads and changes the same list through getBabyList. Each ViewHolder gets
 * the item listener when it is created and calls it from its switch click with its current adapter
 * position.
 */
package com.teltefen.mama.baby.features.baby.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝 - 我的宝贝 adapter.
 */
class BabyMyHomeAdapter extends BaseRecyclerAdapter<BabyMyHomeAdapter.ViewHolder> {

    /**
     * Static because the static ViewHolder cannot read adapter fields. It is set in the
     * constructor, before any holder is created, and shared by all instances.
     */
    private static int avatarSize;

    private OnItemClickListener itemClickListener;
    /**
     * Starts as an empty list. setBabyList replaces it with the caller's reference, and
     * getBabyList hands that same reference out for direct changes.
     */
    private List<BabyInfoEntity> babyList;
    private ImageOptionsBuilder imageOptions;


    /**
     * Initialize an adapter with an inflater.
     *
     * @param context A context to initialize an inflater.
     */
    BabyMyHomeAdapter(Context context) {
        super(context);
        imageOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_default_avatar)
                .error(R.drawable.baby_default_avatar)
                .transform(new CircleCropTransformation(context))
                .build();
        // The 146 by 146 design size is scaled by ViewUtil against a 1080 base; the first element
        // is used as both width and height.
        avatarSize = ViewUtil.computeScaledSize(146, 146, 1080)[0];

        babyList = new ArrayList<>();
    }

    public BabyMyHomeAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    List<BabyInfoEntity> getBabyList() {
        return babyList;
    }

    public void setBabyList(List<BabyInfoEntity> babyList) {
        this.babyList = babyList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_my_home_baby, parent, false));
        // The listener is copied when the holder is created, so setOnItemClickListener must be
        // called before the first holders exist. The activity calls it before setAdapter.
        holder.itemClickListener = itemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(babyList.get(position),imageOptions);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return babyList == null ? 0 : babyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_avatar)
        ImageView mIvUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_age)
        TextView mTvUserAge;
        @BindView(R.id.switch_active)
        SwitchCompat mSwitchActive;

        private OnItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewUtil.setSize(mIvUserAvatar, avatarSize, avatarSize);
        }

        void bind(BabyInfoEntity babyInfo, ImageOptionsBuilder imageOptionsBuilder) {
            ImageLoader.load(mIvUserAvatar, babyInfo.getAvatar(), imageOptionsBuilder, null);

            mTvUserName.setText(babyInfo.getNickname());
            String ageText = "";
            // isFetal 0 shows age from the birth time, and 1 shows pregnancy weeks from the due
            // date; any other value leaves the text empty. Both times are scaled by 1000 before
            // use, next to System.currentTimeMillis, which is in milliseconds.
            if (babyInfo.getIsFetal() == 0) {
                ageText = DateUtils.babyAgeTextNow(DateUtils.multiplyBy(babyInfo.getBirth(),1000));
            } else if (babyInfo.getIsFetal() == 1) {
                ageText = DateUtils.pregnancyWeeksFromLmp(DateUtils.multiplyBy(babyInfo.getDueDate(),1000), System.currentTimeMillis());
            }
            mTvUserAge.setText(ageText);
            // setChecked does not fire the OnClickListener, so binding a row never triggers a
            // status change; only a user tap does.
            mSwitchActive.setChecked(babyInfo.getStatus() == 1);
            mSwitchActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it stays correct after rows
                    // are moved by dragging.
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }


}
