/*
 * A form that either adds a new growth record or edits and deletes an existing one, depending on
 * recordType (0 for add, 1 for edit). The record, baby id and birth time come from the intent. The
 * date row opens a picker that accepts only days between birth and now. The menu action
 * range-checks height, weight and head size, rechecks the date and hands the values to
 * BabyGrowAddPresenter. The presenter answers through the ResultView callbacks, which post an
 * EventBus event so other screens can refresh, then close the activity.
 */
package com.teltefen.mama.baby.features.baby.grow.add;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyCommonResponseEntity;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.event.BabyDeleteGrowthEvent;
import com.teltefen.mama.baby.event.BabyPublishGrowthEvent;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.FormatUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BabyAddRecordActivity extends BaseActivity implements BabyAddRecordContract.ResultView {

    @BindView(R2.id.edit_height)
    TextInputEditText mEditHeight;
    @BindView(R2.id.edit_weight)
    TextInputEditText mEditWeight;
    @BindView(R2.id.edit_head_size)
    TextInputEditText mEditHeadSize;
    @BindView(R2.id.linear_date)
    LinearLayout mLinearDate;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.btn_delete)
    Button mBtnDelete;

    /**
     * 0 means add and 1 means edit. Any other value leaves the form blank, shows no menu and
     * leaves the delete button as the layout defines it.
     */
    int recordType;

    /**
     * Read in edit mode without a null check, so launching with type 1 requires an "entity_key"
     * extra.
     */
    BabyRecordListEntity.DataEntity record;

    String babyUserId;
    /**
     * Held in seconds; every comparison multiplies it by 1000 to match Calendar milliseconds.
     */
    long birthTime;

    private BabyGrowAddPresenter presenter;
    private Unbinder unbinder;
    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_add_record);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new BabyGrowAddPresenter(this);

        // Must run after inject, because it branches on the injected recordType and reads the
        // injected record.
        setupForRecordType();
        bindDateClick();
    }

    private void setupForRecordType() {
        if (recordType == 0) {
            setTitle(getResources().getString(R.string.baby_add_grow_record));
            mBtnDelete.setVisibility(View.GONE);
            // Add mode starts with today's date in the label, so a record can be submitted without
            // ever opening the picker.
            mTvDate.setText(DateUtils.formatMillisAsDate(System.currentTimeMillis()));
        } else if (recordType == 1) {
            setTitle(getResources().getString(R.string.baby_edit_grow_record));
            mBtnDelete.setVisibility(View.VISIBLE);
            mEditHeight.setText(FormatUtil.roundToString(String.valueOf(record.getHeight()), 2));
            mEditWeight.setText(FormatUtil.roundToString(String.valueOf(record.getWeight()), 2));
            mEditHeadSize.setText(FormatUtil.roundToString(String.valueOf(record.getHeadsize()), 2));
            // The stored write time is in seconds, unlike the millisecond values this screen uses
            // for picked dates.
            mTvDate.setText(DateUtils.formatSecondsAsDate(record.getWriteTime()));
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result arrives in onDeleteSuccess, which also receives the same
                    // auxographId.
                    presenter.deleteGrowRecord(record.getAuxographId(), babyUserId);
                }
            });
        }
    }

    private void bindDateClick() {
        mLinearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    private void showDatePicker() {
        // The dialog is created once and reused, so reopening it shows the picker's last position
        // rather than resetting to today.
        if (null == datePickerDialog) {
            final StringBuffer dateBuilder = new StringBuffer();
            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    dateBuilder.delete(0, dateBuilder.length());
                    dateBuilder.append(year).append("-").append(month + 1).append("-").append(dayOfMonth);
                    // A fresh Calendar keeps the current time of day and only its date is
                    // replaced. Picking today therefore lands at about now and passes, while
                    // picking tomorrow fails the next check.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // A rejected pick only shows a toast; the label keeps its previous date, so
                    // the form never shows an out-of-range day chosen here.
                    if(!DateUtils.isNotAfterNow(calendar.getTimeInMillis())){
                        showToastRes(R.string.baby_before_now_time_warning);
                        return;
                    }

                    // birthTime is turned from seconds into milliseconds before it is compared
                    // with the picked day.
                    if (!DateUtils.isNotBeforeDay(calendar.getTimeInMillis(), DateUtils.multiplyBy(birthTime, 1000))) {
                        showToastRes(R.string.baby_after_birth_time_warning);
                        return;
                    }
                    mTvDate.setText(DateUtils.formatMillisAsDate(calendar.getTimeInMillis()));
                }
            }, year, month, day);

            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values match what the injector supplies. onRestoreInstanceState puts them
        // back only after onCreate has already laid out the form from the injected values.
        outState.putString("baby_user_id", babyUserId);
        outState.putInt("type", recordType);
        outState.putParcelable("entity", record);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        babyUserId = savedInstanceState.getString("baby_user_id");
        recordType = savedInstanceState.getInt("type");
        record = savedInstanceState.getParcelable("entity");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add mode shows a save item and edit mode a confirm item. Both lead to submitRecord in
        // onMenuItemSelected.
        if (recordType == 0) {
            getMenuInflater().inflate(R.menu.baby_menu_save, menu);
        } else if (recordType == 1) {
            getMenuInflater().inflate(R.menu.baby_menu_confirm, menu);
        }
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_save) {
            submitRecord();
        } else if (itemId == R.id.menu_confirm) {
            submitRecord();
        }
        super.onMenuItemSelected(item);
    }

    private void submitRecord() {
        // The checks run in order and stop at the first failure: at least one field filled, then
        // each filled field's range, then the date. For example, height "35" fails because it is
        // below 40, weight "0" passes because the bounds are inclusive, and head size "30" passes.
        String heightText = mEditHeight.getText().toString();
        String weightText = mEditWeight.getText().toString();
        String headSizeText = mEditHeadSize.getText().toString();

        if (TextUtils.isEmpty(heightText) && TextUtils.isEmpty(weightText) && TextUtils.isEmpty(headSizeText)) {
            showToastRes(R.string.baby_growth_record_at_least_one_warning);
            return;
        }

        // Float.valueOf parses the field text. The accepted height range is 40 to 300 inclusive,
        // and empty fields skip their range check.
        if (!TextUtils.isEmpty(heightText) && (!isFloat(heightText) || Float.valueOf(heightText) > 300 || Float.valueOf(heightText) < 40)) {
            showToastRes(R.string.baby_growth_height_normal_warning);
            return;
        }

        if (!TextUtils.isEmpty(weightText) && (!isFloat(weightText) || Float.valueOf(weightText) > 100 || Float.valueOf(weightText) < 0)) {
            showToastRes(R.string.baby_growth_weight_normal_warning);
            return;
        }

        if (!TextUtils.isEmpty(headSizeText) && (!isFloat(headSizeText) || Float.valueOf(headSizeText) > 100 || Float.valueOf(headSizeText) < 30)) {
            showToastRes(R.string.baby_growth_head_normal_warning);
            return;
        }

        String date = mTvDate.getText().toString();
        final Calendar calendar = Calendar.getInstance();
        // The label holds only a date, so it is parsed back to milliseconds and the time of day is
        // added below.
        calendar.setTimeInMillis(DateUtils.parseDateToMillis(date));

        // The chosen date gets the current hour, minute and second. A record dated today at
        // 14:05:30 then carries that time and still passes the not-after-now check.
        final Calendar current = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, current.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, current.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, current.get(Calendar.SECOND));

        if (!DateUtils.isNotAfterNow(calendar.getTimeInMillis())) {
            showToastRes(R.string.baby_before_now_time_warning);
            return;
        }

        if (!DateUtils.isNotBeforeDay(calendar.getTimeInMillis(), DateUtils.multiplyBy(birthTime, 1000))) {
            showToastRes(R.string.baby_after_birth_time_warning);
            return;
        }

        if (TextUtils.isEmpty(date)) {
            showToastRes(R.string.baby_choose_date_empty_warning);
            return;
        }

        // Empty fields are sent as -1
        if (recordType == 0) {
            // A new record passes an empty id. The time is converted from milliseconds to seconds
            // with divideBy(…, 1000), matching the seconds unit the screen reads back from
            // records.
            presenter.submitGrowRecord("", babyUserId, TextUtils.isEmpty(heightText) ? -1.0F : Float.valueOf(FormatUtil.roundToString(heightText, 2)),
                    TextUtils.isEmpty(weightText) ? -1.0F : Float.valueOf(FormatUtil.roundToString(weightText, 2)),
                    TextUtils.isEmpty(headSizeText) ? -1.0F : Float.valueOf(FormatUtil.roundToString(headSizeText, 2))
                    , DateUtils.divideBy(calendar.getTimeInMillis(), 1000));
        } else {
            // Edit mode sends the existing record's auxographId along with the same value and time
            // conversions.
            presenter.submitGrowRecord(record.getAuxographId(), babyUserId, TextUtils.isEmpty(heightText) ? -1.0F : Float.valueOf(FormatUtil.roundToString(heightText, 2)),
                    TextUtils.isEmpty(weightText) ? -1.0F : Float.valueOf(FormatUtil.roundToString(weightText, 2)),
                    TextUtils.isEmpty(headSizeText) ? -1.0F : Float.valueOf(FormatUtil.roundToString(headSizeText, 2))
                    , DateUtils.divideBy(calendar.getTimeInMillis(), 1000));
        }
    }

    private static boolean isFloat(String text) {
        try {
            Float.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onModifySuccess(BabyCommonResponseEntity entity) {
        showToastRes(R.string.baby_modify_success);
        BabyPublishGrowthEvent event = new BabyPublishGrowthEvent();
        event.setBabyUserId(babyUserId);
        event.setArticleId(entity.getArticleId());
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onAddSuccess(BabyCommonResponseEntity entity) {
        showToastRes(R.string.baby_add_success);
        BabyPublishGrowthEvent event = new BabyPublishGrowthEvent();
        event.setBabyUserId(babyUserId);
        event.setArticleId(entity.getArticleId());
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onDeleteSuccess(BabyCommonResponseEntity entity, String auxographId) {
        showToastRes(R.string.baby_delete_success);
        BabyDeleteGrowthEvent event = new BabyDeleteGrowthEvent();
        event.setBabyUserId(babyUserId);
        event.setArticleId(entity.getArticleId());
        event.setAuxographId(auxographId);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showMessage(String message) {
        this.setViewText(mBtnDelete, message);
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        this.setViewTextRes(mBtnDelete, messageRes);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
