/*
 * Shows a list of focused topics in a RecyclerView, or a single placeholder row when the list is
 * empty. setTopics stores the list and redraws; getItemCount and getItemViewType choose between
 * one placeholder row and one row per topic, and onCreateViewHolder builds the matching holder.
 * Each topic row shows a cover, a title and a capped post count, and opens the topic detail route
 * when clicked. The placeholder row opens the topic category route.
 */
package com.teltefen.mama.topic.module.focus.mytrends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.FocusedTopic;

import java.util.List;

public class FocusedTopicAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>{
    /**
     * The list is held by reference, not copied, and stays null until setTopics is called.
     */
    private List<FocusedTopic> topicList;

    /**
     * These are the view-type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder compare against.
     */
    private static int viewTypeEmpty = 0;
    private static int viewTypeTopic = 1;

    public FocusedTopicAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole list and redraws every row, so passing an empty list shows the
     * placeholder row.
     */
    public void setTopics(List<FocusedTopic> topicList){
        this.topicList = topicList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the topic code gets the placeholder layout.
        if(viewType == viewTypeTopic){
            return new FocusedTopicViewHolder(getLayoutInflater().inflate(R.layout.topic_focustopic_item, parent,false));
        }else {
            return new EmptyViewHolder(getLayoutInflater().inflate(R.layout.topic_empty_layout, parent,false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only topic rows need binding, because the placeholder's click is wired once when its
        // holder is built.
        if(getItemViewType(position) == viewTypeTopic) {
            FocusedTopic focusedTopic = topicList.get(position);
            ((FocusedTopicViewHolder) holder).bind(focusedTopic);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows and an empty list gives 1 placeholder row; for example, 3
        // topics give 3 rows.
        return topicList == null? 0 : topicList.size() == 0 ? 1 : topicList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, chosen only by whether the list is empty.
        if(topicList.isEmpty()){
            return viewTypeEmpty;
        }else {
            return viewTypeTopic;
        }
    }

    static class FocusedTopicViewHolder extends RecyclerView.ViewHolder{
        ImageView ivTopicCover;
        TextView tvTopicName;
        View topicContainer;
        TextView tvPostNum;
        View ivPostCircleMark;
        View postNumContainer;

        public FocusedTopicViewHolder(View itemView) {
            super(itemView);
            ivTopicCover = (ImageView) itemView.findViewById(R.id.iv_topic_cover);
            tvTopicName = (TextView) itemView.findViewById(R.id.tv_topic_name);
            topicContainer = itemView.findViewById(R.id.topic_item_container);
            tvPostNum = (TextView) itemView.findViewById(R.id.tv_post_num);
            ivPostCircleMark = itemView.findViewById(R.id.iv_post_circle_mark);
            postNumContainer = itemView.findViewById(R.id.view_post_num_conatiner);

            ViewUtil.setScaledSize(ivTopicCover, 220, 220, 1080);
            ViewUtil.setScaledWidth(postNumContainer, 220, 1080);
            ViewUtil.setScaledWidth(tvTopicName, 220, 1080);

        }

        /**
         * Sets the cover, title and post count, then replaces the container's click listener so
         * that it carries this topic's id.
         */
        private void bind(final FocusedTopic focusedTopic){
            loadCover(ivTopicCover, focusedTopic.getTopicInfo().getPhoto());
            tvTopicName.setText(focusedTopic.getTopicInfo().getTopicTitle());
            bindPostNum(focusedTopic);
            topicContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/topic/topic/detail").withString("topic_id", focusedTopic.getTopicInfo().getId()).navigation();
                    // After the detail route opens, the circle mark is hidden; INVISIBLE keeps its
                    // space, so the row layout does not shift.
                    ivPostCircleMark.setVisibility(View.INVISIBLE);
                }
            });
        }

        private void bindPostNum(FocusedTopic focusedTopic){
            int postNum = focusedTopic.getTopicInfo().getTotalPost();
            // Zero or a negative count hides the container. Counts from 1 to 99 show the number,
            // for example 57 shows "57". A count of 100 or more, for example 150, shows the
            // topic_over_100 string.
            if(postNum <= 0){
                postNumContainer.setVisibility(View.GONE);
            }else {
                postNumContainer.setVisibility(View.VISIBLE);
                if(postNum >= 100){
                    tvPostNum.setText(postNumContainer.getContext().getString(R.string.topic_over_100));
                }else {
                    tvPostNum.setText(String.valueOf(postNum));
                }
            }
        }

        private void loadCover(ImageView ivCover, String photoUrl){
            // The same failure drawable serves as the placeholder while loading and as the image
            // on error, and centerCrop fills the cover view.
            Glide.with(ivCover.getContext()).load(photoUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .centerCrop()
                    .into(ivCover);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // The click is set once at creation, because this row has no data to bind.
            itemView.findViewById(R.id.tv_find_more_topic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/topic/category/topiccategory").navigation();
                }
            });
        }
    }

}
