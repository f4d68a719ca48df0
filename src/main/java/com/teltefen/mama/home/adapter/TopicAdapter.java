/*
 * Lays out a topic module's items as a two-column grid in the home list, with one card per
 * ModuleItem showing a picture, a title and content text. The item count and the binding both read
 * the module's item list directly, and a null list gives no cards. Tapping a card opens the topic
 * detail route with that item's id.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.entity.Module;
import com.teltefen.mama.home.entity.ModuleItem;

/**
 * 主题
 */
public class TopicAdapter extends BaseHomeAdapter<TopicAdapter.TopicViewHolder> {

    private Module module;
    /**
     * Built once in the constructor and returned by every onCreateLayoutHelper call.
     */
    private GridLayoutHelper gridLayoutHelper;

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        bindTopicViewHolder(holder, position);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicViewHolder(parent, viewType);
    }

    public TopicAdapter(Context context, Module module) {
        super(context);
        this.module = module;
        // The grid gets 2 columns and the item count read at this moment; if the module's list
        // changes later, this helper still holds the old count.
        gridLayoutHelper = new GridLayoutHelper(2, this.getItemCount());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridLayoutHelper;
    }

    public TopicViewHolder createTopicViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(getLayoutInflater().inflate(R.layout.home_topic_topic_item, parent, false));
    }

    public void bindTopicViewHolder(TopicViewHolder holder, int position) {
        // Positions are bounded by getItemCount, so the list is non-null whenever this runs.
        holder.bindModuleItem(module.getModuleItemList().get(position));
    }

    @Override
    public int getItemCount() {
        return module.getModuleItemList() == null ? 0 : module.getModuleItemList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 6 for topic cards.
        return 6;
    }

    /**
     * ViewHolder
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ModuleItem moduleItem;

        @BindView(R.id.iv_image) ImageView mImageView;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        void bindModuleItem(final ModuleItem moduleItem) {
            this.moduleItem = moduleItem;
            // A null list entry hides its card and leaves moduleItem null, so a tap on it does
            // nothing.
            if (this.moduleItem == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            Glide.with(mImageView.getContext())
                    .load(moduleItem.getPhoto())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(mImageView);

            mTvTitle.setText(moduleItem.getTopicTitle());
            mTvContent.setText(moduleItem.getTopicContent());
        }

        @Override
        public void onClick(View v) {
            if (moduleItem == null) return;

            // The item id is passed to the topic detail route under the topic_id extra.
            ARouter.getInstance().build("/topic/topic/detail")
                    .withString("topic_id", moduleItem.getId()).navigation();

        }
    }
}
