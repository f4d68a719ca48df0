/*
 * Shows at most five applicant avatars, each a baby_item_relatives_apply row whose only content is
 * a circle-cropped image loaded from the String at that position. The constructor computes the
 * square avatar size into a static field that every ViewHolder constructor reads and getAvatarSize
 * exposes, and builds the image options shared by all rows. setApplicants swaps the list and
 * refreshes; getItemCount caps the rows.
 */
package com.teltefen.mama.baby.features.relatives;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

class BabyRelativesApplyAdapter extends BaseRecyclerAdapter {

    /**
     * Static so the static nested ViewHolder can size its image; each adapter constructor
     * overwrites it.
     */
    private static int avatarSize;

    private List<String> applicants;
    private ImageOptionsBuilder imageOptions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createApplyViewHolder(parent, viewType);
    }

    BabyRelativesApplyAdapter(Context context) {
        super(context);
        // Only the first element of the scaled result is used, giving a square avatar.
        avatarSize = ViewUtil.computeScaledSize(152, 152, 1080)[0];
        applicants = new ArrayList<>();
        imageOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_default_avatar)
                .error(R.drawable.baby_default_avatar)
                .transform(new CircleCropTransformation(context)).build();
    }

    int getAvatarSize() {
        return avatarSize;
    }

    /**
     * Keeps the caller's reference; null shows no rows, and entries past the fifth are kept but
     * never shown.
     */
    public void setApplicants(List<String> applicants) {
        this.applicants = applicants;
        notifyDataSetChanged();
    }

    public ViewHolder createApplyViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the base adapter's inflater rather than the parent's context, without
        // attaching the row to the parent.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_relatives_apply, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(applicants.get(position), imageOptions);
    }

    @Override
    public int getItemCount() {
        if (applicants == null) {
            return 0;
        }
        // With 8 applicants this returns 5, so bindViewHolder only reads positions 0 to 4.
        if (applicants.size() > 5) {
            return 5;
        }
        return applicants.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.setSize(mIvAvatar, avatarSize, avatarSize);
        }

        /**
         * The placeholder and error drawables in imageOptions stand in while the avatar loads or
         * if it fails.
         */
        void bind(String avatar, ImageOptionsBuilder imageOptions) {
            ImageLoader.load(mIvAvatar, avatar, imageOptions, null);
        }
    }
}
