/*
 * Displays and edits the user's profile: avatar, nickname, level progress, gender, birthday and
 * address. A ProfilePresenterImpl loads and saves the data. It reports back through showUserInfo
 * and the onXxxChanged callbacks, which only update views. Edits start from row clicks in
 * onViewClick. onActivityResult handles request code 1 for the avatar and 2 for the address before
 * calling the presenter. Birthdays travel as seconds, multiplied or divided by 1000 wherever a
 * Date is involved. Gender uses 1 for male, 2 for female and anything else for unknown.
 */
package com.teltefen.mama.user.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.dialog.PromptDialogs;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.base.entity.UserLevel;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.user.entity.UserInfo;
import com.teltefen.mama.widget.StartLevelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ProfileActivity extends BaseActivity implements AccountContract.ProfileView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.status_view)
    StatusView mFakeStatusBar;

    @BindView(R.id.nestedscroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.layout_header_root)
    View mLayoutHeaderRoot;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    @BindView(R.id.tv_level)
    TextView mTvLevel;

    @BindView(R.id.level_view)
    StartLevelView mLevelView;

    @BindView(R.id.tv_sex)
    TextView mTvSex;

    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    private Unbinder unbinder;

    private AccountContract.ProfilePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_profile);
        com.yanzhenjie.sofia.a_2.n(this);

        unbinder = ButterKnife.bind(this);

        presenter = new ProfilePresenterImpl(this);

        initListeners();

        // Turns the spinner on for the first load, since this load is started here and not by a
        // pull gesture.
        mRefreshLayout.setRefreshing(true);
        presenter.loadUserInfo();
    }

    private void initListeners() {
        // A pull to refresh reloads the same user info as the first load.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadUserInfo();
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Maps scroll distance straight to toolbar and status bar opacity, capped at 250.
                // For example, scrollY 100 gives alpha 100 and scrollY 400 gives 250, so both bars
                // are nearly opaque once the content has scrolled 250 pixels.
                scrollY = Math.abs(scrollY);
                int length = Math.max(0, scrollY);
                final int alpha = Math.min(length, 250);

                // mutate gives each background its own drawable state, so changing its alpha does
                // not affect other views that share the same drawable resource.
                mToolbar.getBackground().mutate().setAlpha(alpha);
                mFakeStatusBar.getBackground().mutate().setAlpha(alpha);
            }
        });
    }

    @OnClick({R.id.layout_avatar_root, R.id.layout_nick_root, R.id.layout_level_root, R.id.layout_sex_root,
            R.id.layout_birthday_root, R.id.layout_address_root})
    void onViewClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.layout_avatar_root) {// 更换头像。
            Album.image(this)
                    .singleChoice()
                    .camera(true)
                    .widget(WidgetFactory.createDefaultWidget(getContext()))
                    .columnCount(2)
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(@NonNull ArrayList<AlbumFile> result) {
                            // Only the first picked file is passed on to the cropper.
                            startCrop(result);
                        }

                        public void startCrop(@NonNull ArrayList<AlbumFile> result) {
                            // 启动裁剪。
                            Durban.with(ProfileActivity.this)
                                    .requestCode(1)
                                    .compressFormat(0)
                                    .inputImagePaths(result.get(0).getPath())
                                    .aspectRatio(1.0F, 1.0F)
                                    .maxWidthHeight(500, 500)
                                    .start();
                        }
                    })
                    .start();
        } else if (viewId == R.id.layout_nick_root) {// 更换昵称。
            // validate sends whatever text was entered to the presenter and always returns true.
            PromptDialogs.showInputDialog(
                    this,
                    getString(R.string.app_title_dialog_nick_name), getString(R.string.app_title_dialog_nick_name),
                    null,
                    new PromptDialogs.PromptCallback() {
                        @Override
                        public boolean validate(String content) {
                            presenter.setNickName(content);
                            return true;
                        }
                    });
        } else if (viewId == R.id.layout_level_root) {
            // Opens the browse route on the user-level page URL, with the boolean extra passed as
            // false.
            ARouter.getInstance()
                    .build("/app/browse")
                    .withString("KEY_BROWSE_TARGET_URL", ApiUrls.USER_LEVEL_URL)
                    .withBoolean("KEY_INPUT_BOOLEAN", false)
                    .navigation();
        } else if (viewId == R.id.layout_sex_root) {// 更换性别。
            // Converts the stored gender to the row preselected in the dialog: 1 becomes row 0, 2
            // becomes row 1, and any other value keeps row 2. The app_sex array must list its
            // items in this order, because the click handler below maps rows back the same way.
            int select = 2;
            final int gender = presenter.getGender();
            switch (gender) {
                case 1:
                    select = 0;
                    break;
                case 2:
                    select = 1;
                    break;
            }

            String[] items = getResources().getStringArray(R.array.app_sex);
            AlertDialog.newBuilder(this)
                    .setCancelable(false)
                    .setSingleChoiceItems(items,
                            select,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Reverse of the mapping above: row 0 saves 1, row 1 saves 2
                                    // and row 2 saves 0. For example, a user stored as 2 sees row
                                    // 1 preselected, and tapping row 0 sends updateGender(1).
                                    switch (which) {
                                        case 0:// 男。
                                            presenter.updateGender(1);
                                            break;
                                        case 1:// 女。
                                            presenter.updateGender(2);
                                            break;
                                        case 2:
                                            presenter.updateGender(0);
                                            break;
                                    }
                                }
                            })
                    .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (viewId == R.id.layout_birthday_root) {// 更换生日。
            // The picker starts on today's date unless a stored birthday passes the check below.
            final Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            long birthday = presenter.getBirthday();
            // Timestamps in seconds at or below this value leave the picker on today's date.
            if (birthday > 283968000L) {
                // The stored value is in seconds, so it is scaled to milliseconds for Date. The
                // same calendar is then reused to read back year, month and day.
                Date date = new Date(birthday * 1000);
                calendar.setTime(date);

                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, so monthOfYear is incremented before the
                    // text is built. Picking the third month gives monthOfYear 2, which is written
                    // as 3. The parsed time is divided by 1000 so the birthday is stored in
                    // seconds.
                    Date date = DateUtil.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                    presenter.updateBirthday(date.getTime() / 1000);
                }
            }, year, month, day) {
                @Override
                protected void onStop() {

                }
            };
            datePickerDialog.show();
        } else if (viewId == R.id.layout_address_root) {// 更换地址。
            // Request code 2 links the address screen's result to case 2 of onActivityResult.
            ARouter.getInstance()
                    .build("/app/address/select")
                    .navigation(this, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {// 选择头像回调。
                if (resultCode == RESULT_OK) {
                    // Only the first cropped path is uploaded. On success, the returned object is
                    // cast to String and passed to setAvatar.
                    ArrayList<String> paths = Durban.parseResult(data);
                    String mImagePath = paths.get(0);
                    UploadManager.getInstance().uploadFile(this, mImagePath, new UploadManager.EmptyCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            updateAvatar((String) obj);
                        }

                        public void updateAvatar(String filePath) {
                            // 开始更换头像。
                            presenter.setAvatar(filePath);
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
                break;
            }
            case 2: {// 更换地址。
                if (resultCode == RESULT_OK) {
                    // The names of all returned areas are joined with no separator, so areas A, B
                    // and C give ABC. The first three ids are sent separately, so the list must
                    // hold at least three areas for these get calls to succeed.
                    ArrayList<Area> areas = data.getParcelableArrayListExtra("KEY_OUTPUT_ADDRESS_AREA_LIST");

                    String address = "";
                    for (Area area : areas) {
                        address = address + area.getName();
                    }

                    presenter.updateAddress(
                            areas.get(0).getId(),
                            areas.get(1).getId(),
                            areas.get(2).getId(),
                            address);
                }
                break;
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        onAvatarChanged(userInfo.getAvatar());
        onNickNameChanged(userInfo.getNickName());
        onGenderChanged(userInfo.getGender());
        onBirthdayChanged(userInfo.getBirthday());
        onAddressChanged(userInfo.getAreaName());

        // Level views are only touched when a level is present; otherwise they keep whatever they
        // showed before.
        UserLevel userLevel = userInfo.getUserLevel();
        if (userLevel != null) {
            mTvLevel.setText(userLevel.getName());

            int maxValue = userLevel.getMaxValue();
            int exp = userInfo.getExp();

            String progressText = "0";
            int translatePro = 0;
            // Progress is exp as a percentage of the level's max. For example, exp 45 with max 200
            // gives 22.5, so the bar receives 22 after truncation and FormatUtil rounds the text
            // to one decimal. A max of zero or below skips the division and leaves 0 for both.
            if (maxValue > 0) {
                double percentage = (exp * 100.0) / maxValue;
                translatePro = (int) percentage;
                progressText = FormatUtil.roundToString(percentage, 1);
            }
            mLevelView.bindLevel(userLevel.getIcon(), translatePro, progressText);
        }
    }

    @Override
    public void onAvatarChanged(String avatar) {
        // The avatar is loaded twice from the same source. The first load goes into the avatar
        // view with CircleCropTransformation using Color.WHITE. The second goes to the header
        // background.
        Glide.with(this)
                .load(avatar)
                .bitmapTransform(new CircleCropTransformation(this, 2, Color.WHITE))
                .error(R.drawable.default_failed_avatar)
                .placeholder(R.drawable.default_failed_avatar)
                .dontAnimate()
                .into(mIvAvatar);
        Glide.with(getContext())
                .load(avatar)
                .placeholder(R.drawable.app_mine_head_background)
                .error(R.drawable.app_mine_head_background)
                .bitmapTransform(new BlurTransformation(getContext(), 15))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Runs when the second load finishes. ViewCompat.setBackground applies the
                        // drawable as the header background across API levels.
                        ViewCompat.setBackground(mLayoutHeaderRoot, resource);
                    }
                });
    }

    @Override
    public void onNickNameChanged(String nickName) {
        mTvNickName.setText(nickName);
    }

    @Override
    public void onGenderChanged(int gender) {
        // Any value other than 1 or 2, including the 0 sent for the third dialog row, shows the
        // unknown label.
        switch (gender) {
            case 1: {// 男。
                mTvSex.setText(R.string.app_profile_sex_male);
                break;
            }
            case 2: {// 女。
                mTvSex.setText(R.string.app_profile_sex_female);
                break;
            }
            default: {
                mTvSex.setText(R.string.app_profile_sex_unknow);
            }
        }
    }

    @Override
    public void onBirthdayChanged(long birthday) {
        // Zero or negative seconds mean no birthday, so the placeholder string is shown. Positive
        // values are scaled to milliseconds before formatting.
        if (birthday <= 0) {
            mTvBirthday.setText(R.string.app_profile_birthday_null);
        } else {
            // 2012-03-13
            String format = DateUtil.formatDate(new Date(birthday * 1000), "yyyy-MM-dd");
            mTvBirthday.setText(format);
        }
    }

    @Override
    public void onAddressChanged(String address) {
        mTvAddress.setText(address);
    }

    @Override
    public void setLoading(boolean loading) {
        // Drives the same spinner that onCreate turns on for the first load.
        mRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mTvAddress, message);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        setViewTextRes(mTvAddress, resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound, since unbind nulls every bound
        // field.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        // Returns this activity, which the album widget and the Glide load above also use as their
        // Context.
        return this;
    }
}
