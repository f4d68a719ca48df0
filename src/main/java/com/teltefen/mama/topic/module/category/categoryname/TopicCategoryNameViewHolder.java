/*
 * Holds one category row: a button whose text, selected state and text colour follow a Category.
 */
package com.teltefen.mama.topic.module.category.categoryname;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.Category;

/**
 * 分类Holder
 */
public class TopicCategoryNameViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_category_name)
    Button tvCategoryName;

    TopicCategoryNameViewHolder(View itemView) {
        super(itemView);
        // The button field is filled only by this bind, so the bind must come before the size call
        // that uses the field.
        ButterKnife.bind(this, itemView);
        ViewUtil.setScaledSize(tvCategoryName, 242, 144, 1080);
    }

    void bindData(Category category) {
        tvCategoryName.setText(category.getCategoryName());
        // Both the selected state and the colour are set on every bind, since a recycled holder
        // may still show the look of a previous category.
        tvCategoryName.setSelected(category.isClientSelected());
        tvCategoryName.setTextColor(ContextCompat.getColor(tvCategoryName.getContext(),
                category.isClientSelected()
                        ? R.color.fontColorWhite
                        : R.color.fontColorNormal));
    }
}
