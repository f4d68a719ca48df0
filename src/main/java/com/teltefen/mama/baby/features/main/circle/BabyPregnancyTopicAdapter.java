/*
 * Shows up to four topic entries in a RecyclerView, each as a circular photo with a name. The
 * constructor sets a static size and static image options that every ViewHolder reads, so an
 * adapter must exist before any holder is built. newViewHolder gives each holder the adapter's
 * current click listener, and a click reports the holder's adapter position.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

class BabyPregnancyTopicAdapter extends BaseRecyclerAdapter {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_des)
        TextView mTvDes;

        /**
         * Copied from the adapter when the holder is created, so holders made before a later
         * setOnItemClickListener call keep the old value.
         */
        private OnItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // photoSize is the static value set by the adapter constructor; a holder built before
            // any adapter exists would get 0.
            ViewUtil.setSize(mIvPhoto, photoSize, photoSize);
        }

        void bind(BabyMainIndexEntity.BabysEntity.TopicsEntity topicsEntity) {
            // avatarOptions is static as well; its circle-crop transformation holds the application
            // context.
            ImageLoader.load(mIvPhoto, topicsEntity.getTopicImg(), avatarOptions, null);
            mTvDes.setText(topicsEntity.getTopicName());

            // A new listener is set on every bind. The position is read at click time, so it
            // reflects moves made since binding, and the null check makes clicks do nothing when
            // no listener was given.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    private List<BabyMainIndexEntity.BabysEntity.TopicsEntity> topics;
    private OnItemClickListener itemClickListener;

    /**
     * Shared by all adapter instances; each constructor overwrites it with the same computed
     * value.
     */
    private static int photoSize;

    private static ImageOptionsBuilder avatarOptions;

    BabyPregnancyTopicAdapter(Context context) {
        super(context);

        // Only the first element of the result is kept, and it is later used for both width and
        // height, so the photo is square.
        photoSize = ViewUtil.computeScaledSize(152, 152, 1080)[0];

        topics = new ArrayList<>();

        avatarOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_default_avatar).error(R.drawable.baby_default_avatar)
                .transform(new CircleCropTransformation(context.getApplicationContext())).build();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the given list itself rather than a copy; null is accepted and makes getItemCount
     * return 0.
     */
    public void setData(List<BabyMainIndexEntity.BabysEntity.TopicsEntity> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    /**
     * Returns the whole list, which may hold more than the four items that are shown.
     */
    List<BabyMainIndexEntity.BabysEntity.TopicsEntity> getDataList() {
        return topics;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public BabyPregnancyTopicAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        BabyPregnancyTopicAdapter.ViewHolder holder = new BabyPregnancyTopicAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_pregnancy_topic, parent, false));
        holder.itemClickListener = itemClickListener;
        return holder;
    }

    public void bindTopic(ViewHolder holder, int position) {
        holder.bind(topics.get(position));
    }

    // Shows at most four topics.
    @Override
    public int getItemCount() {
        // For example, six topics give 4 rows and three topics give 3.
        if (topics == null) return 0;
        else if (topics.size() > 4) return 4;
        else return topics.size();
    }
}
