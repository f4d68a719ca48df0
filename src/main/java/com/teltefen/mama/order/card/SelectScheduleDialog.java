/*
 * Presents a bottom-anchored dialog where the user picks a day from a horizontal strip, then a
 * free hour slot of that day from a grid. On confirm it reports the pair of positions to a
 * ScheduleSelectListener. The dialog itself handles day clicks and an anonymous listener handles
 * hour clicks. Both keep the current choice as an entry plus its position, move the checked flag
 * between entries and refresh only the rows that changed. Choosing a day clears any chosen hour
 * and hands that day's schedule to the hour adapter.
 */
package com.teltefen.mama.order.card;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.teltefen.mama.R;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.order.card.entity.ContentDay;
import com.teltefen.mama.order.card.entity.ContentHour;

import java.util.List;

public class SelectScheduleDialog extends Dialog implements SwipeItemClickListener {

    public interface ScheduleSelectListener {
        /**
         * Receives an index into the dialog's day list and an index into the chosen day's
         * schedule.
         */
        void onScheduleSelected(int dayPosition, int hourPosition);
    }

    private Context mContext;

    @BindView(R.id.rv_date)
    SwipeMenuRecyclerView mRvDate;

    @BindView(R.id.tv_reserve_title)
    TextView mTvTitle;

    @BindView(R.id.rv_schedule)
    SwipeMenuRecyclerView mRvSchedule;
    @BindView(R.id.tv_hour_null)
    TextView mTvHourNull;

    private SelectDayAdapter dayAdapter;
    private SelectHourAdapter hourAdapter;

    private List<ContentDay> dayList;

    /**
     * Each selected entry is paired with its position so that the row showing it can be refreshed
     * when it is unchecked.
     */
    private ContentDay selectedDay;
    private int selectedDayPosition;

    private ContentHour selectedHour;
    private int selectedHourPosition;

    private ScheduleSelectListener listener;

    /**
     * dayList must not be empty, because setupViews ends with onItemClick(null, 0), which reads
     * dayList.get(0).
     */
    public SelectScheduleDialog(Context context, String title, List<ContentDay> dayList, ScheduleSelectListener listener) {
        super(context);
        // The content view must exist before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.app_dialog_card_schedule);
        mContext = context;
        this.dayList = dayList;
        this.listener = listener;
        configureWindow();

        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        mTvTitle.setText(context.getString(R.string.app_card_schedule_reserve_title, title));

        setupViews();
    }

    private void setupViews() {
        mRvDate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvDate.setSwipeItemClickListener(this);

        mRvSchedule.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvSchedule.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes selectedDay's schedule, the same list the hour adapter
                // currently shows.
                ContentHour targetHour = selectedDay.getSchedule().get(position);
                if (selectedHour == targetHour) {
                    return;
                }
                // only hours with free places can be picked
                if (targetHour.getNumber() > targetHour.getReserveCount()) {
                    // Slots that are full or resting fail the capacity test above and are ignored;
                    // e.g. number 0 with reserveCount 0 gives 0 > 0, false. The old slot is
                    // unchecked and redrawn before the new one is checked, so only one slot shows
                    // as selected.
                    if (selectedHour != null) {
                        selectedHour.setChecked(false);
                        hourAdapter.notifyItemChanged(selectedHourPosition);
                    }
                    selectedHour = targetHour;
                    selectedHour.setChecked(true);
                    selectedHourPosition = position;
                    hourAdapter.notifyItemChanged(selectedHourPosition);
                }
            }
        });

        int margin = ScreenUtil.dp2px(10F);
        mRvSchedule.addItemDecoration(new Api20ItemDivider(0, margin, margin));

        dayAdapter = new SelectDayAdapter(mContext, dayList);
        hourAdapter = new SelectHourAdapter(mContext);
        mRvDate.setAdapter(dayAdapter);
        mRvSchedule.setAdapter(hourAdapter);

        // select the first day initially
        onItemClick(null, 0);
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // On Lollipop and later the window draws its own system bar area, with a transparent
            // status bar and a layout that extends behind it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            // Without a chosen hour the listener is not called. Because switching days resets
            // selectedHour, a new hour must be picked after a day change.
            if (selectedHour == null) {
                ToastUtils.showToast(mRvDate, R.string.app_card_schedule_select_null);
            } else {
                listener.onScheduleSelected(selectedDayPosition, selectedHourPosition);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Also runs at setup with position 0; the view argument is never read.
        ContentDay day = dayList.get(position);
        // Returns early for the current day so its hour choice survives a second tap.
        if (selectedDay == day) {
            return;
        }
        if (selectedDay != null) {
            selectedDay.setChecked(false);
            dayAdapter.notifyItemChanged(selectedDayPosition);
        }
        // Clears the hour's flag on its entry so it won't show selected if this day is reopened.
        // No row refresh is needed because the grid is rebound or hidden below.
        if (selectedHour != null) {
            selectedHour.setChecked(false);
            selectedHour = null;
        }
        selectedDay = day;
        selectedDayPosition = position;
        selectedDay.setChecked(true);
        dayAdapter.notifyItemChanged(selectedDayPosition);

        List<ContentHour> hourList = selectedDay.getSchedule();
        // A null or empty schedule replaces the grid with the empty message. The hour adapter
        // keeps its previous list, but the grid stays hidden until a day with hours is chosen.
        if (hourList == null ||hourList.isEmpty()) {
            mTvHourNull.setVisibility(View.VISIBLE);
            mRvSchedule.setVisibility(View.GONE);
        } else {
            mTvHourNull.setVisibility(View.GONE);
            mRvSchedule.setVisibility(View.VISIBLE);
            hourAdapter.setHours(hourList);
            // The whole grid is rebound because the list itself was replaced.
            hourAdapter.notifyDataSetChanged();
        }
    }
}
