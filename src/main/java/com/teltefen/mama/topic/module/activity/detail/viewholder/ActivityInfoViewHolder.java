/*
 * Shows an activity's info card: name, creation time, page views, start and end times, address,
 * joined count against the limit, and a fixed free-charge label. It also shows a join button whose
 * colour, text and click action depend on the status. For statuses 1 and 4 a countdown ticks once
 * a second on a Handler: refreshRunnable calls updateCountdown, which posts it again until any of
 * the split countdown values is negative. bind cancels any earlier chain, detaching from the
 * window cancels the pending tick, and attaching again restarts it.
 */
package com.teltefen.mama.topic.module.activity.detail.viewholder;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.util.DateUtils;
import com.teltefen.mama.topic.entity.Activity;

import java.util.Date;

public class ActivityInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_activity_name)
    TextView mTvActivityName;
    @BindView(R2.id.tv_activity_time)
    TextView mTvActivityTime;
    @BindView(R2.id.tv_pv)
    TextView mTvPvNum;
    @BindView(R2.id.tv_activity_duration)
    TextView mTvActivityDuration;
    @BindView(R2.id.tv_activity_location)
    TextView mTvActivityLocation;
    @BindView(R2.id.tv_activity_registernum)
    TextView mTvActivityRegisterNum;
    @BindView(R2.id.tv_activity_charge)
    TextView mTvActivityCharge;
    @BindView(R2.id.tv_join_action)
    TextView mTvJoinAction;
    @BindView(R2.id.tv_join_limit)
    TextView mTvJoinLimit;
    @BindView(R2.id.view_join_action)
    View mViewJoinAction;

    private Handler mHandler;
    private Activity activity;
    private String[] statusTexts;
    private Runnable refreshRunnable;

    public ActivityInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Indexed by status: index 0 is used for statuses 1 and 4, index 1 for status 2, and index
        // 2 for status 3. The array therefore needs at least three entries.
        statusTexts = itemView.getContext().getResources().getStringArray(R.array.topic_activity_status2);
        // new Handler() attaches to the looper of the thread that runs the constructor, and every
        // tick runs there too.
        mHandler = new Handler();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting keeps a single tick in the queue. Posting at once makes
                // the countdown catch up as soon as the view is back on screen.
                if (refreshRunnable != null) {
                    mHandler.removeCallbacks(refreshRunnable);
                    mHandler.post(refreshRunnable);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(refreshRunnable);
            }
        });
    }

    public void bind(Activity activity) {
        this.activity = activity;
        // The old chain must be stopped before refreshRunnable is replaced; otherwise it would
        // keep ticking for the previous activity.
        mHandler.removeCallbacks(refreshRunnable);
        refreshRunnable = null;
        // The click handler is cleared so that statuses which set none are not left with one from
        // an earlier bind.
        mViewJoinAction.setOnClickListener(null);

        mTvActivityName.setText(this.activity.getActivityName());
        mTvActivityTime.setText(this.activity.getCreatedDate());
        mTvPvNum.setText(String.format(mTvPvNum.getContext().getString(R.string.topic_pageview_format), this.activity.getTotalPv()));

        mTvActivityLocation.setText(this.activity.getAddress());
        mTvActivityCharge.setText(mTvActivityCharge.getResources().getString(R.string.topic_free_charge));

        mTvActivityRegisterNum.setText(String.format(mTvActivityRegisterNum.getContext().getString(R.string.topic_join_format), this.activity.getTotalJoin(), this.activity.getJoinLimit()));

        // Start and end times are in seconds and are turned into milliseconds with a long
        // multiplier; for example, 90 becomes 90000.
        mTvActivityDuration.setText(String.format(mTvActivityDuration.getContext().getString(R.string.topic_activity_duration_format),
                DateUtils.formatDate(new Date(this.activity.getStartTime() * 1000L), "MM-dd HH:mm"),
                DateUtils.formatDate(new Date(this.activity.getEndTime() * 1000L), "MM-dd HH:mm")));

        // Any status not listed keeps whatever background and button text the view already had.
        // The button is still shown below.
        switch (this.activity.getStatus()) {
            case 2:
                mViewJoinAction.setBackgroundResource(R.color.fontColorGraySecondary);
                mTvJoinLimit.setVisibility(View.GONE);
                mTvJoinAction.setText(statusTexts[1]);
                break;
            case 3:
                mViewJoinAction.setBackgroundResource(R.color.fontColorGraySecondary);
                mTvJoinLimit.setVisibility(View.GONE);
                mTvJoinAction.setText(statusTexts[2]);
                break;
            case 1:
            case 4:
                mViewJoinAction.setBackgroundResource(R.drawable.topic_gradient_pink);
                mTvJoinLimit.setVisibility(View.VISIBLE);
                mTvJoinAction.setText(statusTexts[0]);
                // Each bind with status 1 or 4 schedules a new tick chain. Earlier posted
                // runnables are removed at the start of bind.
                startCountdown(this.activity);
                mViewJoinAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AccountManager.getInstance().isLogin()) {
                            // The login check and the activity id are both read at click time,
                            // from the activity field of the latest bind.
                            ARouter.getInstance().build("/topic/activity/signup").withString("activity_id", ActivityInfoViewHolder.this.activity.getActivityId()).navigation();
                        } else {
                            ARouter.getInstance().build("/app/user/login").navigation();
                        }
                    }
                });
                break;
            default:
                break;
        }
        mViewJoinAction.setVisibility(View.VISIBLE);
    }

    private void startCountdown(final Activity activity) {
        // The runnable captures the activity it was started for, so every tick formats that
        // activity's stop time.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                updateCountdown(activity);
            }
        };

        // The first update runs synchronously, so the text is filled at bind time. It also
        // schedules the next tick.
        updateCountdown(activity);
    }

    private void updateCountdown(Activity activity) {
        long times[] = DateUtils.splitCountdown(activity.getStopTime());
        // While all four values are non-negative, the text is refreshed and another tick is posted
        // 1000 ms later. Once any value is negative, the last text stays and the chain stops.
        if (times[3] >= 0 && times[2] >= 0 && times[1] >= 0 && times[0] >= 0) {
            mTvJoinLimit.setText(String.format(mTvJoinLimit.getContext().getString(R.string.topic_activity_datelimited_format),
                    times[0], times[1], times[2], times[3]));
            mHandler.postDelayed(refreshRunnable, 1000L);
        }
    }
}
