/*
 * Collects a due date, a nickname and whether the user is the mother or the father, then asks the
 * presenter to save a pregnancy record. Views are bound in onCreate before the presenter is built
 * and the listeners are set, and they are unbound last in onDestroy. The due date is picked in a
 * dialog created on first use. That dialog rejects days before today and times more than 280 days
 * ahead, and it writes only accepted dates into the date label. The next menu item checks the
 * label and the nickname and then submits. On success an event carrying the new ids is posted and
 * the screen closes.
 */
package com.teltefen.mama.baby.features.baby.add.pregnancy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.baby.event.BabyAddBabyEvent;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.SystemUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BabyAddPregnancyActivity extends BaseActivity implements
        BabyAddPregnancyContract.View2 {
    @BindView(R2.id.linear_pre_production)
    LinearLayout mLinearPreProduction;
    @BindView(R2.id.tv_pre_production_date)
    TextView mTvPreProductionDate;
    @BindView(R2.id.edit_nick_name)
    TextInputEditText mEditNickName;
    @BindView(R2.id.text_input_layout_nick_name)
    TextInputLayout mTextInputLayoutNickName;
    @BindView(R2.id.tv_dad)
    TextView mTvDad;
    @BindView(R2.id.tv_mom)
    TextView mTvMom;

    /**
     * Returned by ButterKnife.bind. Calling unbind in onDestroy nulls the bound view fields.
     */
    private Unbinder unbinder;

    private BabyAddPregnancyPresenter presenter;

    /**
     * Built on the first tap and kept, so later taps reopen the same dialog rather than making a
     * new one.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_add_pregnancy);
        unbinder = ButterKnife.bind(this);
        presenter = new BabyAddPregnancyPresenter(this);
        initDefaultSelection();
        bindListeners();
    }

    private void initDefaultSelection() {
        // Mother is the default, so exactly one of the two relation views is selected from the
        // start.
        mTvMom.setSelected(true);
    }

    private void bindListeners() {
        mLinearPreProduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        mTvMom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing. Otherwise the tapped
                // option turns on and the other turns off. Example: mom unselected, tap mom, mom
                // becomes true and dad becomes !true, which is false.
                if (!mTvMom.isSelected()) {
                    mTvMom.setSelected(!mTvMom.isSelected());
                    mTvDad.setSelected(!mTvMom.isSelected());
                }
            }
        });
        mTvDad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the mom handler, which keeps the two options mutually exclusive.
                if (!mTvDad.isSelected()) {
                    mTvDad.setSelected(!mTvDad.isSelected());
                    mTvMom.setSelected(!mTvDad.isSelected());
                }
            }
        });
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            final StringBuffer dateText = new StringBuffer();
            // Today's date seeds the dialog's starting selection. These values are read only here,
            // when the dialog is created.
            Calendar today = Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            int month = today.get(Calendar.MONTH);
            int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            dateText.delete(0, dateText.length());
                            dateText.append(year).append("-").append(month + 1).append("-")
                                    .append(dayOfMonth);
                            // The picker's month is zero-based, the same as Calendar.MONTH, so it
                            // is set directly. The hour, minute and second stay at the current
                            // time.
                            Calendar tempCalendar = Calendar.getInstance();
                            tempCalendar.set(Calendar.YEAR, year);
                            tempCalendar.set(Calendar.MONTH, month);
                            tempCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            //是否晚于当前时间
                            if (!DateUtils.isNotBeforeToday(tempCalendar.getTimeInMillis())) {
                                // Reached when the picked day lies before today. The return leaves
                                // the label at its previous value.
                                showToastRes(R.string.baby_after_now_time_warning);
                                return;
                            }
                            //是否晚于280天的预产期
                            if (!DateUtils.isNotAfter(tempCalendar.getTimeInMillis(),
                                    System.currentTimeMillis() + (long) (2.8 * 8640000000L))) {
                                // Reached when the picked time is later than now plus 280 days.
                                // 8,640,000,000 ms is 100 days, and times 2.8 that is about
                                // 24,192,000,000 ms. Example: a date 300 days out lands here.
                                showToastRes(R.string.baby_before_due_date_time_warning);
                                return;
                            }
                            // Only dates that pass both checks reach the label. next() parses this
                            // text back with DateUtils.parseDateToMillis, so the two must agree on
                            // the format.
                            mTvPreProductionDate.setText(
                                    DateUtils.formatMillisAsDate(tempCalendar.getTimeInMillis()));
                        }
                    }, year, month, dayOfMonth);
            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    private void next() {
        final String dateText = mTvPreProductionDate.getText()
                .toString();
        // The date is checked before the nickname, so a missing date is reported first.
        if (TextUtils.isEmpty(dateText)) {
            showToastRes(R.string.baby_pre_production_date_empty_warning);
            return;
        }
        Calendar bornCalendar = Calendar.getInstance();
        bornCalendar.setTimeInMillis(DateUtils.parseDateToMillis(dateText));
        Calendar tempCalendar = Calendar.getInstance();
        // The parsed day takes the current hour, minute and second, so the submitted due date
        // carries the present time of day.
        bornCalendar.set(Calendar.HOUR_OF_DAY, tempCalendar.get(Calendar.HOUR_OF_DAY));
        bornCalendar.set(Calendar.MINUTE, tempCalendar.get(Calendar.MINUTE));
        bornCalendar.set(Calendar.SECOND, tempCalendar.get(Calendar.SECOND));

        if (TextUtils.isEmpty(mEditNickName.getText().toString())) {
            // The error shows under the field and the keyboard opens on it so the user can type at
            // once.
            mTextInputLayoutNickName.setError(getText(R.string.baby_input_baby_nick_name_empty_warning));
            SystemUtil.showKeyboard(mEditNickName);
            return;
        } else {
            // Hides the error area left over from an earlier failed attempt.
            mTextInputLayoutNickName.setError("");
            mTextInputLayoutNickName.setErrorEnabled(false);
        }
        // Sends fetal flag 1 and the due date passed through DateUtils.divideBy with 1000. The
        // relation id is "2" when mother is selected, otherwise "1".
        presenter.savePregnancy(mEditNickName.getText().toString(),
                1, DateUtils.divideBy(bornCalendar.getTimeInMillis(), 1000),
                mTvMom.isSelected() ? "2" : "1");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.baby_menu_next, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Only the next item triggers submission. Every item still goes to the base class
        // afterwards.
        if (item.getItemId() == R.id.menu_next) {
            next();
        }
        super.onMenuItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Dismissing keeps the dialog's window from staying attached to the destroyed activity.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        // Runs after the presenter release and the dialog dismissal, because it nulls the view
        // fields.
        unbinder.unbind();
    }

    @Override
    public void showMessage(String text) {
        // Server messages are written into the nickname field through setViewText.
        setViewText(mEditNickName, text);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        setViewTextRes(mEditNickName, resId);
    }

    @Override
    public void onAddSuccess(BabyUserInfoUpdateEntity entity) {
        // Other screens learn of the new baby through this EventBus post, and finish then closes
        // the form.
        showToastRes(R.string.baby_add_success);
        BabyAddBabyEvent event = new BabyAddBabyEvent();
        event.setBabyUserId(entity.getBabyUserId());
        event.setUserId(entity.getUserId());
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
