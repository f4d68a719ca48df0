/*
 * Renders one joined-activity row: cover image, name, date range, address, join date and a status
 * chip. Tapping the cover's parent hands the route /topic/activity/signup/success and the activity
 * to the ARouter chain. Views are found once in the constructor and the status labels are loaded once
 * per holder, so bind only sets content.
 */
package com.teltefen.mama.topic.module.activity.myactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.JoinedActivity;
import com.teltefen.mama.topic.util.DateUtils;

import java.util.Date;

public class MyActivityViewHolder extends RecyclerView.ViewHolder {

    private ImageView coverImage;
    private TextView joinStatusView;
    private TextView nameView;
    private TextView timeView;
    private TextView locationView;
    private TextView joinTimeView;

    /**
     * Indexed by status minus one: labels 0 to 3 match statuses 1 to 4, so the string array needs
     * at least four entries.
     */
    private String[] statusLabels;

    public MyActivityViewHolder(View itemView) {
        super(itemView);

        coverImage = (ImageView) itemView.findViewById(R.id.iv_activity_cover);
        joinStatusView = (TextView) itemView.findViewById(R.id.tv_join_status);
        nameView = (TextView) itemView.findViewById(R.id.tv_activity_name);
        timeView = (TextView) itemView.findViewById(R.id.tv_activity_time);
        locationView = (TextView) itemView.findViewById(R.id.tv_activity_location);
        joinTimeView = (TextView) itemView.findViewById(R.id.tv_activity_join_time);

        statusLabels = itemView.getContext().getResources().getStringArray(R.array.topic_activity_status);
        itemView.findViewById(R.id.view_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void bind(JoinedActivity joinedActivity) {
        final Activity activity = joinedActivity.getActivity();
        // With no Activity the row is cleared, so a reused holder shows none of the previous row.
        if (activity == null) {
            coverImage.setImageDrawable(null);
            ((View) coverImage.getParent()).setOnClickListener(null);
            nameView.setText("");
            timeView.setText("");
            locationView.setText("");
            joinTimeView.setText("");
            joinStatusView.setText("");
            joinStatusView.setBackgroundResource(0);
            return;
        }

        loadCover(activity);
        nameView.setText(activity.getActivityName());
        ((View) coverImage.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity is captured final, so a click sends the one bound at that time. The
                // listener is replaced on every bind.
                ARouter.getInstance()
                        .build("/topic/activity/signup/success")
                        .withParcelable("key_value_one", activity)
                        .navigation();
            }
        });
        // Times are in seconds and are multiplied by the long 1000L. For example, 2,000,000,000 s
        // becomes 2,000,000,000,000 ms, a value too large for an int.
        timeView.setText(String.format(timeView.getContext().getString(R.string.topic_activity_duration_format),
                DateUtils.formatDate(new Date(activity.getStartTime() * 1000L), "MM月dd日"),
                DateUtils.formatDate(new Date(activity.getEndTime() * 1000L), "MM月dd日")));
        locationView.setText(activity.getAddress());
        // The join time uses the same seconds-to-milliseconds conversion and the same date pattern
        // as the duration.
        joinTimeView.setText(DateUtils.formatDate(new Date(joinedActivity.getJoinTime() * 1000L), "MM月dd日"));

        // Status 1 gets the default chip, 2 and 3 the gray one, and 4 the pink one. Any other
        // value leaves the chip as it was.
        switch (activity.getStatus()) {
            case 1:
                joinStatusView.setText(statusLabels[0]);
                joinStatusView.setBackgroundResource(R.drawable.topic_shape_chip_background);
                break;

            case 2:
                joinStatusView.setText(statusLabels[1]);
                joinStatusView.setBackgroundResource(R.drawable.topic_shape_chip_gray_background);
                break;

            case 3:
                joinStatusView.setText(statusLabels[2]);
                joinStatusView.setBackgroundResource(R.drawable.topic_shape_chip_gray_background);
                break;

            case 4:
                joinStatusView.setText(statusLabels[3]);
                joinStatusView.setBackgroundResource(R.drawable.topic_shape_chip_pink_background);
                break;
        }
    }

    private void loadCover(Activity activity) {
        // The cover gets default_failed_image in both drawable slots. Unlike the avatar, no
        // transformation is applied.
        Glide.with(coverImage.getContext())
                .load(activity.getPhoto())
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .dontAnimate()
                .into(coverImage);
    }
}
