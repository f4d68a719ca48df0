/*
 * Collects a born baby's nickname, birth time, avatar and relation, and passes them to
 * BabyAddBornPresenter, which loads the relation list and saves the entry. The activity implements
 * BabyAddBornContract.View2 so the presenter can call back into it. The avatar goes through
 * picking, cropping under request code 101, upload, and presenter.saveAvatar. The birth time goes
 * through a date dialog, then a time dialog, to presenter.setBirthday. The next menu item runs
 * next(), which checks the input before presenter.saveBabyInfo; onAddSuccess then builds a
 * BabyAddBabyEvent and finishes.
 */
package com.teltefen.mama.baby.features.baby.add.born;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.synovia.upload.UploadManager;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.baby.event.BabyAddBabyEvent;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.BabyExceptEmojiEditText;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.util.WidgetFactory;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 已经出生
 */
public class BabyAddBornActivity extends BaseActivity implements BabyAddBornContract.View2 {
    /**
     * Set from the "parameter_key" intent extra by the ARouter injector in onCreate. It stays 0
     * when the extra is absent and is passed unchanged to saveBabyInfo.
     */
    int gender;

    @BindView(R2.id.iv_baby_avatar)
    ImageView mIvBabyAvatar;

    @BindView(R2.id.tv_select_baby_avatar)
    TextView mTvSelectBabyAvatar;

    @BindView(R2.id.edit_nick_name)
    BabyExceptEmojiEditText mEditNickName;

    @BindView(R2.id.text_input_layout_nick_name)
    TextInputLayout mTextInputLayoutNickName;

    @BindView(R2.id.tv_birth_day)
    TextView mTvBirthDay;

    @BindView(R2.id.linear_birth_day)
    LinearLayout mLinearBirthDay;

    @BindView(R2.id.rv_relation_list)
    RecyclerView mRvRelationList;

    private Unbinder unbinder;

    private BabyAddBornPresenter presenter;

    private BabyAddBornAdapter adapter;

    /**
     * Built on the first successful upload and reused for later ones.
     */
    ImageOptionsBuilder avatarOptions;

    /**
     * Both are created together on the first tap of the birthday row and kept for the activity's
     * lifetime; onDestroy cancels them.
     */
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_add_born);

        unbinder = ButterKnife.bind(this);
        // This must run before next() reads gender, because it fills gender from the intent.
        ARouter.getInstance().inject(this);

        // The presenter is created before initRelationList, which calls presenter.loadRelationList
        // and would fail on a null presenter.
        presenter = new BabyAddBornPresenter(this);

        initAvatar();
        initRelationList();
        initClickListeners();
    }

    private void initAvatar() {
        // 设置宝宝头像大小
        ViewUtil.setScaledSize(mIvBabyAvatar, 172, 172, 1080);
    }

    private void initRelationList() {
        adapter = new BabyAddBornAdapter(this);

        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Tapping the already selected cell does nothing. Otherwise the tapped entity's id
                // becomes the selection, and the whole list is redrawn so every cell is shown
                // against the new id.
                if (view.isSelected()) {
                    return;
                }
                adapter.setSelectedId(adapter.getEntities().get(adapterPosition).getId());
                adapter.notifyDataSetChanged();
            }
        });
        // Relations are laid out three per row.
        mRvRelationList.setLayoutManager(new GridLayoutManager(this, 3));

        mRvRelationList.setNestedScrollingEnabled(false);
        mRvRelationList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));

        mRvRelationList.setAdapter(adapter);

        // 获取数据
        presenter.loadRelationList();
    }

    private void initClickListeners() {
        mLinearBirthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthDayPicker();
            }
        });

        mIvBabyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进行选择
                selectAvatar();
            }
        });

        mTvSelectBabyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进行选择
                selectAvatar();
            }
        });
    }

    // 选择照片
    private void selectAvatar() {
        // The picker's result reaches the callback below, which is the only path into cropAvatar.
        Album.image(BabyAddBornActivity.this)
                .singleChoice()
                .widget(WidgetFactory.createDefaultWidget(BabyAddBornActivity.this))
                .camera(true)
                .columnCount(3)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object result) {
                        // The result is cast to a list of AlbumFile. Each file path is collected
                        // in order, and the whole list is handed to cropAvatar.
                        addSelectedPaths((ArrayList<AlbumFile>) result);
                    }

                    private void addSelectedPaths(@NonNull ArrayList<AlbumFile> result) {
                        // 对选择的图片进行裁切
                        ArrayList<String> photos = new ArrayList<>();
                        for (AlbumFile photoFile : result) {
                            photos.add(photoFile.getPath());
                        }
                        cropAvatar(photos);
                    }
                })
                .start();
    }

    // 对图片进行裁切
    private void cropAvatar(ArrayList<String> photos) {
        // The builder is given the picked paths and AccountManager's imagesDir. The 101 near the
        // end is the same number onActivityResult switches on.
        Durban.with(this)
                .title(getResources().getString(R.string.baby_album))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .toolBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .inputImagePaths(photos)
                .outputDirectory(AccountManager.getInstance().imagesDir)
                .maxWidthHeight(500, 500)
                .aspectRatio(1.0F, 1.0F)
                .compressFormat(0)
                .compressQuality(90)
                .gesture(3)
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build()
                )
                .requestCode(101)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result under 101 is handled. Canceled crops and other request codes
        // fall through with no change.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // 获得图片，直接对图片进行上传。
                    ArrayList<String> paths = Durban.parseResult(data);
                    // Exactly one cropped path starts an upload; an empty list, or several paths,
                    // uploads nothing.
                    if (paths.size() == 1) {
                        uploadAvatar(paths.get(0));
                    }
                    break;
            }
        }
    }

    // 上传头像
    private void uploadAvatar(final String avatarPath) {
        UploadManager.getInstance().uploadFile(this, avatarPath, new UploadManager.EmptyCallback() {
            @Override
            public void onSuccess(Object url) {
                // url arrives as an Object and is cast to String, while avatarPath still names the
                // local cropped file.
                setAvatar((String) url);
            }

            private void setAvatar(String url) {
                // The presenter keeps the uploaded URL, but the avatar view is loaded from the
                // local file at avatarPath, so the image shows without being fetched back.
                presenter.saveAvatar(url);
                // 使用本地图片来设置
                if (avatarOptions == null) {
                    avatarOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .placeholder(Integer.valueOf(R.drawable.baby_default_avatar))
                            .error(R.drawable.baby_default_avatar)
                            .transform(new CircleCropTransformation(BabyAddBornActivity.this))
                            .build();
                }
                ImageLoader.load(mIvBabyAvatar, avatarPath, avatarOptions, null);
            }

            @Override
            public void onError() {
                // On failure only the label text changes. No avatar is saved, and the view keeps
                // its previous image.
                setViewTextRes(mTvSelectBabyAvatar, R.string.baby_set_avatar_fail);
            }
        });
    }

    private void showBirthDayPicker() {
        // The first tap builds both dialogs. Later taps reach the else branch and reshow the same
        // date dialog, which keeps the last chosen date.
        if (datePickerDialog == null && timePickerDialog == null) {
            // Shared by both listeners: the date listener writes the date part, then the time
            // listener appends the time and parses the whole text.
            final StringBuffer dateBuilder = new StringBuffer();

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Opens at the current hour and minute, in 24-hour mode.
            timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Parts are not padded; for example, hour 9 and minute 5 append " 9:5", so a
                    // date part Y-3-7 becomes Y-3-7 9:5. That text is handed to
                    // DateUtils.parseToMillis with the "yyyy-MM-dd HH:mm" pattern.
                    dateBuilder.append(" ").append(hourOfDay).append(":").append(minute);

                    long millis = DateUtils.parseToMillis(dateBuilder.toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
                    // A time later than now only shows a warning. The shown birthday and the
                    // presenter's value keep their previous state, and a new pick starts again
                    // from the date dialog.
                    if (!DateUtils.isNotAfterNow(millis)) {
                        showToastRes(R.string.baby_before_now_time_warning);
                    } else {
                        mTvBirthDay.setText(DateUtils.formatMillis(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
                        // The accepted time is shown in the padded pattern. The presenter receives
                        // millis passed through DateUtils.divideBy with 1000.
                        presenter.setBirthday(DateUtils.divideBy(millis, 1000));
                    }
                }
            }, hour, minute, true);

            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Clearing first keeps an earlier run, such as a canceled time dialog, from
                    // leaving text ahead of the new date.
                    dateBuilder.delete(0, dateBuilder.length());
                    // The month is zero-based in this callback, so March arrives as 2 and is
                    // written as 3.
                    dateBuilder.append(year).append("-").append(month + 1).append("-").append(dayOfMonth);

                    // 回调显示时间
                    timePickerDialog.show();
                }
            }, year, month, day);

            datePickerDialog.show();
        } else if (datePickerDialog != null) {
            datePickerDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Both dialogs are canceled if they exist, so neither stays attached to the finished
        // activity.
        if (datePickerDialog != null) {
            datePickerDialog.cancel();
        }

        if (timePickerDialog != null) {
            timePickerDialog.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.baby_menu_next, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_next) {
            // 保存宝宝信息
            next();
        }

        // super runs for every item, including after next().
        super.onMenuItemSelected(item);
    }

    private void next() {
        // Checks run in order (nickname, birthday, relation), and the first failure stops with its
        // own warning. The birthday check reads mTvBirthDay, which is filled only after a time not
        // later than now was accepted.
        String nickName = mEditNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            mTextInputLayoutNickName.setError(getText(R.string.baby_input_baby_nick_name_empty_warning));
            SystemUtil.showKeyboard(mEditNickName);
            return;
        }
        // A valid nickname clears and disables the error, so the layout drops the space kept for
        // it.
        mTextInputLayoutNickName.setError("");
        mTextInputLayoutNickName.setErrorEnabled(false);

        if (TextUtils.isEmpty(mTvBirthDay.getText().toString())) {
            showToastRes(R.string.baby_birthday_empty_warning);
            return;
        }

        // An empty getSelectedId means no relation was tapped. Otherwise that id goes to
        // saveBabyInfo along with the presenter's avatar url, the nickname, gender, 0 and the
        // birthday stored by setBirthday.
        if (TextUtils.isEmpty(adapter.getSelectedId())) {
            showToastRes(R.string.baby_choose_relation_empty_warning);
            return;
        }

        // 实际的保存操作
        presenter.saveBabyInfo(presenter.getAvatarUrl(), nickName, gender, 0, presenter.getBirthday(), adapter.getSelectedId());
    }

    @Override
    public void showRelations(List<BabyRelationListEntity> entities) {
        // Called back after loadRelationList. The item click listener later reads these entities
        // by adapter position.
        adapter.setEntities(entities);
    }

    @Override
    public void onAddSuccess(BabyUserInfoUpdateEntity babyUserInfo) {
        showToastRes(R.string.baby_add_success);

        // BabyAddChooseActivity's @Subscribe method takes this event type and finishes when it
        // arrives, so both screens close after a save. The event carries the new baby user id and
        // the user id.
        BabyAddBabyEvent event = new BabyAddBabyEvent();
        event.setBabyUserId(babyUserInfo.getBabyUserId());
        event.setUserId(babyUserInfo.getUserId());
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mEditNickName, message);
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        setViewTextRes(mEditNickName, messageRes);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the contract asks for.
        return this;
    }
}
