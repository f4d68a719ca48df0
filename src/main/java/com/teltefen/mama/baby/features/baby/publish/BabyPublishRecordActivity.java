/*
 * Runs the screen for composing a baby record (text, photos or one video, a shoot time, location,
 * who can see it, which babies it is for, and an optional "first time" milestone), then hands the
 * finished record to PublishManager and closes. Intent extras are injected into fields first; the
 * presenter holds the shared form state that every handler reads and writes. Picker screens are
 * opened by route path with codes 200 to 203, and onActivityResult turns their results back into
 * presenter state and labels. A non-empty articleId switches to edit mode, where the presenter
 * loads the article and calls showArticleDetail to fill the form.
 */
package com.teltefen.mama.baby.features.baby.publish;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.db.RecordPublish;
import com.teltefen.mama.baby.entity.BabyCommonResponseEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyRelativesListEntity;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.features.baby.publish.list.PublishManager;
import com.teltefen.mama.baby.features.baby.publish.list.entity.MediaFile;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.LocationHelper;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.util.WidgetFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布大事记录。
 */

public class BabyPublishRecordActivity extends BaseActivity
        implements PublishRecordContract.PublishRecordView {

    /**
     * Holds the form state shared by all handlers: photos, time mode and times, location,
     * visibility step and relatives, and milestone fields. It is created in onCreate before any
     * setup method reads it.
     */
    private PublishRecordPresenter presenter;

    /**
     * Filled from the Intent by the Autowired companion. Null or empty means a new record;
     * otherwise the screen edits that article, with the delete button and confirm menu shown, the
     * baby chooser hidden and the details loaded.
     */
    String articleId;
    String adminUserId;
    String babyUserId;
    /**
     * 2 makes the add tile open the image picker and 3 the video picker; any other value lets the
     * existing media or a choice dialog decide.
     */
    int mMediaType;

    /**
     * Milestone preset from the Intent. When firstTimeName is non-empty, setupViews copies these
     * into the presenter and shows them, so the record is later built as a milestone.
     */
    String firstTimeId;
    String firstTimeName;
    String firstTimeImage;

    /**
     * Used together with adminUserId matching the current user to decide whether the milestone row
     * is offered.
     */
    boolean babyBorn;

    @BindView(R.id.switch_active) SwitchCompat mSwitchActive;
    @BindView(R.id.linear_location) LinearLayout mLinearLocation;
    @BindView(R.id.linear_first_time) LinearLayout mLinearFirstTime;
    @BindView(R.id.linear_baby_choose) LinearLayout mLinearBabyChoose;

    @BindView(R.id.rv_baby_list) RecyclerView mRvBabyList;
    @BindView(R.id.rv_record_list) RecyclerView mRvRecordList;

    @BindView(R.id.tv_location) TextView mTvLocation;
    @BindView(R.id.iv_location) ImageView mIvLocation;
    @BindView(R.id.tv_first_time) TextView mTvFirstTime;
    @BindView(R.id.iv_first_time) ImageView mIvFirstTime;

    @BindView(R.id.edit_record_info) AppCompatEditText mEditRecordInfo;
    @BindView(R.id.btn_delete_record) Button mBtnDeleteRecord;
    @BindView(R.id.tv_shoot_time) TextView mTvShootTime;
    @BindView(R.id.relative_shoot_time) RelativeLayout mRelativeShootTime;
    @BindView(R.id.relative_visual_range) RelativeLayout mRelativeVisualRange;
    @BindView(R.id.tv_visual_range) TextView mTvVisualRange;

    private Unbinder unbinder;
    private BabyRecordListAdapter recordListAdapter;
    private BabyBabyChooseAdapter babyChooseAdapter;
    ImageOptionsBuilder imageOptions;
    /**
     * Kept so that showShootTimeTip can close the previous tip before showing a new one, and so
     * that onDestroy can close it.
     */
    private ViewTooltip.TooltipView timeTipView;
    public LocationHelper locationTask;

    /**
     * Set by the permission callbacks and read when the location switch is turned off, to decide
     * whether the row stays enabled.
     */
    private boolean locationPermitted;

    /**
     * May be replaced by the "list_key" extra; if it is still empty for a new record,
     * setupBabyList asks the presenter to load the babies instead.
     */
    List<BabyMainIndexEntity.BabysEntity> babyList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_publish_record);
        unbinder = ButterKnife.bind(this);

        // Must run before setupViews and setupBabyList, which read articleId, adminUserId,
        // babyUserId, babyBorn and the milestone fields it fills.
        ARouter.getInstance().inject(this);

        presenter = new PublishRecordPresenter(this);
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("parameter_key"))) {
                // Media passed in as a JSON array of AlbumFile goes into the presenter before
                // setupViews and setupRecordList read presenter.getPhotos().
                List<AlbumFile> currentList = JSON.parseArray(
                        getIntent().getStringExtra("parameter_key"),
                        AlbumFile.class);
                presenter.addPhotos(currentList);
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra("list_key"))) {
                babyList = JSON.parseArray(
                        getIntent().getStringExtra("list_key"),
                        BabyMainIndexEntity.BabysEntity.class);
            }
        }

        requestLocationPermission();

        setupViews();
        setupBabyList();
        setupRecordList();
        setupClickListeners();
    }

    private void setupViews() {
        imageOptions = ImageOptionsBuilder.from(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_ic_first_time)
                .error(R.drawable.baby_ic_first_time)
                .transform(new CircleCropTransformation(this))
                .build();
        ViewUtil.setScaledSize(mIvFirstTime, 60, 60, 1080);

        // Returning false lets the EditText handle the event as usual. While a finger is on the
        // text, the parent is told not to take the touch, so long text scrolls inside the field;
        // the block is lifted on ACTION_UP.
        mEditRecordInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edit_record_info) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // 仅管理员且宝宝已出生时显示宝宝大事。
        if (TextUtils.equals(adminUserId, CurrentUser.getUserId())) {
            if (babyBorn) {
                // For a new record the row shows whenever the user is the admin and the baby is
                // born; in edit mode it shows only if a milestone name was passed in.
                if (TextUtils.isEmpty(articleId)) {
                    mLinearFirstTime.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(firstTimeName)) {
                        mLinearFirstTime.setVisibility(View.VISIBLE);
                    } else {
                        mLinearFirstTime.setVisibility(View.GONE);
                    }
                }
            } else {
                mLinearFirstTime.setVisibility(View.GONE);
            }
        } else {
            mLinearFirstTime.setVisibility(View.GONE);
        }

        ArrayList<AlbumFile> list = presenter.getPhotos();
        // With local photos only, the first photo's capture time seeds startTime. The setShootTime
        // call with mode 1 below changes the mode and label but leaves startTime, so a later
        // switch to shoot time still has it.
        if (!presenter.hasNetworkPhoto() && list.size() > 0) {
            presenter.setStartTime(DateUtils.readPhotoTime(list.get(0).getPath()));
        }

        // 初始化日期显示文本
        setShootTime(DateUtils.divideBy(System.currentTimeMillis(), 1000), 1);

        // Copies the preset milestone into the presenter: id as dismiss label, name as extra info,
        // image as source title. The label is filled from the holder string and the icon is loaded
        // with the circle-crop options.
        if (!TextUtils.isEmpty(firstTimeName)) {
            if (!TextUtils.isEmpty(firstTimeId)) {
                presenter.setDismissLabel(firstTimeId);
            }
            presenter.setExtraInfo(firstTimeName);
            presenter.setSourceTitle(firstTimeImage);

            mTvFirstTime.setText(String.format(
                    getResources().getString(R.string.baby_first_time_holder),
                    firstTimeName));

            ImageLoader.load(mIvFirstTime, firstTimeImage, imageOptions, null);
        }


        // New record: no delete button, the baby chooser is visible, and the time tip appears for
        // local photos. Edit mode hides the chooser because the baby ids come from the loaded
        // article.
        if (TextUtils.isEmpty(articleId)) {
            mBtnDeleteRecord.setVisibility(View.GONE);
            mLinearBabyChoose.setVisibility(View.VISIBLE);
            if (list.size() > 0) {
                if (!presenter.hasNetworkPhoto()) {
                    showShootTimeTip();
                }
            }
        } else {
            mBtnDeleteRecord.setVisibility(View.VISIBLE);
            mLinearBabyChoose.setVisibility(View.GONE);
            // The presenter answers through showArticleDetail, which fills the text, location,
            // media, time and visibility.
            presenter.loadArticleDetail(babyUserId, articleId);
            mBtnDeleteRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.submitArticle(babyUserId, articleId);
                }
            });
        }
    }

    // 获取位置权限
    private void requestLocationPermission() {
        // The first callback runs on grant: it enables the switch, makes the location row open the
        // address picker under code 202, and may start locating. The second runs on denial: the
        // switch is turned off and made unclickable, the label shows grey "not shown" text, and
        // tapping the row asks for permission again.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(Object o) {
                        onPermissionGranted((List<String>) o);
                    }

                    public void onPermissionGranted(List<String> grantedPermissions) {
                        locationPermitted = true;
                        mSwitchActive.setClickable(true);
                        mLinearLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ARouter.getInstance().build("/app/address/location/select")
                                        .withParcelable("KEY_LOCATION", presenter.getLocation())
                                        .navigation(BabyPublishRecordActivity.this, 202);
                            }
                        });
                        startLocationIfNeeded();
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(Object o) {
                        onPermissionDenied((List<String>) o);
                    }

                    public void onPermissionDenied(List<String> deniedPermissions) {
                        locationPermitted = false;
                        mSwitchActive.setClickable(false);
                        mSwitchActive.setChecked(false);
                        mTvLocation.setText(R.string.baby_no_show_location);
                        mTvLocation.setTextColor(ContextCompat.getColor(BabyPublishRecordActivity.this,
                                R.color.fontColorGrayPrimary));
                        mLinearLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestLocationPermission();
                            }
                        });
                        mIvLocation.setImageResource(R.drawable.baby_location_dark);
                        showAlert(R.string.title_dialog, R.string.permission_location_failed);
                    }
                })
                .start();
    }

    private void startLocationIfNeeded() {
        // Only a new record with no address yet locates automatically; edit mode keeps the address
        // loaded from the article.
        if (TextUtils.isEmpty(presenter.getLocation().getAddress()) && TextUtils.isEmpty(articleId)) {
            startLocation();
        }
    }

    // 开始定位
    private void startLocation() {
        // The null check keeps a single LocationHelper with one listener, so repeated switch
        // toggles do not start parallel location requests.
        if (locationTask == null) {
            locationTask = new LocationHelper(this, true);
            locationTask.addListener(locationListener);
            locationTask.startLocation();
        }
    }

    // 停止定位
    private void stopLocation() {
        if (locationTask != null) {
            locationTask.stopLocation();
            // Clearing the field lets a later startLocation create a fresh helper.
            locationTask = null;
        }
    }

    /**
     * 位置监听器。
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                Logger.i("errorCode: " + aMapLocation.getErrorCode());
                Logger.i("errorMessage: " + aMapLocation.getErrorInfo());

                // Error code 0 counts as success; any other result leaves the presenter's location
                // unchanged. The label is updated only while the switch is on; if it is off, the
                // switch listener shows the stored address when turned on.
                if(aMapLocation.getErrorCode() == 0){
                    double latitude = aMapLocation.getLatitude();//获取纬度
                    double longitude = aMapLocation.getLongitude();//获取经度
                    presenter.getLocation().setCity(aMapLocation.getCity());
                    presenter.getLocation().setLatitude(latitude);
                    presenter.getLocation().setLongitude(longitude);
                    presenter.getLocation().setAddress(aMapLocation.getAddress());

                    if (mSwitchActive.isChecked()) {
                        mTvLocation.setText(aMapLocation.getAddress());
                    }
                }
            }
        }
    };

    private void setupBabyList() {
        mRvBabyList.setNestedScrollingEnabled(false);
        babyChooseAdapter = new BabyBabyChooseAdapter(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRvBabyList.setLayoutManager(flexboxLayoutManager);
        // Every chip gets a 20-pixel right gap except the last one, so the row has no trailing
        // space.
        mRvBabyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 20, 0);
                }
            }
        });

        mRvBabyList.setAdapter(babyChooseAdapter);

        // A new record with no babies passed in loads them through the presenter, which answers in
        // showBabyList. Otherwise the passed list is used as is, and in edit mode the chooser is
        // hidden anyway.
        if (TextUtils.isEmpty(articleId)) {
            if (babyList == null || babyList.size() == 0) {
                presenter.loadBabyList("", adminUserId);
            } else {
                babyChooseAdapter.setBabys(babyList);
            }
        } else {
            babyChooseAdapter.setBabys(babyList);
        }
    }

    private void setupRecordList() {
        recordListAdapter = new BabyRecordListAdapter(this);
        // Removes the tapped item from the presenter's own list, then repairs the time shown.
        recordListAdapter.setDeleteListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<AlbumFile> list = presenter.getPhotos();
                list.remove(position);
                recordListAdapter.notifyDataSetChanged();

                // In shoot-time mode (0), a network photo keeps the stored startTime. Otherwise
                // the first remaining photo's time is used; with no photos left, the label falls
                // back to createTime (mode 4) if set, else to now (mode 1). In other modes only
                // startTime is refreshed from the first remaining photo.
                if (presenter.getMaxCount() == 0) {
                    if (presenter.hasNetworkPhoto()) {
                        setShootTime(presenter.getStartTime(), 0);
                        return;
                    }

                    if (!list.isEmpty()) {
                        setShootTime(DateUtils.readPhotoTime(list.get(0).getPath()), 0);
                    } else {
                        if (presenter.getCreateTime() != -1) {
                            setShootTime(presenter.getCreateTime(), 4);
                        } else {
                            setShootTime(DateUtils.divideBy(System.currentTimeMillis(), 1000), 1);
                        }
                    }
                } else {
                    if (!list.isEmpty()) {
                        presenter.setStartTime(DateUtils.readPhotoTime(list.get(0).getPath()));
                    }
                }
            }
        });

        recordListAdapter.setAddListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no mode given, the first item's media type picks the picker, so images and
                // video are never mixed. With an empty list, dialog choice 0 opens images and 1
                // opens video.
                if (mMediaType == 2) {
                    pickImages();
                } else if (mMediaType == 3) {
                    pickVideo();
                } else {
                    List<AlbumFile> list = presenter.getPhotos();
                    if (!list.isEmpty()) {
                        if (list.get(0).getMediaType() == 1) {
                            pickImages();
                        } else {
                            pickVideo();
                        }
                    } else {
                        // 展示摄影类型列表
                        AlertDialog.newBuilder(BabyPublishRecordActivity.this).setCancelable(true)
                                .setItems(R.array.baby_album_select_list, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                pickImages();
                                                break;
                                            case 1:
                                                pickVideo();
                                                break;
                                        }
                                    }
                                }).show();
                    }
                }
            }
        });
        mRvRecordList.setLayoutManager(new GridLayoutManager(this, 3));
        mRvRecordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Three columns share 18 pixels of gap: column 0 gives 18 on the right, column 1
                // gives 9 on each side, column 2 gives 18 on the left. Every cell loses the same
                // width. Example: position 4 gives 4 % 3 = 1, so (9, 0, 9, 27). Each row has 27
                // pixels below it.
                int columnIndex = parent.getChildAdapterPosition(view) % 3;
                if (columnIndex == 0) {
                    outRect.set(0, 0, 18, 27);
                } else if (columnIndex == 1) {
                    outRect.set(9, 0, 9, 27);
                } else if (columnIndex == 2) {
                    outRect.set(18, 0, 0, 27);
                }
            }
        });
        mRvRecordList.setNestedScrollingEnabled(false);
        mRvRecordList.setAdapter(recordListAdapter);

        ArrayList<AlbumFile> list = presenter.getPhotos();
        recordListAdapter.setPhotos(list);
        // The tip points at the time row so the user knows it can be changed when media is
        // present.
        if (list.size() > 0) {
            showShootTimeTip();
        }
    }

    // 选择照片并更新时间。
    private void pickImages() {
        // Captured before the picker opens, so the callback compares against the state at the
        // moment of the tap.
        final ArrayList<AlbumFile> currentPhotos = presenter.getPhotos();
        final ArrayList<AlbumFile> networkPhotoList = presenter.getNetworkPhotoList();

        Album.image(this)
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(this))
                .camera(true)
                .selectCount(20 - currentPhotos.size())
                .checkedList(currentPhotos)
                .columnCount(3)
                .onResult(new com.yanzhenjie.album.Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        onImagesSelected((ArrayList<AlbumFile>) o);
                    }

                    public void onImagesSelected(@NonNull ArrayList<AlbumFile> list) {
                        final List<AlbumFile> temps = new ArrayList<>();
                        // temps puts network photos ahead of the new selection, but only when the
                        // form already had photos. The start time is read from temps' first entry,
                        // while the presenter and adapter receive only the new selection.
                        if (!currentPhotos.isEmpty()) {
                            temps.addAll(networkPhotoList);
                        }
                        temps.addAll(list);

                        presenter.setSelectedPhotos(list);
                        recordListAdapter.setPhotos(list);
                        if (!presenter.hasNetworkPhoto()) { // 网络图片时，不更新发布时间
                            presenter.setStartTime(DateUtils.readPhotoTime(temps.get(0).getPath()));
                            showShootTimeTip();
                        }
                    }
                }).start();
    }

    // 选择视频并更新时间。
    private void pickVideo() {
        Album.video(this)
                .singleChoice()
                .widget(WidgetFactory.createDefaultWidget(this))
                .camera(true)
                .columnCount(3)
                .limitDuration(30000L)
                .limitBytes(2147483647L)
                .filterDuration(new Filter() {
                    @Override
                    public boolean filter(Object o) {
                        return isDurationValid((Long) o);
                    }

                    // Returns true only for durations above 30000.
                    public boolean isDurationValid(Long duration) {
                        return duration > 30000L;
                    }
                })
                .onResult(new com.yanzhenjie.album.Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        onVideoSelected((ArrayList<AlbumFile>) o);
                    }

                    public void onVideoSelected(@NonNull ArrayList<AlbumFile> list) {
                        presenter.setSelectedPhotos(list);
                        recordListAdapter.setPhotos(list);
                        // The video's recorded time becomes startTime unconditionally; unlike
                        // images, there is no network check.
                        presenter.setStartTime(DateUtils.readPhotoTime(list.get(0).getPath()));
                        showShootTimeTip();
                    }
                }).start();
    }

    private void showShootTimeTip() {
        // Closes any open tip first, so repeated calls never stack tips; the new one is built
        // around mTvShootTime with the hint text.
        hideShootTimeTip();
        timeTipView = ViewTooltip.on(mTvShootTime)
                .color(ContextCompat.getColor(this, R.color.colorAccent))
                .textColor(ContextCompat.getColor(this, R.color.fontColorWhite))
                .text(getString(R.string.baby_change_record_time_hint))
                .autoHide(true, 4000L)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.TOP)
                .show();
    }

    private void hideShootTimeTip() {
        if (timeTipView != null && timeTipView.isShown()) {
            timeTipView.close();
        }
    }

    private void setupClickListeners() {
        mRelativeShootTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShootTimePicker();
            }
        });

        mRelativeVisualRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current step, the relatives as JSON and the admin id; code 201 returns
                // the new step and, for step 2, the chosen relatives.
                ARouter.getInstance().build("/baby/features/baby/publish/range")
                        .withInt("type_key", presenter.getCurrentStep())
                        .withString("list_key", JSON.toJSONString(presenter.getRelatives()))
                        .withString("admin_user_id_key", adminUserId)
                        .navigation(BabyPublishRecordActivity.this, 201);
            }
        });

        mLinearFirstTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current milestone id so the picker can mark it; code 203 returns id,
                // name and image.
                ARouter.getInstance().build("/baby/features/baby/first/add")
                        .withString("parameter_key", presenter.getDismissLabel())
                        .withString("baby_user_id_key", babyUserId)
                        .withInt("type_key", 1)
                        .navigation(BabyPublishRecordActivity.this, 203);

            }
        });

        mLinearLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/app/address/location/select")
                        .withParcelable("KEY_LOCATION", presenter.getLocation())
                        .navigation(BabyPublishRecordActivity.this, 202);
            }
        });

        mSwitchActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on shows the stored address, or shows "locating" and starts
                // locating when none is stored. That text also marks the location as unresolved in
                // submitRecord.
                if (isChecked) {
                    if (TextUtils.isEmpty(presenter.getLocation().getAddress())) {
                        mTvLocation.setText(getResources().getString(R.string.baby_location_ing));
                        startLocation();
                    } else {
                        mTvLocation.setText(presenter.getLocation().getAddress());
                    }

                    mLinearLocation.setEnabled(true);
                    mTvLocation.setTextColor(ContextCompat.getColor(BabyPublishRecordActivity.this,
                            R.color.fontColorNormal));
                    mIvLocation.setImageResource(R.drawable.baby_location_light);
                } else {
                    // When off, the row is clickable only if permission was refused, so its
                    // handler can still be reached to request permission again.
                    if (locationPermitted) {
                        mLinearLocation.setEnabled(false);
                    } else {
                        mLinearLocation.setEnabled(true);
                    }
                    mTvLocation.setText(R.string.baby_no_show_location);
                    mTvLocation.setTextColor(ContextCompat.getColor(BabyPublishRecordActivity.this,
                            R.color.fontColorGrayPrimary));
                    mIvLocation.setImageResource(R.drawable.baby_location_dark);
                }
            }
        });
    }

    private void openShootTimePicker() {
        ArrayList<AlbumFile> list = presenter.getPhotos();

        // shoot_time is -1 when there are no photos, so the picker offers no photo time.
        // custom_time is sent only in mode 2 (the endTime), and create_time is always sent. Code
        // 200 comes back as a new mode and time.
        ARouter.getInstance().build("/baby/features/baby/publish/time")
                .withInt("type_key", presenter.getMaxCount())
                .withLong("shoot_time_key", list.isEmpty() ? -1L : presenter.getStartTime())
                .withLong("custom_time_key", presenter.getMaxCount() == 2 ? presenter.getEndTime() : -1L)
                .withLong("create_time_key", presenter.getCreateTime())
                .navigation(this, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers change nothing. Every case assumes data is present when the result is
        // OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // A missing time falls back to the current time in seconds, and a missing mode
                    // to 0 (shoot time).
                    long seconds = data.getLongExtra("parameter_key",
                            DateUtils.divideBy(System.currentTimeMillis(), 1000));
                    int maxCount = data.getIntExtra("type_key", 0);
                    setShootTime(seconds, maxCount);
                    break;
                case 201:
                    presenter.setCurrentStep(data.getIntExtra("type_key", 0));
                    // Step 2 means chosen relatives, whose count fills the label. Steps 0 and 1
                    // clear the relatives so a stale selection is not sent, then show "all
                    // relatives" or "only self".
                    if (presenter.getCurrentStep() == 2) {
                        List<BabyRelativesListEntity> relativesListEntities = data.getParcelableArrayListExtra("list_key");
                        presenter.setRelatives(relativesListEntities);
                        mTvVisualRange.setText(String.format(getResources().getString(R.string.baby_several_relation_can_see_with_holder), relativesListEntities.size()));
                    } else {
                        presenter.getRelatives().clear();
                        if (presenter.getCurrentStep() == 0) {
                            mTvVisualRange.setText(R.string.baby_all_relatives);
                        } else {
                            mTvVisualRange.setText(R.string.baby_only_self);
                        }
                    }
                    break;
                case 202:
                    // The chosen place replaces the presenter's location; the label changes only
                    // while the switch is on.
                    MMLatLng mapList = data.getParcelableExtra("KEY_LOCATION");
                    presenter.setLocation(mapList);
                    if (mSwitchActive.isChecked()) {
                        mTvLocation.setText(presenter.getLocation().getAddress());
                    }
                    break;
                case 203:
                    // The id, name and image URL go into the presenter; the image is also shown
                    // here.
                    String id = data.getStringExtra("baby_first_time_id_key");
                    String name = data.getStringExtra("baby_first_time_name_key");
                    String imageUrl = data.getStringExtra("baby_first_time_img_key");

                    presenter.setDismissLabel(id);
                    presenter.setExtraInfo(name);
                    presenter.setSourceTitle(imageUrl);

                    mTvFirstTime.setText(String.format(
                            getResources().getString(R.string.baby_first_time_holder),
                            name));

                    ImageLoader.load(mIvFirstTime, imageUrl, imageOptions, null);
                    break;
            }
        }
    }

    /**
     * Stores the mode in the presenter, saves the seconds in the field that mode uses, and writes
     * the label. submitRecord later picks the time from the same mode.
     */
    private void setShootTime(long seconds, int maxCount) {
        presenter.setMaxCount(maxCount);

        String time = "";
        // Mode 0 shoot time sets startTime; 1 "current time" stores nothing because submit reads
        // the clock again; 2 custom sets endTime; 4 create time sets createTime. Any other mode
        // leaves the label empty. Example: (1500000000, 2) sets endTime to 1500000000, and submit
        // sends that value.
        switch (maxCount) {
            case 0:
                time = getResources().getString(R.string.baby_shoot_time_holder,
                        DateUtils.formatSecondsAsDate(seconds));
                presenter.setStartTime(seconds);
                break;
            case 1:
                time = getResources().getString(R.string.baby_current_time_with_holder,
                        DateUtils.formatSecondsAsDate(seconds));
                break;
            case 2:
                time = getResources().getString(R.string.baby_custom_time_with_holder,
                        DateUtils.formatSecondsAsDate(seconds));
                presenter.setEndTime(seconds);
                break;
            case 4:
                time = getResources().getString(R.string.baby_create_time_with_holder,
                        DateUtils.formatSecondsAsDate(seconds));
                presenter.setCreateTime(seconds);
                break;
        }

        mTvShootTime.setText(time);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource follows the mode; onMenuItemSelected handles both the same way.
        if (TextUtils.isEmpty(articleId)) { // 新发布
            getMenuInflater().inflate(R.menu.baby_menu_publish, menu);
        } else {
            getMenuInflater().inflate(R.menu.baby_menu_confirm, menu);
        }

        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_confirm) { // 编辑模式
            publishRecord();
        } else if (itemId == R.id.menu_publish) { // 新建模式
            publishRecord();
        }
        super.onMenuItemSelected(item);
    }

    private void publishRecord() {
        final String plainText = mEditRecordInfo.getText().toString().trim();
        // 1 is text only, 2 images and 3 video. Text only needs text; media may be sent without
        // text after a confirmation.
        final int mediaType = getPublishMediaType();

        switch (getPublishMediaType()) {
            case 1:
                checkTextAndPublish(plainText, mediaType);
                break;
            case 2:
            case 3:
                confirmAndPublish(plainText, mediaType);
                break;
        }
    }

    // 获取发布图片或视频。
    private int getPublishMediaType() {
        // The first item decides: AlbumFile type 1 maps to 2 (images) and type 2 to 3 (video). An
        // empty list or another type means 1. These match the media types read back in
        // showArticleDetail.
        final ArrayList<AlbumFile> list = presenter.getPhotos();
        if (!list.isEmpty()) {
            if (list.get(0).getMediaType() == 1) {
                return 2;
            } else if (list.get(0).getMediaType() == 2) {
                return 3;
            }
        }

        return 1;
    }

    // 检查文本
    private void checkTextAndPublish(String plainText, int mediaType) {
        // A text-only record with blank text (after trim) shows a warning and is not submitted.
        if (TextUtils.isEmpty(plainText)) {
            showToastRes(R.string.baby_publish_plain_empty_warning);
        } else {
            submitRecord(plainText, mediaType);
        }
    }

    /**
     * 检查文本
     * 无配文提醒
     */
    private void confirmAndPublish(final String plainText, final int mediaType) {
        // With empty text the dialog's confirm button submits anyway, and the other button just
        // closes the dialog so the user can write.
        if (TextUtils.isEmpty(plainText)) {
            AlertDialog.newBuilder(this).setCancelable(true)
                    .setTitle(R.string.baby_publish_without_plain)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitRecord(plainText, mediaType);
                        }
                    })
                    .setNegativeButton(R.string.baby_publish_write, null)
                    .show();
        } else {
            submitRecord(plainText, mediaType);
        }
    }

    private void submitRecord(String plainText, int mediaType) {
        // 选中的宝宝 id 列表
        StringBuilder builderBabyId = new StringBuilder();
        // New record: joins the ids of the selected babies. Edit mode reuses the ids stored from
        // the article by showArticleDetail.
        if (TextUtils.isEmpty(articleId)) {
            for (int i = 0; i < babyChooseAdapter.getBabys().size(); i++) {
                if (babyChooseAdapter.getBabys().get(i).isSelect()) {
                    builderBabyId.append(babyChooseAdapter.getBabys().get(i).getId());
                    builderBabyId.append(",");
                }
            }
            // Removes the trailing comma. Example: babies A (selected), B and C (selected) build
            // "A,C,", which becomes "A,C".
            if (builderBabyId.toString().length() > 1 &&
                    TextUtils.equals(",", builderBabyId.toString().substring(builderBabyId.toString().length() - 1))) {
                builderBabyId.deleteCharAt(builderBabyId.toString().length() - 1);
            }
            // If babies are listed but none is selected, the user is warned and nothing is sent.
            // An empty baby list passes with an empty id string.
            if (babyChooseAdapter.getBabys().size() != 0 && TextUtils.isEmpty(builderBabyId.toString())) {
                showToastRes(R.string.baby_please_choose_one_at_least);
                return;
            }
        } else {
            builderBabyId.append(presenter.getBabyUserIds());
        }

        // 可见范围
        StringBuilder builderViewingLimits = new StringBuilder();
        // Step 0 gives "ALL,0". Step 1 gives "ONLYSELF," then the current user id (if not the
        // admin) and the admin id. Step 2 gives "CHOOSE," then the same ids followed by each
        // relative's relationId. Example: admin posting with relatives r1 and r2 gives
        // "CHOOSE,admin,r1,r2".
        switch (presenter.getCurrentStep()) {
            case 0:
                builderViewingLimits.append("ALL");
                builderViewingLimits.append(",");
                builderViewingLimits.append(0);

                break;
            case 1:
                builderViewingLimits.append("ONLYSELF");
                builderViewingLimits.append(",");
                if (!TextUtils.equals(CurrentUser.getUserId(), adminUserId)) {
                    builderViewingLimits.append(CurrentUser.getUserId());
                    builderViewingLimits.append(",");
                }
                builderViewingLimits.append(adminUserId);

                break;
            case 2:
                builderViewingLimits.append("CHOOSE");
                builderViewingLimits.append(",");
                if (!TextUtils.equals(CurrentUser.getUserId(), adminUserId)) {
                    builderViewingLimits.append(CurrentUser.getUserId());
                    builderViewingLimits.append(",");
                }
                builderViewingLimits.append(adminUserId);
                builderViewingLimits.append(",");
                for (int i = 0; i < presenter.getRelatives().size(); i++) {
                    builderViewingLimits.append(presenter.getRelatives().get(i).getRelationId());
                    if (i != presenter.getRelatives().size() - 1) {
                        builderViewingLimits.append(",");
                    }
                }
                break;
        }

        // Time follows the mode set by setShootTime. Mode 1 reads the clock now, so the sent time
        // is the moment of publishing. An unknown mode sends 0.
        long seconds = 0;
        int maxCount = presenter.getMaxCount();
        switch (maxCount) {
            case 0:
                seconds = presenter.getStartTime();
                break;
            case 1:
                seconds = DateUtils.divideBy(System.currentTimeMillis(), 1000);
                break;
            case 2:
                seconds = presenter.getEndTime();
                break;
            case 4:
                seconds = presenter.getCreateTime();
                break;
        }

        RecordPublish record = new RecordPublish();
        // An ordinary record is built when the milestone label still shows the default text and no
        // milestone name is set; any milestone makes it a "first time" record.
        if (TextUtils.equals(getResources().getString(R.string.baby_first_time), mTvFirstTime.getText().toString()) && TextUtils.isEmpty(presenter.getExtraInfo())) {
            // Location is sent only if the switch is on and the label no longer shows "locating".
            // Otherwise the address is empty and the coordinates are 0.
            String location = (mSwitchActive.isChecked() && !TextUtils.equals(mTvLocation.getText().toString(), getResources().getString(R.string.baby_location_ing))) ? presenter.getLocation().getAddress() : "";
            double lng = (mSwitchActive.isChecked() && !TextUtils.equals(mTvLocation.getText().toString(), getResources().getString(R.string.baby_location_ing))) ? presenter.getLocation().getLongitude() : 0;
            double lat = (mSwitchActive.isChecked() && !TextUtils.equals(mTvLocation.getText().toString(), getResources().getString(R.string.baby_location_ing))) ? presenter.getLocation().getLatitude() : 0;

            record.setFirst(false);
            record.setArticleId(articleId);
            record.setAdminUserId(adminUserId);
            record.setBabyUserId(babyUserId);
            record.setBabyUserIds(builderBabyId.toString());
            record.setArticleType(1);
            record.setPlainText(plainText);
            record.setMediaType(mediaType);
            record.setMediaListJson(getMediaListJson());
            record.setViewingLimits(builderViewingLimits.toString());
            record.setWriteTime(seconds);
            record.setLocation(location);
            record.setLng(lng);
            record.setLat(lat);
        } else {
            // A new milestone sends the id of the one chosen ("cancel" while none is); an edit
            // sends the label stored from the loaded article.
            String label = TextUtils.isEmpty(articleId) ? presenter.getDismissLabel() : presenter.getCancelLabel();
            String location = (mSwitchActive.isChecked() && !TextUtils.equals(mTvLocation.getText().toString(), getResources().getString(R.string.baby_location_ing))) ? presenter.getLocation().getAddress() : "";
            double lng = (mSwitchActive.isChecked() && !TextUtils.equals(mTvLocation.getText().toString(), getResources().getString(R.string.baby_location_ing))) ? presenter.getLocation().getLongitude() : 0;
            double lat = (mSwitchActive.isChecked() && !TextUtils.equals(mTvLocation.getText().toString(), getResources().getString(R.string.baby_location_ing))) ? presenter.getLocation().getLatitude() : 0;

            record.setFirst(true);
            record.setArticleId(articleId);
            record.setEventId(label);
            record.setName(presenter.getExtraInfo());
            record.setBabyUserId(babyUserId);
            record.setBabyUserIds(builderBabyId.toString());
            record.setMediaType(mediaType);
            record.setMediaListJson(getMediaListJson());
            record.setPlainText(plainText);
            record.setViewingLimits(builderViewingLimits.toString());
            record.setWriteTime(seconds);
            record.setLocation(location);
            record.setLng(lng);
            record.setLat(lat);
            record.setFirstText(presenter.getExtraInfo());
            record.setFirstLogo(presenter.getSourceTitle());

            // Only a newly published milestone reports RESULT_OK to the caller.
            if (TextUtils.isEmpty(articleId)) { // 新发布
                setResult(Activity.RESULT_OK);
            }
        }

        // Hands the record to the shared PublishManager and closes at once; sending is not awaited
        // here.
        PublishManager.getInstance().submit(record);
        finish();
    }

    private String getMediaListJson() {
        List<MediaFile> mediaFiles = new ArrayList<>();

        ArrayList<AlbumFile> list = presenter.getPhotos();
        // Images give entries with only a file path; videos also carry the thumbnail as preview
        // path and the video flag. Other types are skipped, and an empty list serializes to an
        // empty JSON array.
        if (list.size() > 0) {
            for (AlbumFile albumFile : list) {
                if (albumFile.getMediaType() == 1) {
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setFilePath(albumFile.getPath());
                    mediaFiles.add(mediaFile);
                } else if (albumFile.getMediaType() == 2) {
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setPreviewPath(albumFile.getThumbPath());
                    mediaFile.setFilePath(albumFile.getPath());
                    mediaFile.setVideo(true);

                    mediaFiles.add(mediaFile);
                }
            }
        }

        return JSON.toJSONString(mediaFiles);
    }

    @Override
    public void showArticleDetail(BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity) {
        // A milestone on the article fills the cancel label, name and picture, which submitRecord
        // uses to rebuild it as a milestone.
        if (!TextUtils.isEmpty(entity.getFirstEventName())) {
            presenter.setCancelLabel(entity.getFirstEventId());
            presenter.setExtraInfo(entity.getFirstEventName());
            presenter.setSourceTitle(entity.getFirstEventPicUrl());
        }

        // Stored for submitRecord, which in edit mode sends these ids instead of reading the
        // hidden chooser.
        presenter.setBabyUserIds(entity.getBabyUserIds());

        if (!TextUtils.isEmpty(entity.getPlainText())) {
            mEditRecordInfo.setText(entity.getPlainText());
            mEditRecordInfo.setSelection(entity.getPlainText().length());
        }

        // Coordinates of 0,0 with no address mean the article had no location, so the switch is
        // turned off. Otherwise the stored place is restored and shown as active.
        if ((entity.getLat() == 0 && entity.getLng() == 0) && TextUtils.isEmpty(entity.getLocation())) {
            mSwitchActive.setChecked(false);
        } else {
            MMLatLng map = new MMLatLng();
            map.setLatitude(entity.getLat());
            map.setLongitude(entity.getLng());
            map.setAddress(entity.getLocation());
            presenter.setLocation(map);

            mTvLocation.setText(presenter.getLocation().getAddress());
            mTvLocation.setTextColor(ContextCompat.getColor(this,
                    R.color.fontColorNormal));
            mIvLocation.setImageResource(R.drawable.baby_location_light);
        }

        String mediaUrls = entity.getMediaContent();
        List<AlbumFile> album = new ArrayList<>();
        if (!TextUtils.isEmpty(mediaUrls)) {
            // For image articles (type 2), each comma-separated entry becomes an image item; its
            // path is set only for network URLs.
            String[] mediaList = mediaUrls.split(","); // 图片以逗号相隔
            for (String media : mediaList) {
                AlbumFile albumFile = new AlbumFile();

                if (entity.getMediaType() == 2) {
                    if (URLUtil.isNetworkUrl(media)) {
                        albumFile.setMediaType(1);
                        albumFile.setPath(media);
                    }
                } else if (entity.getMediaType() == 3) {
                    // A video entry is "thumbUrl;videoUrl". Both must be network URLs to be
                    // copied, but the item is marked as a video either way.
                    String[] videoes = media.split(";");
                    if (videoes.length > 1) {
                        if (URLUtil.isNetworkUrl(videoes[0]) && URLUtil.isNetworkUrl(videoes[1])) {
                            albumFile.setThumbPath(videoes[0]);
                            albumFile.setPath(videoes[1]);
                        }
                    }

                    albumFile.setMediaType(2);
                }

                album.add(albumFile);
            }
        }

        // Edit mode starts in create-time mode, so an untouched article keeps its original write
        // time.
        setShootTime(entity.getWriteTime(), 4);
        presenter.addPhotos(album);
        recordListAdapter.setPhotos(album);

        // Only "ONLYSELF" is detected; any other visibility string loads as step 0, all relatives.
        if (entity.getViewingLimits().contains("ONLYSELF")) { // 只有自己
            presenter.setCurrentStep(1);
            mTvVisualRange.setText(getResources().getString(R.string.baby_only_self));
        } else {
            presenter.setCurrentStep(0);
            mTvVisualRange.setText(getResources().getString(R.string.baby_all_relatives));
        }
    }

    @Override
    public void showSubmitResult(BabyCommonResponseEntity response) {
        // Sends the baby id and the deleted article id in a BabyDeleteRecordEvent through
        // org.greenrobot.eventbus, then shows a toast and closes.
        BabyDeleteRecordEvent downloadCompletedEvent = new BabyDeleteRecordEvent();
        downloadCompletedEvent.setBabyUserId(babyUserId);
        downloadCompletedEvent.setArticleId(response.getArticleId());
        EventBus.getDefault().post(downloadCompletedEvent);
        showToastRes(R.string.baby_delete_success);
        finish();
    }

    @Override
    public void showBabyList(List<BabyMainIndexEntity.BabysEntity> babys) {
        // Pre-selects the first baby whose id equals babyUserId, so the launching baby is already
        // ticked in a new record.
        for (BabyMainIndexEntity.BabysEntity babysEntity : babys) {
            if (TextUtils.equals(babysEntity.getId(), babyUserId)) {
                babysEntity.setSelect(true);
                break;
            }
        }
        babyChooseAdapter.setBabys(babys);
    }

    @Override
    protected void onDestroy() {
        // Closes the tip, releases the presenter and stops locating before unbinding views, so no
        // callback writes to unbound views.
        super.onDestroy();
        hideShootTimeTip();
        presenter.onDestroy();
        stopLocation();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRvBabyList, message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setViewTextRes(mRvBabyList, messageRes);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
