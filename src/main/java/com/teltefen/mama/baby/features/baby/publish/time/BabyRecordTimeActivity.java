/*
 * Lets the user choose which time a baby record uses (a shoot time, the current time, a custom
 * date or a create time) and returns that choice to the caller. Launch extras fill the time
 * fields. refreshTimeViews then turns them into row text and visibility and checks the radio that
 * matches timeType. Row clicks and the date picker change the selection only through the four
 * select methods, which together keep exactly one radio checked and timeType naming it. Confirming
 * from the menu packs timeType and the matching time into the result intent and finishes.
 */
package com.teltefen.mama.baby.features.baby.publish.time;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.BaseActivity;

import java.util.Calendar;

/**
 * 宝宝记录时间
 * */

public class BabyRecordTimeActivity extends BaseActivity {

    // 每种类型代表的值
    private static final int TIME_TYPE_SHOOT = 0;
    /**
     * These values travel under type_key both into and out of this screen, so they must match what
     * the launching screen sends and reads.
     */
    private static final int TIME_TYPE_CURRENT = 1;
    private static final int TIME_TYPE_CUSTOM = 2;
    private static final int TIME_TYPE_CREATE = 4;

    /**
     * Each option is a RelativeLayout row holding a TextView for its time and a radio button. The
     * rows take the clicks and are what get hidden or shown.
     */
    @BindView(R.id.tv_shoot_time)
    TextView mTvShootTime;
    @BindView(R.id.radio_btn_shoot_time)
    AppCompatRadioButton mRadioBtnShootTime;
    @BindView(R.id.relative_shoot_time)
    RelativeLayout mRelativeShootTime;

    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.radio_btn_current_time)
    AppCompatRadioButton mRadioBtnCurrentTime;
    @BindView(R.id.relative_current_time)
    RelativeLayout mRelativeCurrentTime;

    @BindView(R.id.tv_custom_time)
    TextView mTvCustomTime;
    @BindView(R.id.relative_custom_time)
    RelativeLayout mRelativeCustomTime;
    @BindView(R.id.radio_btn_custom_time)
    AppCompatRadioButton mRadioBtnCustomTime;

    @BindView(R.id.relative_create_time)
    RelativeLayout mRelativeCreateTime;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.radio_btn_create_time)
    AppCompatRadioButton mRadioBtnCreateTime;

    // 由路由注入
    int timeType;
    /**
     * A value of -1 marks the shoot, custom or create time as absent. A missing extra leaves the
     * field at 0, not -1. currentTime is not read from extras; it is set only when the
     * current-time option is selected.
     */
    long mCreateTime;
    long shootTime;
    long currentTime;
    long customTime;

    private Unbinder unbinder;
    /**
     * Built on the first custom-row click and reused afterwards.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_record_time);
        unbinder = ButterKnife.bind(this);

        // Must come after binding and before refreshTimeViews, which writes to the views and reads
        // the timeType and time fields filled here.
        ARouter.getInstance().inject(this);

        refreshTimeViews();
        initClickListeners();
    }

    private void refreshTimeViews() {
        // 拍摄时间
        if (shootTime == -1) {
            // A shoot time of -1 hides the whole row, so that option cannot be tapped.
            mRelativeShootTime.setVisibility(View.GONE);
        } else {
            mTvShootTime.setText(DateUtils.formatSecondsAsDate(shootTime));
            mRelativeShootTime.setVisibility(View.VISIBLE);
        }

        // 当前时间
        mTvCurrentTime.setText(
                DateUtils.formatSecondsAsDate(
                        DateUtils.divideBy(System.currentTimeMillis(), 1000)));

        // 自定义时间
        if (customTime == -1) {
            // With no custom time yet, the row shows a prompt string instead of a date.
            mTvCustomTime.setText(R.string.baby_choose_custom_time);
        } else {
            mTvCustomTime.setText(DateUtils.formatSecondsAsDate(customTime));
        }

        // 创建时间
        if (mCreateTime == -1) {
            // Current and create time never show together: with mCreateTime = -1 only the
            // current-time row is visible, otherwise only the create-time row with its formatted
            // value.
            mRelativeCurrentTime.setVisibility(View.VISIBLE);
            mRelativeCreateTime.setVisibility(View.GONE);
        } else {
            mRelativeCurrentTime.setVisibility(View.GONE);
            mRelativeCreateTime.setVisibility(View.VISIBLE);
            mTvCreateTime.setText(DateUtils.formatSecondsAsDate(mCreateTime));
        }

        // Checks the radio matching the incoming timeType. Any other value, such as 3, leaves
        // every radio unchecked and timeType unchanged.
        switch (timeType) {
            case TIME_TYPE_SHOOT:
                selectShootTime();
                break;
            case TIME_TYPE_CURRENT:
                selectCurrentTime();
                break;
            case TIME_TYPE_CREATE:
                selectCreateTime();
                break;
            case TIME_TYPE_CUSTOM:
                selectCustomTime();
                break;
            default:
                break;
        }
    }

    /**
     * 选中拍摄时间
     */
    private void selectShootTime() {
        timeType = TIME_TYPE_SHOOT;
        mRadioBtnShootTime.setChecked(true);
        mRadioBtnCurrentTime.setChecked(false);
        mRadioBtnCustomTime.setChecked(false);
        mRadioBtnCreateTime.setChecked(false);
        mTvShootTime.setText(DateUtils.formatSecondsAsDate(shootTime));
    }

    /**
     * 选中当前时间
     */
    private void selectCurrentTime() {
        timeType = TIME_TYPE_CURRENT;
        mRadioBtnCurrentTime.setChecked(true);
        mRadioBtnShootTime.setChecked(false);
        mRadioBtnCustomTime.setChecked(false);
        mRadioBtnCreateTime.setChecked(false);
        // Captured when the option is selected, not at confirm, so the result carries the moment
        // of selection; the label is refreshed to match.
        currentTime = DateUtils.divideBy(System.currentTimeMillis(), 1000);
        mTvCurrentTime.setText(DateUtils.formatSecondsAsDate(currentTime));
    }

    /**
     * 选中自定义时间
     */
    private void selectCustomTime() {
        timeType = TIME_TYPE_CUSTOM;
        mRadioBtnCustomTime.setChecked(true);
        mRadioBtnCurrentTime.setChecked(false);
        mRadioBtnShootTime.setChecked(false);
        mRadioBtnCreateTime.setChecked(false);
        mTvCustomTime.setText(DateUtils.formatSecondsAsDate(customTime));
    }

    private void selectCreateTime() {
        timeType = TIME_TYPE_CREATE;
        mRadioBtnCurrentTime.setChecked(false);
        mRadioBtnShootTime.setChecked(false);
        mRadioBtnCustomTime.setChecked(false);
        mRadioBtnCreateTime.setChecked(true);
        mTvCreateTime.setText(DateUtils.formatSecondsAsDate(mCreateTime));
    }

    private void initClickListeners() {
        // Radios ignore direct taps, so only the row listeners change the selection, and they do
        // it through the select methods that keep one radio checked.
        mRadioBtnShootTime.setClickable(false);
        mRadioBtnCurrentTime.setClickable(false);
        mRadioBtnCustomTime.setClickable(false);
        mRadioBtnCreateTime.setClickable(false);

        mRelativeShootTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row that is already selected does nothing.
                if (!mRadioBtnShootTime.isChecked()) {
                    selectShootTime();
                }
            }
        });

        mRelativeCurrentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mRadioBtnCurrentTime.isChecked()) {
                    selectCurrentTime();
                }
            }
        });

        mRelativeCreateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mRadioBtnCreateTime.isChecked()) {
                    selectCreateTime();
                }
            }
        });

        mRelativeCustomTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other rows, this always opens the picker, even when custom time is
                // already selected. The selection changes only once a date is accepted.
                showCustomTimePicker();
            }
        });
    }

    private void showCustomTimePicker() {
        // After the first show the same dialog is reused, so it opens on the date it last held; at
        // first it starts on today's date.
        if (datePickerDialog == null) {

            final StringBuffer dateText = new StringBuffer();

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int days = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    dateText.delete(0, dateText.length());
                    dateText.append(year).append("-").append(month + 1).append("-").append(day);

                    // Only year, month and day are set, so the time of day comes from the moment
                    // the user accepts the date.
                    Calendar customCalendar = Calendar.getInstance();
                    customCalendar.set(Calendar.YEAR, year);
                    customCalendar.set(Calendar.MONTH, month);
                    customCalendar.set(Calendar.DAY_OF_MONTH, day);

                    // A date judged after now is rejected with a toast, leaving customTime and the
                    // current selection unchanged.
                    if (!DateUtils.isNotAfterNow(customCalendar.getTimeInMillis())) {
                        showToastRes(R.string.baby_before_now_time_warning);
                        return;
                    }

                    // Converted through divideBy with 1000, the same way as the current time, so
                    // every returned time shares one unit.
                    customTime = DateUtils.divideBy(customCalendar.getTimeInMillis(), 1000);
                    selectCustomTime();
                }
            }, year, month, days);
            datePickerDialog.show();
        } else datePickerDialog.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.baby_menu_confirm, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            confirm();
        }
        // confirm runs first and already calls finish; the base handler still receives the item.
        super.onMenuItemSelected(item);
    }

    private void confirm() {

        Intent intent = new Intent();
        // The type goes back under the same key it arrived on.
        intent.putExtra("type_key", timeType);

        // parameter_key carries the time for the chosen option. If timeType matches no case, only
        // type_key is returned.
        switch (timeType) {
            case TIME_TYPE_SHOOT:
                intent.putExtra("parameter_key", shootTime);
                break;
            case TIME_TYPE_CURRENT:
                intent.putExtra("parameter_key", currentTime);
                break;
            case TIME_TYPE_CUSTOM:
                intent.putExtra("parameter_key", customTime);
                break;
            case TIME_TYPE_CREATE:
                intent.putExtra("parameter_key", mCreateTime);
                break;
            default:
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind throws, so this must run once.
        unbinder.unbind();
    }
}
