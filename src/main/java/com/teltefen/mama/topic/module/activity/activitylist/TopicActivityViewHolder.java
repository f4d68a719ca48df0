/*
 * Shows one activity card and keeps a per-second countdown for activities with status 1 or 4. bind
 * fills the cover, name, date range, location and a status chip. For statuses 1 and 4 it calls
 * startCountdown, which stores a Runnable that updateCountdown reposts every second through
 * mHandler. The attach listener pauses ticking when the card leaves the window and resumes it on
 * return. The Runnable is replaced on each countdown bind, so only the latest activity ticks.
 */
package com.teltefen.mama.topic.module.activity.activitylist;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.util.DateUtils;
import com.teltefen.mama.topic.util.HtmlUtils;
import com.teltefen.mama.topic.entity.Activity;

import java.util.Date;

public class TopicActivityViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.iv_activity_cover)
    ImageView mIvActivityCover;

    @BindView(R2.id.tv_activity_duration)
    TextView mTvActivityDuration;

    @BindView(R2.id.tv_activity_name)
    TextView mTvActivityName;

    @BindView(R2.id.tv_activity_location)
    TextView mTvActivityLocation;

    @BindView(R2.id.tv_user_limited)
    TextView mTvActivityUserLimited;

    @BindView(R2.id.tv_activity_limited_time)
    TextView mTvActivityTimeLimited;

    @BindView(R2.id.tv_join_status)
    TextView mTvActivityJoinStatus;

    /**
     * Loaded once per holder. bind reads indices 0 to 3, so the resource array needs at least four
     * entries.
     */
    private String[] statusLabels;

    /**
     * The current tick task, or null until a countdown has been started on this holder. Both
     * startCountdown and the attach listener use this reference to remove it from mHandler.
     */
    private Runnable updateRunnable;

    /**
     * Created on the thread that builds the holder, so ticks run there too.
     */
    private Handler mHandler;

    public TopicActivityViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        statusLabels = itemView.getContext().getResources().getStringArray(R.array.topic_activity_status);
        ViewUtil.setScaledSize(mIvActivityCover, 1080, 375, 1080);
        mHandler = new Handler();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting keeps a single tick chain. Posting twice would update
                // the text twice a second. The visibility test skips cards whose countdown has
                // ended or that were bound with status 2 or 3.
                if (updateRunnable != null && mTvActivityTimeLimited.getVisibility() == View.VISIBLE) {
                    mHandler.removeCallbacks(updateRunnable);
                    mHandler.post(updateRunnable);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticking off-screen. onViewAttachedToWindow restarts it.
                mHandler.removeCallbacks(updateRunnable);
            }
        });
    }

    void bind(final Activity activity) {
        loadCover(activity);
        mTvActivityName.setText(activity.getActivityName());
        ((View) mIvActivityCover.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/topic/activity/detail")
                        .withString("activity_id", activity.getActivityId())
                        .navigation();
            }
        });

        // Times are treated as seconds. Example: 1500000000 becomes 1500000000000 ms. The 1000L
        // keeps the product in long arithmetic.
        mTvActivityDuration.setText(String.format(
                mTvActivityDuration.getContext().getString(R.string.topic_activity_duration_format),
                DateUtils.formatDate(new Date(activity.getStartTime() * 1000L), "MM月dd日"),
                DateUtils.formatDate(new Date(activity.getEndTime() * 1000L), "MM月dd日")));

        // Falls back from city to province to a country-wide string. Example: an empty city and
        // the province "X" show "X".
        if (!TextUtils.isEmpty(activity.getCityName())) {
            mTvActivityLocation.setText(activity.getCityName());
        } else if (!TextUtils.isEmpty(activity.getProvinceName())) {
            mTvActivityLocation.setText(activity.getProvinceName());
        } else {
            mTvActivityLocation.setText(mTvActivityLocation.getContext()
                    .getString(R.string.topic_activity_country));
        }

        // A recycled card may still show a countdown from its last bind, so it is hidden first.
        // Only startCountdown makes it visible again.
        mTvActivityTimeLimited.setVisibility(View.GONE);

        // Status 1 uses label 0, 2 uses 1, 3 uses 2 and 4 uses 3. Statuses 1 and 4 also count down
        // and show joined against limit. Statuses 2 and 3 show a gray chip and only the joined
        // total.
        switch (activity.getStatus()) {
            case 1:
                mTvActivityJoinStatus.setText(this.statusLabels[0]);
                mTvActivityJoinStatus.setBackgroundResource(R.drawable.topic_shape_chip_background);
                startCountdown(activity);
                showUserLimited(activity);
                break;

            case 2:
                mTvActivityJoinStatus.setText(this.statusLabels[1]);
                mTvActivityJoinStatus.setBackgroundResource(R.drawable.topic_shape_chip_gray_background);
                showUserLimitedFinished(activity);
                break;

            case 3:
                mTvActivityJoinStatus.setText(this.statusLabels[2]);
                mTvActivityJoinStatus.setBackgroundResource(R.drawable.topic_shape_chip_gray_background);
                showUserLimitedFinished(activity);
                break;

            case 4:
                startCountdown(activity);
                mTvActivityJoinStatus.setText(this.statusLabels[3]);
                mTvActivityJoinStatus.setBackgroundResource(R.drawable.topic_shape_chip_pink_background);
                showUserLimited(activity);
                break;
        }
    }

    private void showUserLimited(Activity activity) {
        mTvActivityUserLimited.setText(HtmlUtils.fromHtml(
                String.format(mTvActivityTimeLimited.getContext().getString(
                        R.string.topic_activity_userlimited_format),
                        activity.getTotalJoin(), activity.getJoinLimit())));
    }

    private void showUserLimitedFinished(Activity activity) {
        mTvActivityUserLimited.setText(HtmlUtils.fromHtml(
                String.format(mTvActivityTimeLimited.getContext().getString(
                        R.string.topic_activity_userlimited_finished_format),
                        activity.getTotalJoin())));
    }

    private void startCountdown(final Activity activity) {
        mTvActivityTimeLimited.setVisibility(View.VISIBLE);
        // Drops the previous activity's tick before the field is replaced. Otherwise the old
        // Runnable would keep running and overwrite this card's text.
        mHandler.removeCallbacks(updateRunnable);
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                updateCountdown(activity);
            }
        };
        // Runs one update at once so the text is filled before the first one-second delay. The
        // same call also starts the tick chain.
        updateCountdown(activity);
    }

    private void updateCountdown(Activity activity) {
        long[] countdownArray = DateUtils.splitCountdown(activity.getStopTime());
        // If any of the four parts is negative, the view is hidden and nothing is posted, so the
        // chain ends there.
        if (countdownArray[3] < 0 || countdownArray[2] < 0 ||
                countdownArray[1] < 0 || countdownArray[0] < 0) {
            mTvActivityTimeLimited.setVisibility(View.GONE);
            return;
        }

        // The four parts go into the format string in array order, 0 to 3.
        mTvActivityTimeLimited.setText(String.format(
                mTvActivityTimeLimited.getContext().getString(R.string.topic_activity_datelimited_format),
                countdownArray[0],  countdownArray[1],  countdownArray[2],  countdownArray[3]));

        // Reschedules itself, so ticking continues until the countdown expires, a rebind removes
        // it or the card leaves the window.
        mHandler.postDelayed(updateRunnable, 1000);
    }

    /**
     * The placeholder and the error image are the same drawable. dontAnimate keeps recycled covers
     * from fading in.
     */
    private void loadCover(Activity activity) {
        Glide.with(mIvActivityCover.getContext())
                .load(activity.getPhoto())
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .dontAnimate()
                .into(mIvActivityCover);
    }
}
