/*
 * Shows categories as buttons and keeps one of them marked selected. Each bind fills a row from
 * its category and attaches a click handler. A click moves the selection flag to the tapped
 * category, redraws every row and posts a CategoryChangeEvent with that category's id on the
 * default EventBus.
 */
package com.teltefen.mama.topic.module.category.categoryname;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.CategoryChangeEvent;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Category;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 分类名称Adapter类
 */
public class TopicCategoryNameAdapter extends BaseRecyclerAdapter<TopicCategoryNameViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so changes the owner makes to it appear after
     * a notify call.
     */
    private List<Category> categories;

    public TopicCategoryNameAdapter(Context context, List<Category> categories) {
        super(context);
        this.categories = categories;
    }

    @Override
    public TopicCategoryNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicCategoryNameViewHolder
                (getLayoutInflater().inflate(R.layout.topic_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicCategoryNameViewHolder holder, int position) {
        final Category category = categories.get(position);
        holder.bindData(category);
        bindClickListener(holder, category);
    }

    private void bindClickListener(TopicCategoryNameViewHolder holder, final Category clicked) {
        holder.tvCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves at most one category selected. The full refresh
                // below is needed because the previously selected row may be anywhere in the list.
                for (Category category : categories) {
                    category.setClientSelected(false);
                }
                clicked.setClientSelected(true);
                notifyDataSetChanged();
                EventBus.getDefault()
                        .post(new CategoryChangeEvent(2,
                                clicked.getCategoryId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
