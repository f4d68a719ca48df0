/*
 * Collects what the server needs to mark a baby as no longer fetal: a nickname and gender
 * prefilled from launch-intent extras, an avatar, and a birth day and time. The avatar goes
 * through an album pick, a crop and an upload; the birth day and time come from date and time
 * pickers. TogglePresenterImpl holds the shared state. birth is seeded with the current time in
 * onCreate and adjusted by each picker, and avatarUrl is filled by the upload. After a
 * confirmation dialog, submitBabyInfo validates the form and hands everything to the presenter.
 * Errors appear as text on the toggle button, and success posts a BabyPatternToggleEvent and
 * finishes the activity.
 */
package com.teltefen.mama.baby.features.baby.info.toggle;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.baby.event.BabyPatternToggleEvent;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.dialog.StatusToggleDialog;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.util.WidgetFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Switches the baby to the born pattern: collects avatar, nickname, gender and birth time
 * and saves them with is_fetal = 0.
 */
public class BabyTogglePatternActivity extends BaseActivity implements BabyTogglePatternContract.ToggleView {

    @BindView(R.id.iv_baby_avatar)
    ImageView mIvBabyAvatar;
    @BindView(R.id.edit_nick_name)
    TextInputEditText mEditNickName;
    @BindView(R.id.text_input_layout_nick_name)
    TextInputLayout mTextInputLayoutNickName;
    @BindView(R.id.tv_birth_day)
    TextView mTvBirthDay;
    @BindView(R.id.linear_birth_day)
    LinearLayout mLinearBirthDay;
    @BindView(R.id.tv_birth_time)
    TextView mTvBirthTime;
    @BindView(R.id.linear_birth_time)
    LinearLayout mLinearBirthTime;
    @BindView(R.id.btn_toggle_pattern)
    Button mBtnTogglePattern;
    @BindView(R.id.radio_group_gender)
    RadioGroup mRadioGroupGender;
    @BindView(R.id.radio_btn_girl)
    RadioButton mRadioBtnGirl;
    @BindView(R.id.radio_btn_boy)
    RadioButton mRadioBtnBoy;

    /**
     * mNickName, gender and babyUserId are package-private so the generated injector in this
     * package can assign them directly; nothing in this class writes them.
     */
    String mNickName;

    /**
     * Only sets the initial radio state in fillForm; submitBabyInfo computes its own local gender,
     * which shadows this field.
     */
    int gender;

    String babyUserId;

    /**
     * Holds birth and avatarUrl between picker, upload and submit steps, and sends the final
     * request.
     */
    private TogglePresenterImpl presenter;
    /**
     * Created on the first toggle-button click and reused on later clicks.
     */
    private AlertDialog confirmDialog;
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;

    /**
     * Built on the first successful upload and reused afterwards.
     */
    private ImageOptionsBuilder avatarRequest;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_toggle_pattern);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new TogglePresenterImpl(this);
        // we set default birthday is now.
        presenter.setBirth(DateUtils.divideBy(System.currentTimeMillis(), 1000));
        // Reads mNickName and gender, so it has to run after those fields are populated.
        fillForm();
        bindClickListeners();
    }

    private void fillForm() {
        ViewUtil.setScaledSize(mIvBabyAvatar, 172, 172, 1080);

        if (!TextUtils.isEmpty(mNickName)) {
            mEditNickName.setText(mNickName);
            // Moves the cursor to the end of the prefilled nickname.
            mEditNickName.setSelection(mNickName.length());
        }

        // Gender 1 or 2 checks girl; 0 or any other value, including the default 0 when no extra
        // was passed, checks boy.
        if (gender == 1 || gender == 2) {
            mRadioBtnGirl.setChecked(true);
            mRadioBtnBoy.setChecked(false);
        } else {
            mRadioBtnGirl.setChecked(false);
            mRadioBtnBoy.setChecked(true);
        }
    }

    private void bindClickListeners() {
        mLinearBirthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        mLinearBirthTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });

        mBtnTogglePattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener's methods read confirmDialog, which has been assigned by the time
                // any button can be pressed. Open submits the form, Wait leaves without saving,
                // and Close only dismisses the dialog.
                if (confirmDialog == null) {
                    confirmDialog = StatusToggleDialog.showStatusToggleDialog(BabyTogglePatternActivity.this,
                            getResources().getString(R.string.baby_toggle_pattern_dialog_tips), new StatusToggleDialog.OnStatusToggleListener() {
                                @Override
                                public void onOpenClick() {
                                    confirmDialog.cancel();
                                    submitBabyInfo();
                                }

                                @Override
                                public void onWaitClick() {
                                    confirmDialog.cancel();
                                    finish();
                                }

                                @Override
                                public void onCloseClick() {
                                    confirmDialog.cancel();
                                }
                            }, null);

                } else {
                    confirmDialog.show();
                }
            }
        });

        mIvBabyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAvatar();
            }
        });
    }

    private void submitBabyInfo() {
        String nickName = mEditNickName.getText().toString();
        // Checks run in this order and stop at the first failure: nickname, then birth day label,
        // then birth time label. An empty nickname puts the error on the input layout and opens
        // the keyboard; a valid one clears and disables the error.
        if (TextUtils.isEmpty(nickName)) {

            mTextInputLayoutNickName.setError(getText(R.string.baby_input_baby_nick_name_empty_warning));
            SystemUtil.showKeyboard(mEditNickName);
            return;
        } else {
            mTextInputLayoutNickName.setError("");
            mTextInputLayoutNickName.setErrorEnabled(false);
        }
        // default value is boy
        int gender = 0;
        // Boy maps to 0 and anything else, including no checked button, maps to 1. The second test
        // only changes the result when boy is checked.
        if (mRadioGroupGender.getCheckedRadioButtonId() != mRadioBtnBoy.getId()) {
            gender = 1;
        }
        if (mRadioGroupGender.getCheckedRadioButtonId() == mRadioBtnBoy.getId()) {
            gender = 0;
        }
        // These labels are filled only by the pickers, so the default birth value alone does not
        // pass.
        if (TextUtils.isEmpty(mTvBirthDay.getText().toString())) {
            showToastRes(R.string.baby_birthday_empty_warning);
            return;
        }
        if (TextUtils.isEmpty(mTvBirthTime.getText().toString())) {
            showToastRes(R.string.baby_birth_time_empty_warning);
            return;
        }

        // avatarUrl is whatever the last successful upload stored, or null if no upload has
        // succeeded.
        presenter.updateBabyInfo(babyUserId, presenter.getAvatarUrl(), nickName, gender, presenter.getBirth());
    }

    private void pickAvatar() {
        // pick from album.
        ImageSingleWrapper albumBuilder = Album.image(this)
                .singleChoice();
        albumBuilder.widget(WidgetFactory.createDefaultWidget(getContext()))
                .camera(true)
                .columnCount(3)
                // attach listener for select result.
                .onResult(new Action() {

                    @Override
                    public void onAction(@NonNull Object result) {
                        onAlbumResult((ArrayList<AlbumFile>) result);
                    }

                    // Reduces the picked files to their paths, which is what the crop step takes.
                    public void onAlbumResult(@NonNull ArrayList<AlbumFile> albumFiles) {
                        ArrayList<String> pathList = new ArrayList<>();
                        for (AlbumFile file : albumFiles) {
                            pathList.add(file.getPath());
                        }
                        // ready to crop avatar.
                        cropAvatar(pathList);
                    }
                })
                .start();
    }

    /**
     * Crops the picked paths and writes the output into the account's avatar directory.
     * onActivityResult handles the result under request code 101, the same number passed near the
     * end of this chain.
     */
    private void cropAvatar(ArrayList<String> pathList) {
        Durban.with(this)
                .title(getResources().getString(R.string.baby_album))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .toolBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .inputImagePaths(pathList)
                .outputDirectory(AccountManager.getInstance().avatarDir)
                .maxWidthHeight(500, 500)
                .aspectRatio(1f, 1f)
                .compressFormat(0)
                .compressQuality(90)
                .gesture(3)
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build())
                .requestCode(101)
                .start();
    }

    /**
     * Uploads the cropped file. Success stores the returned URL in the presenter and shows the
     * picture; failure reports on the toggle button.
     */
    private void uploadAvatar(String avatarPath) {
        UploadManager.getInstance().uploadFile(this, avatarPath, new UploadManager.EmptyCallback() {
            @Override
            public void onSuccess(Object photo) {
                onAvatarUploaded((String) photo);
            }

            @Override
            public void onError() {
                setViewTextRes(mBtnTogglePattern, R.string.baby_set_avatar_fail);
            }

            public void onAvatarUploaded(String url) {
                // The URL is stored first, so any submit from now on sends it.
                presenter.setAvatarUrl(url);

                // show it
                if (avatarRequest == null) {
                    avatarRequest = ImageOptionsBuilder.from(ImageLoader.DEFAULT_OPTIONS)
                            .placeholder(R.drawable.baby_default_avatar)
                            .error(R.drawable.baby_default_avatar)
                            .transform(new CircleCropTransformation(BabyTogglePatternActivity.this))
                            .build();
                }
                // The displayed image is the local cropped file at avatarPath, drawn round by the
                // circle-crop transform, with the default avatar as placeholder and error image.
                ImageLoader.load(mIvBabyAvatar,
                        avatarPath,
                        avatarRequest,
                        null);
            }
        });
    }

    /**
     * The first call builds the dialog starting on today; later calls reshow the same instance, so
     * it opens on the last choice.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            final StringBuffer dateText = new StringBuffer();
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    dateText.delete(0, dateText.length());
                    dateText.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
                    Calendar calendar = Calendar.getInstance();
                    // Starts from the stored birth so that only the day changes. Example: if the
                    // time picker already set 08:30, picking a new day keeps 08:30.
                    calendar.setTimeInMillis(DateUtils.multiplyBy(presenter.getBirth(), 1000));
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // A result later than now is rejected with a toast, leaving birth and the
                    // label unchanged. This can happen when today is picked after a time later
                    // than the current time.
                    if (!DateUtils.isNotAfterNow(calendar.getTimeInMillis())) {
                        // after now time
                        showToastRes(R.string.baby_before_now_time_warning);
                        return;
                    }
                    // birth is kept in divided form: milliseconds through divideBy(..., 1000), and
                    // multiplyBy(..., 1000) on the way back.
                    presenter.setBirth(DateUtils.divideBy(calendar.getTimeInMillis(), 1000));
                    mTvBirthDay.setText(DateUtils.formatMillisAsDate(calendar.getTimeInMillis()));
                }
            }, mYear, mMonth, mDay);
            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    /**
     * Opens a 24-hour time picker (the final true argument). As with the date picker, it is built
     * once, starting on the current hour and minute, and reshown afterwards.
     */
    private void showTimePicker() {
        if (timePickerDialog == null) {
            final StringBuffer timeText = new StringBuffer();
            final Calendar c = Calendar.getInstance();
            int mHour = c.get(Calendar.HOUR_OF_DAY);
            int mMinute = c.get(Calendar.MINUTE);
            timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    timeText.delete(0, timeText.length());
                    timeText.append(hourOfDay).append(":").append(minute);
                    Calendar calendar = Calendar.getInstance();
                    // Starts from the stored birth so the chosen day survives, and only the hour
                    // and minute are replaced.
                    calendar.setTimeInMillis(DateUtils.multiplyBy(presenter.getBirth(), 1000));
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);

                    // Rejects a time that would place birth after now, for example a later hour on
                    // a day set to today.
                    if (!DateUtils.isNotAfterNow(calendar.getTimeInMillis())) {
                        // after now time
                        showToastRes(R.string.baby_before_now_time_warning);
                        return;
                    }

                    presenter.setBirth(DateUtils.divideBy(calendar.getTimeInMillis(), 1000));
                    // The label shows the chosen time as HH:mm in the default locale.
                    mTvBirthTime.setText(DateUtils.formatMillis(calendar.getTimeInMillis(),
                            new SimpleDateFormat("HH:mm", Locale.getDefault())));
                }
            }, mHour, mMinute, true);
            timePickerDialog.show();
        } else {
            timePickerDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: {
                    // now we just deal with single images.
                    ArrayList<String> fileList = Durban.parseResult(data);
                    // Only exactly one cropped file triggers an upload; zero or several paths are
                    // silently dropped.
                    if (fileList.size() == 1) {
                        uploadAvatar(fileList.get(0));
                    }
                    break;
                }
                default:
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases pending requests before unbinding views. unbind clears the view fields and throws
        // if it is called a second time.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        // All messages replace the toggle button's text instead of using a separate message
        // widget.
        setViewText(mBtnTogglePattern, message);
    }

    @Override
    public void showMessage(@StringRes int messageId) {
        setViewTextRes(mBtnTogglePattern, messageId);
    }

    @Override
    public void onToggleSuccess(BabyUserInfoUpdateEntity data) {
        BabyPatternToggleEvent babyPatternToggleEvent = new BabyPatternToggleEvent();
        // use latest babyUserId and userId.
        babyPatternToggleEvent.setUserId(data.getUserId());
        babyPatternToggleEvent.setBabyUserId(data.getBabyUserId());
        EventBus.getDefault().post(babyPatternToggleEvent);
        // finish activity.
        finish();
    }

    @Override
    public Context getContext() {
        // Supplies the context the presenter uses when it enqueues requests.
        return this;
    }

}
