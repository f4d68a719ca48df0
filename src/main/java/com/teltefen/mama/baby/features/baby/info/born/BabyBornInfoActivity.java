/*
 * Shows one baby's profile (avatar, header banner, level, pet name, gender, birth date, birth
 * time, relation) and lets the owner edit it. The activity is the view for BabyBornInfoPresenter.
 * It asks the presenter to load info on create and on pull-to-refresh. Each edit calls
 * presenter.updateInfo with one field set and the rest passed as empty strings or -1. The
 * presenter holds the working gender, birth seconds and relation id: dialogs read them to seed
 * their choices, and the show* callbacks write them back. Images go through album pick, then crop,
 * then upload, linked by request codes 100/101 and 102/103.
 */
package com.teltefen.mama.baby.features.baby.info.born;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.event.BabyInfoChangeEvent;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.dialog.SelectPhotoDialog;
import com.teltefen.mama.baby.widget.dialog.SingleInputDialog;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

import jp.wasabeef.glide.transformations.BlurTransformation;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BabyBornInfoActivity extends BaseActivity implements BabyBornInfoContract.View2 {

    @BindView(R2.id.relative_baby_header)
    ImageView mIvHeaderBg;
    @BindView(R2.id.round_image_baby_avatar)
    ImageView mIvBabyAvatar;
    @BindView(R2.id.image_baby_camera)
    ImageView mIvBabyCamera;
    @BindView(R2.id.text_baby_relation)
    TextView mTvRelation;
    @BindView(R2.id.text_baby_level)
    TextView mTvLevel;
    @BindView(R2.id.image_level)
    ImageView mIvLevel;
    @BindView(R2.id.relative_level)
    RelativeLayout mRelativeLevel;
    @BindView(R2.id.text_pet_name)
    TextView mTvPetName;
    @BindView(R2.id.linear_pet)
    LinearLayout mLinearPetName;
    @BindView(R2.id.text_gender)
    TextView mTvGender;
    @BindView(R2.id.linear_gender)
    LinearLayout mLinearGender;
    @BindView(R2.id.text_birth_day)
    TextView mTvBirthDay;
    @BindView(R2.id.text_zodiac)
    TextView mTvZodiac;
    @BindView(R2.id.text_constellation)
    TextView mTvConstellation;
    @BindView(R2.id.linear_birth_day)
    LinearLayout mLinearBirthDay;
    @BindView(R2.id.text_birth_time)
    TextView mTvBirthTime;
    @BindView(R2.id.linear_birth_time)
    LinearLayout mLinearBirthTime;
    @BindView(R2.id.linear_relation)
    LinearLayout mLinearRelation;
    @BindView(R2.id.view_birth_time_divider)
    View mViewDividerBirthTime;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private AlertDialog genderDialog;
    /**
     * Package-private so the anonymous photo-dialog callbacks can cancel it. It is reassigned
     * every time the camera icon or avatar is tapped.
     */
    AlertDialog avatarChoiceDialog;
    private AlertDialog petNameDialog;
    private Unbinder unbinder;
    private ImageOptionsBuilder avatarLoader, bannerLoader, levelIconLoader;

    private BabyBornInfoPresenter presenter;

    /**
     * Both are filled from the intent extras by ARouter injection in onCreate. ownerUserId decides
     * in initViews whether the screen is editable, and both ids are passed to every loadInfo call.
     */
    String babyUserId;
    String ownerUserId;
    /**
     * Each picker is built once, seeded from the presenter's birth value at its first show, and
     * reused on later shows.
     */
    private DatePickerDialog birthDatePicker;
    private TimePickerDialog birthTimePicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_born_info);
        unbinder = ButterKnife.bind(BabyBornInfoActivity.this);
        // Injection must run before initViews, which reads ownerUserId. It must also run before
        // initRefreshLayout, which passes both ids to the first loadInfo, so this order must be
        // kept.
        ARouter.getInstance().inject(this);
        // Created before initViews because the click listeners and the first load call into it.
        presenter = new BabyBornInfoPresenter(this);
        initViews();
        bindClickListeners();
        initRefreshLayout();
    }

    private void initViews() {
        // Sizes are given against a 1080-wide design. The header uses only the height, element
        // [1], with full parent width. The square images use element [0] for both sides.
        int[] sizeBgSize = ViewUtil.computeScaledSize(1080, 870 - 500, 1080);
        int[] sizeAvatarSize = ViewUtil.computeScaledSize(200, 200, 1080);
        int[] sizeCameraSize = ViewUtil.computeScaledSize(60, 60, 1080);
        ViewUtil.setSize(mIvHeaderBg, ViewGroup.LayoutParams.MATCH_PARENT, sizeBgSize[1]);
        ViewUtil.setSize(mIvBabyAvatar, sizeAvatarSize[0], sizeAvatarSize[0]);
        ViewUtil.setSize(mIvBabyCamera, sizeCameraSize[0], sizeCameraSize[0]);
        ViewUtil.setSize(mIvLevel, sizeCameraSize[0], sizeCameraSize[0]);

        // All three loaders start from the default options. Avatar and banner fall back to their
        // own default drawables while loading and on error; the level icon falls back to level 0.
        avatarLoader = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_default_avatar)
                .error(R.drawable.baby_default_avatar)
                .transform(new CircleCropTransformation(this, 2, ContextCompat.getColor(this, R.color.white)))
                .build();
        bannerLoader = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .transform(new BlurTransformation(this, 15))
                .placeholder(R.drawable.baby_default_main_header_bg)
                .error(R.drawable.baby_default_main_header_bg)
                .build();
        levelIconLoader = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_level_0)
                .error(R.drawable.baby_level_0)
                .build();

        // The screen is editable only when the signed-in user id equals ownerUserId.
        // TextUtils.equals is null-safe, so a missing extra makes the screen read-only unless the
        // user id is null as well. Disabled rows keep their listeners but do not perform clicks.
        if (TextUtils.equals(CurrentUser.getUserId(), ownerUserId)) {
            //主人信息
            mLinearRelation.setVisibility(View.VISIBLE);
            mViewDividerBirthTime.setVisibility(View.VISIBLE);
            mIvBabyCamera.setVisibility(View.VISIBLE);
            mLinearPetName.setEnabled(true);
            mLinearGender.setEnabled(true);
            mLinearBirthDay.setEnabled(true);
            mLinearBirthTime.setEnabled(true);
            mLinearRelation.setEnabled(true);
        } else {
            mLinearRelation.setVisibility(View.GONE);
            mViewDividerBirthTime.setVisibility(View.GONE);
            mIvBabyCamera.setVisibility(View.GONE);
            mLinearPetName.setEnabled(false);
            mLinearGender.setEnabled(false);
            mLinearBirthDay.setEnabled(false);
            mLinearBirthTime.setEnabled(false);
            mLinearRelation.setEnabled(false);
        }
    }

    private void bindClickListeners() {
        // One listener serves both the camera icon and the avatar. The dialog's cover choice picks
        // with code 101, leading to a banner crop. Its avatar choice picks with code 100, leading
        // to an avatar crop.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarChoiceDialog = SelectPhotoDialog.showSelectPhotoDialog(BabyBornInfoActivity.this, new SelectPhotoDialog.OnSelectPhotoListener() {
                    @Override
                    public void onCoverUploadClick() {
                        avatarChoiceDialog.cancel();
                        pickAlbumImage(101);
                    }

                    @Override
                    public void onAvatarUploadClick() {
                        avatarChoiceDialog.cancel();
                        pickAlbumImage(100);
                    }
                });
            }
        };
        mIvBabyCamera.setOnClickListener(listener);
        mIvBabyAvatar.setOnClickListener(listener);
        mLinearPetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPetNameDialog();
            }
        });
        mRelativeLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level row opens the browse route on BabyApi.babyLevelUrl for every viewer,
                // because it is never disabled.
                ARouter.getInstance().build("/app/browse").withString("KEY_BROWSE_TARGET_URL", BabyApi.babyLevelUrl).withBoolean("KEY_INPUT_BOOLEAN", false).navigation();
            }
        });
        mLinearGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });
        mLinearBirthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthDatePicker();
            }
        });
        mLinearBirthTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthTimePicker();
            }
        });
        mLinearRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result with code 104; onActivityResult reads the chosen relation's
                // name and id from the returned intent.
                ARouter.getInstance().build("/baby/features/relatives/info/relation")
                        .withString("baby_user_id_key", babyUserId)
                        .withString("id_key", presenter.getRelationId())
                        .withInt("type_key", 2)
                        .navigation(BabyBornInfoActivity.this, 104);
            }
        });
    }

    private void showPetNameDialog() {
        // The dialog is created once, prefilled with the pet name shown at that moment. Later taps
        // only re-show the same instance.
        if (petNameDialog == null) {
            petNameDialog = SingleInputDialog.showSingleInputDialog(BabyBornInfoActivity.this, getResources().getString(R.string.baby_pet_name), "", mTvPetName.getText().toString(), new SingleInputDialog.OnConfirmListener() {
                @Override
                public void confirm(String text) {
                    // An empty name is rejected with a toast and the dialog stays open.
                    if (TextUtils.isEmpty(text)) {
                        showToastRes(R.string.baby_pet_name_empty_warning);
                        return;
                    }

                    // Only the nickname position carries a value; the other fields get the empty
                    // strings and -1 used by every single-field edit here.
                    presenter.updateInfo(babyUserId, text, "", -1, -1, -1, "", "");
                    petNameDialog.cancel();
                }
            });
        } else {
            petNameDialog.show();
        }
    }

    private void showGenderDialog() {
        if (genderDialog == null) {
            // Item order gives index 0 for male and 1 for female, the same mapping showGender
            // uses. This lets `which` and the presenter's gender be used interchangeably.
            String[] items = {getResources().getString(R.string.baby_male), getResources().getString(R.string.baby_female)};
            // The presenter's current gender is the preselected item. Tapping an item stores it in
            // the presenter at once, and the confirm button then sends that stored value.
            genderDialog = AlertDialog.newBuilder(this).setTitle(R.string.baby_select_gender).setSingleChoiceItems(items, presenter.getGender(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.setGender(which);
                }
            }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.updateInfo(babyUserId, "", "", presenter.getGender(), -1, -1, "", "");
                }
            }).show();
        } else {
            genderDialog.show();
        }
    }

    private void showBirthDatePicker() {
        if (birthDatePicker == null) {
            final StringBuffer dateText = new StringBuffer();
            Calendar calendar = Calendar.getInstance();
            // Birth is kept in seconds and Calendar works in milliseconds. For example, 1500000000
            // s becomes 1500000000000 ms before reading year, month and day.
            calendar.setTimeInMillis(DateUtils.multiplyBy(presenter.getBirth(), 1000));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            birthDatePicker = new DatePickerDialog(BabyBornInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    dateText.delete(0, dateText.length());
                    dateText.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
                    // The calendar starts from the stored birth instant, so hour and minute
                    // survive and only the date changes. monthOfYear is zero-based, as
                    // Calendar.MONTH expects: picking March gives 2.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(DateUtils.multiplyBy(presenter.getBirth(), 1000));
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Dates later than now are refused with a toast. Otherwise the instant is
                    // converted back to seconds by dividing by 1000.
                    if (DateUtils.isNotAfterNow(calendar.getTimeInMillis())) {
                        // The fourth position takes the full birth instant in seconds; the
                        // birth-time picker sends the same kind of value in the fifth.
                        presenter.updateInfo(babyUserId, "", "", -1, DateUtils.divideBy(calendar.getTimeInMillis(), 1000), -1, "", "");
                    } else {
                        showToastRes(R.string.baby_before_now_time_warning);
                    }
                }
            }, year, month, day);
            birthDatePicker.show();
        } else {
            birthDatePicker.show();
        }
    }

    private void showBirthTimePicker() {
        if (birthTimePicker == null) {
            final StringBuffer timeText = new StringBuffer();
            Calendar calendar = Calendar.getInstance();
            // The hour and minute shown first come from the stored birth seconds converted to
            // milliseconds.
            calendar.setTimeInMillis(DateUtils.multiplyBy(presenter.getBirth(), 1000));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // The last argument makes this a 24-hour picker.
            birthTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                    timeText.delete(0, timeText.length());
                    timeText.append(hourOfDay).append(":").append(minuteOfHour);
                    // The stored date is kept and only hour and minute are replaced, so a date
                    // chosen earlier is not lost. The result is refused if it lies in the future.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(DateUtils.multiplyBy(presenter.getBirth(), 1000));
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minuteOfHour);
                    if (DateUtils.isNotAfterNow(calendar.getTimeInMillis())) {
                        presenter.updateInfo(babyUserId, "", "", -1, -1, DateUtils.divideBy(calendar.getTimeInMillis(), 1000), "", "");
                    } else {
                        showToastRes(R.string.baby_before_now_time_warning);
                    }
                }
            }, hour, minute, true);
            birthTimePicker.show();
        } else {
            birthTimePicker.show();
        }
    }

    @Override
    public Context getContext() {
        // Lets the presenter use the activity as its context.
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled crop or relation pick changes nothing.
        // Codes 102 and 103 come from cropImage, and 104 from the relation page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // cropped avatar
                case 102:
                    ArrayList<String> pathResultArray = Durban.parseResult(data);
                    // Exactly one cropped path is expected. An empty or larger result is dropped
                    // without any message.
                    if (pathResultArray.size() == 1) {
                        uploadImage(pathResultArray.get(0), requestCode);
                    }
                    break;
                // cropped banner
                case 103:
                    pathResultArray = Durban.parseResult(data);
                    if (pathResultArray.size() == 1) {
                        uploadImage(pathResultArray.get(0), requestCode);
                    }
                    break;
                // relation selected
                case 104:
                    // The relation page returns the chosen name under "parameter_key" and its id
                    // under "id_key".
                    if (data != null) {
                        presenter.setRelationId(data.getStringExtra("id_key"));
                        showRelation(data.getStringExtra("parameter_key"), true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 从相册选择图片，选好后进入裁剪
     */
    private void pickAlbumImage(final int requestCode) {
        // Starts album selection with a default widget. The callback turns the chosen AlbumFiles
        // into file paths and hands them to the crop step.
        Album.image(BabyBornInfoActivity.this)
                .singleChoice()
                .widget(WidgetFactory.createDefaultWidget(getContext()))
                .camera(true)
                .columnCount(3)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object result) {
                        // The result is cast to a list of AlbumFile, so the album must deliver
                        // that type.
                        onAlbumSelected((ArrayList<AlbumFile>) result);
                    }

                    public void onAlbumSelected(@NonNull ArrayList<AlbumFile> imageList) {
                        ArrayList<String> pathList = new ArrayList<>();
                        for (AlbumFile albumFile : imageList) {
                            pathList.add(albumFile.getPath());
                        }
                        // Pick code 100 maps to crop code 102 (avatar) and 101 to 103 (banner).
                        // Any other code drops the selection.
                        if (requestCode == 100) {
                            cropImage(pathList, 102);
                        } else if (requestCode == 101) {
                            cropImage(pathList, 103);
                        }
                    }
                })
                .start();
    }

    private void cropImage(ArrayList<String> pathList, final int requestCode) {
        // Crops the picked paths and writes the output under AccountManager's imagesDir.
        // requestCode is handed to the crop builder, and onActivityResult expects 102 or 103 back.
        Durban.with(BabyBornInfoActivity.this)
                .title(getResources().getString(R.string.baby_album))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .toolBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .inputImagePaths(pathList)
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
                .requestCode(requestCode)
                .start();
    }

    /**
     * Update/Upload the picture to the server.
     */
    private void uploadImage(final String filePath, final int requestCode) {
        // Uploads the cropped file. On success the returned url is cast to String and sent to the
        // presenter.
        UploadManager.getInstance().uploadFile(this, filePath, new UploadManager.EmptyCallback() {
            @Override
            public void onSuccess(Object url) {
                applyUploadedUrl((String) url);
            }

            public void applyUploadedUrl(String url) {
                // Code 102 means avatar and anything else banner. The local file is shown and
                // published at once, while the presenter receives the uploaded url. The avatar url
                // goes in the third argument, the banner url in the last.
                if (requestCode == 102) {
                    setAvatar(filePath, true);
                    //更新用户头像
                    presenter.updateInfo(babyUserId, "", url, -1, -1, -1, "", "");
                } else {
                    setBanner(filePath, true);
                    //更新用户背景图
                    presenter.updateInfo(babyUserId, "", "", -1, -1, -1, "", url);
                }
            }

            @Override
            public void onError() {
                // The same code split picks the failure toast for avatar or banner.
                if (requestCode == 102) {
                    showToastRes(R.string.baby_set_avatar_fail);
                } else {
                    showToastRes(R.string.baby_set_banner_fail);
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadInfo(babyUserId, ownerUserId);
            }
        });
        // The spinner is shown before the first load; hideRefreshing turns it off when the
        // presenter is done.
        mRefreshLayout.setRefreshing(true);
        presenter.loadInfo(babyUserId, ownerUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released, then the dialogs are cancelled so none stays attached to the
        // finishing window.
        presenter.onDestroy();
        if (petNameDialog != null) {
            petNameDialog.cancel();
        }
        if (genderDialog != null) {
            genderDialog.cancel();
        }
        if (avatarChoiceDialog != null) {
            avatarChoiceDialog.cancel();
        }
        if (birthDatePicker != null) {
            birthDatePicker.cancel();
        }
        if (birthTimePicker != null) {
            birthTimePicker.cancel();
        }
        // Unbinding last keeps the bound views available until everything above has finished.
        unbinder.unbind();
    }

    @Override
    public void showInfo(BabyInfoEntity info) {
        ImageLoader.load(mIvLevel, info.getLevelIcon(), levelIconLoader, null);
        setAvatar(info.getAvatar(), false);
        setBanner(info.getBanner(), false);
        showNickname(info.getNickname(), false);
        mTvLevel.setText(String.format(getResources().getString(R.string.baby_level_with_holder), info.getLevel()));
        showGender(info.getGender(), false);
        // Both calls receive the same birth value: one fills the date, zodiac and constellation,
        // the other the HH:mm time.
        showDueDate(info.getBirth(), false);
        showBirthTime(info.getBirth(), false);
        // The relation id and name are applied only when getIsAdmin returns 1.
        if (info.getIsAdmin() == 1) {//主人信息
            presenter.setRelationId(info.getRelationId());
            showRelation(info.getRelationName(), false);
        }
    }

    public void setBanner(String banner, boolean isPublishMessage) {
        ImageLoader.load(mIvHeaderBg, banner, bannerLoader, null);
        if (isPublishMessage) {
            BabyInfoChangeEvent event = new BabyInfoChangeEvent();
            event.setBabyUserId(babyUserId);
            event.setBanner(banner);
            EventBus.getDefault().post(event);
        }
    }

    public void setAvatar(String avatar, boolean isPublishMessage) {
        ImageLoader.load(mIvBabyAvatar, avatar, avatarLoader, null);
        if (isPublishMessage) {
            BabyInfoChangeEvent event = new BabyInfoChangeEvent();
            event.setBabyUserId(babyUserId);
            event.setAvatar(avatar);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showNickname(String nickname, boolean isPublishMessage) {
        mTvPetName.setText(nickname);
        if (isPublishMessage) {
            BabyInfoChangeEvent event = new BabyInfoChangeEvent();
            event.setBabyUserId(babyUserId);
            event.setNickname(nickname);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showGender(int gender, boolean isPublishMessage) {
        // 1 maps to female, 0 to male, and any other value, such as 2 or -1, to unknown.
        String sex = (gender == 1) ? getResources().getString(R.string.baby_female) : (
                gender == 0) ? getResources().getString(R.string.baby_male) : getResources().getString(R.string.baby_unknown);
        mTvGender.setText(sex);
        // Stored back so the gender dialog preselects the shown value.
        presenter.setGender(gender);
        if (isPublishMessage) {
            BabyInfoChangeEvent event = new BabyInfoChangeEvent();
            event.setBabyUserId(babyUserId);
            event.setGender(gender);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showDueDate(long date, boolean isPublishMessage) {
        // date is in seconds. It becomes the presenter's birth value, which both pickers read, and
        // is multiplied by 1000 for the zodiac and constellation lookups.
        presenter.setBirth(date);
        mTvBirthDay.setText(DateUtils.formatSecondsAsDate(date));
        mTvZodiac.setText(getResources().getString(R.string.baby_zodiac_with_holder, DateUtils.zodiacOfMillis(DateUtils.multiplyBy(date, 1000))));
        mTvConstellation.setText(DateUtils.constellationOfMillis(DateUtils.multiplyBy(date, 1000)));
        if (isPublishMessage) {
            BabyInfoChangeEvent event = new BabyInfoChangeEvent();
            event.setBabyUserId(babyUserId);
            event.setBirth(date);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showBirthTime(long time, boolean isPublishMessage) {
        // The presenter's birth is updated again from the same seconds value. The time is shown in
        // 24-hour form, for example 9:05 as "09:05".
        presenter.setBirth(time);
        mTvBirthTime.setText(DateUtils.formatSeconds(time, new SimpleDateFormat("HH:mm", Locale.getDefault())));
        if (isPublishMessage) {
            BabyInfoChangeEvent event = new BabyInfoChangeEvent();
            event.setBabyUserId(babyUserId);
            event.setBirth(time);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showRelation(String relation, boolean isPublishMessage) {
        mTvRelation.setText(relation);
        if (isPublishMessage) {
            BabyInfoChangeEvent event = new BabyInfoChangeEvent();
            event.setBabyUserId(babyUserId);
            // The event takes the relation id from the presenter at the moment it is posted.
            event.setRelationId(presenter.getRelationId());
            event.setRelationName(relation);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void hideRefreshing() {
        // The null check covers a presenter callback that arrives after onDestroy has unbound the
        // views.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages are anchored to the level icon view.
        showViewMessage(mIvLevel, message);
    }

    @Override
    public void showMessage(@StringRes int stringResId) {
        showViewMessageRes(mIvLevel, stringResId);
    }
}
