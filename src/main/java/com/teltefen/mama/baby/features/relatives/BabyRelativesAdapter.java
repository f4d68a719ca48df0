/*
 * Lists relatives in a RecyclerView, one baby_item_relatives row per
 * BabyRelativesEntity.FriendListEntity. The constructor builds circle-cropped avatar options with
 * a default-avatar placeholder and computes avatar and badge sizes into static fields that every
 * ViewHolder constructor reads. setFriends replaces the list and refreshes the view.
 * onCreateViewHolder and onBindViewHolder route to createFriendViewHolder and bindViewHolder,
 * which hand each entity to ViewHolder.bind to fill the name, babies, likes and visits, new-record
 * badge and last visit time.
 */
package com.teltefen.mama.baby.features.relatives;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyRelativesEntity;
import com.teltefen.mama.baby.user.BabyNameFormatter;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class BabyRelativesAdapter extends BaseRecyclerAdapter {

    /**
     * One formatter shared by all adapters, built with the locale current at class load; the
     * pattern yields for example "03-05 14:07".
     */
    private static DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Static so the static nested ViewHolder can read it; each adapter constructor rewrites both
     * sizes before any holder is created.
     */
    private static int avatarSize;
    private static int recordNumSize;

    private List<BabyRelativesEntity.FriendListEntity> friends;
    private ImageOptionsBuilder imageOptions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendViewHolder(parent, viewType);
    }

    BabyRelativesAdapter(Context context) {
        super(context);
        imageOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_default_avatar)
                .error(R.drawable.baby_default_avatar)
                .transform(new CircleCropTransformation(context)).build();
        // Only the first element of the result is used, as both width and height, so the avatar
        // stays square.
        avatarSize = ViewUtil.computeScaledSize(184, 184, 1080)[0];
        recordNumSize = ViewUtil.computeScaledSize(70, 70, 1080)[0];
        friends = new ArrayList<>();
    }

    public ViewHolder createFriendViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.baby_item_relatives, parent, false));
    }

    /**
     * Returns the live list, not a copy; callers that change it must trigger a refresh themselves.
     */
    List<BabyRelativesEntity.FriendListEntity> getFriends() {
        return friends;
    }

    /**
     * Keeps the caller's reference; null is accepted and shows an empty list through getItemCount.
     */
    public void setFriends(List<BabyRelativesEntity.FriendListEntity> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(friends.get(position), imageOptions);
    }

    @Override
    public int getItemCount() {
        if (friends == null) {
            return 0;
        }
        return friends.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_avatar)
        ImageView mIvUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_baby_name)
        TextView mTvBabyName;
        @BindView(R.id.tv_like_and_visit)
        TextView mTvLikeAndVisit;
        @BindView(R.id.tv_new_record_num)
        TextView mTvNewRecordNum;
        @BindView(R.id.tv_recent_visit_time)
        TextView mTvRecentVisitTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes are applied once per holder, not per bind, because they never vary between
            // rows.
            ViewUtil.setSize(mIvUserAvatar, avatarSize, avatarSize);
            ViewUtil.setSize(mTvNewRecordNum, recordNumSize, recordNumSize);
        }

        public void bind(BabyRelativesEntity.FriendListEntity friend, ImageOptionsBuilder imageOptions) {
            ImageLoader.load(mIvUserAvatar, friend.getAvatar(), imageOptions, null);

            mTvUserName.setText(friend.getNickname());
            mTvBabyName.setText(BabyNameFormatter.formatBabyNames(friend.getBabyNames()));
            // The two counts fill the string resource's placeholders in order: likes first, then
            // visits.
            mTvLikeAndVisit.setText(String.format(mIvUserAvatar.getContext().getResources().getString(R.string.baby_like_and_visit), friend.getTotalLikesNum(), friend.getTotalVisitNum()));
            // A count of zero or less hides the badge; for example, 3 shows "3".
            if (friend.getLatestPublishTotal() <= 0) {
                mTvNewRecordNum.setVisibility(View.GONE);
            } else {
                mTvNewRecordNum.setVisibility(View.VISIBLE);
                mTvNewRecordNum.setText(String.valueOf(friend.getLatestPublishTotal()));
            }

            // A time of 0 hides the row; any other value is formatted by DateUtils.formatSeconds
            // with the shared pattern inside baby_recent_with_holder.
            if (friend.getLatestVisitTime() == 0) {
                mTvRecentVisitTime.setVisibility(View.GONE);
            } else {
                mTvRecentVisitTime.setVisibility(View.VISIBLE);
                mTvRecentVisitTime.setText(String.format(mIvUserAvatar.getContext().getResources().getString(R.string.baby_recent_with_holder),
                        DateUtils.formatSeconds(friend.getLatestVisitTime(), dateFormat)));
            }
        }
    }
}
