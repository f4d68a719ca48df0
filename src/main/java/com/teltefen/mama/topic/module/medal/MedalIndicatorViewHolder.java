/*
 * Holds a group title row and fills its text from a format string with the item's group name,
 * gained count and total count, in that order; a group with 3 of 10 medals passes its name, 3 and
 * 10.
 */
package com.teltefen.mama.topic.module.medal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.MedalItem;

public class MedalIndicatorViewHolder extends RecyclerView.ViewHolder {

    private TextView indicatorText;

    public MedalIndicatorViewHolder(View itemView) {
        super(itemView);

        indicatorText = itemView.findViewById(R.id.tv_medals_title_indicator);
    }

    public void bind(MedalItem medalItem) {
        indicatorText.setText(itemView.getContext()
                .getString(R.string.topic_medal_indicator_format, medalItem.getMedalGroupName(), medalItem.getGainedCount(), medalItem.getTotalCount()));
    }
}
