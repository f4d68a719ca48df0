/*
 * Lays out hot topics as a grid of three per row inside a vertical container, and rebuilds every
 * row and cell on each bindTopics call. Filled cells show the topic's cover, title and formatted
 * focus count, and open the topic detail route on tap. Cells past the end of the list stay blank
 * with a transparent background. The header label and its tap-through to the topic category route
 * are set up once, in the constructor.
 */
package com.teltefen.mama.topic.module.discover.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.util.HtmlUtils;
import com.teltefen.mama.topic.entity.Topic;

import java.util.List;

/**
 * 热门话题列表
 */

public class HotTopicListViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout hotTopicContainer;
    public View hotTopicIndicator;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public HotTopicListViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        
        mLayoutInflater = LayoutInflater.from(mContext);
        
        hotTopicIndicator = itemView.findViewById(R.id.view_hottopic_indicator);
        hotTopicContainer = (LinearLayout) itemView.findViewById(R.id.hot_topic_container);

        initHeader();
    }

    private void initHeader() {
        TextView tvTopicIndicatorName = (TextView) itemView.findViewById(R.id.tv_topic_indicator_name);
        tvTopicIndicatorName.setText(mContext.getString(R.string.topic_hot_topic));

        hotTopicIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到话题分类
                ARouter.getInstance().build("/topic/category/topiccategory").navigation();
            }
        });
    }

    public void bindTopics(final List<Topic> topics) {
        // Old rows are dropped first so that rebinding a recycled holder does not append a second
        // grid.
        hotTopicContainer.removeAllViews();

        // The row count is the ceiling of size / 3. 7 topics give 7 / 3 + 1 = 3 rows (9 cells, 2
        // of them blank), 9 give exactly 3, and an empty list gives 0 rows, so nothing is added.
        int rows = 0;

        //计算行数
        if (topics.size() % 3 == 0) {
            rows = topics.size() / 3;
        } else {
            rows = topics.size() / 3 + 1;
        }

        //创建行
        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.topic_hottopic_row, hotTopicContainer, false);

            //创建列
            for (int j = 0; j < 3; j++) {
                View hotTopicRow = mLayoutInflater.inflate(R.layout.topic_hot_topic_item, rowLayout, false);

                ImageView ivHotTopicCover = (ImageView) hotTopicRow.findViewById(R.id.iv_hot_topic_cover);
                TextView tvHotTopicName = (TextView) hotTopicRow.findViewById(R.id.tv_hot_topic_name);
                TextView tvTopicFocusedNum = (TextView) hotTopicRow.findViewById(R.id.tv_topic_focused_num);

                // Row-major index: row 1, column 2 maps to topic 5.
                int currentIndex = i * 3 + j;
                if (currentIndex < topics.size()) {
                    // Final so that the click listener captures this cell's topic rather than a
                    // later loop value.
                    final Topic topic = topics.get(currentIndex);

                    tvHotTopicName.setText(topic.getTopicTitle());
                    tvTopicFocusedNum.setText(HtmlUtils.formatCount(tvTopicFocusedNum.getContext(), topic.getTotalFocus()));

                    Glide.with(ivHotTopicCover.getContext()).load(topic.getPhoto())
                            .dontAnimate()
                            .placeholder(R.drawable.default_failed_image)
                            .error(R.drawable.default_failed_image)
                            .into(ivHotTopicCover);

                    hotTopicRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转到话题详情
                            ARouter.getInstance().build("/topic/topic/detail")
                                    .withString("topic_id", topic.getId())
                                    .navigation();
                        }
                    });
                } else {
                    // Padding cells are still added so that every row keeps three slots. They get
                    // no click listener.
                    hotTopicRow.setBackgroundColor(ContextCompat.getColor(hotTopicRow.getContext(), R.color.transparent));
                }

                rowLayout.addView(hotTopicRow);
            }

            hotTopicContainer.addView(rowLayout);
        }
    }

}
