/*
 * Runs the form for joining the platform. It gathers the applicant's name, the store name, a store
 * type, an address, a map location, a logo image and two grids of images, and it hands each value
 * to a JoinContract.Presenter. The presenter talks back to this activity through the
 * JoinContract.View2 methods. onCreate binds the views, creates a StoreJoinPresenter and wires the
 * widgets before it makes its first presenter calls. Picks made on other screens return through
 * onActivityResult under request codes 1 to 5. The status code in showMessageAt decides which
 * dialog appears and whether the screen finishes.
 */
package com.teltefen.mama.join;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.PhoneDialer;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.widget.DropDownPopup;
import com.teltefen.mama.store.entity.StoreCategory;
import com.teltefen.mama.widget.category.CategoryChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台入驻
 */
public class PlatformActivity extends BaseActivity implements JoinContract.View2 {

    /**
     * These views are assigned by PlatformActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are set back to null by unbind in onDestroy. They can only be used
     * between those two calls.
     */
    @BindView(R.id.text_input_layout_user_name)
    TextInputLayout mInputUserName;
    @BindView(R.id.edit_user_name)
    EditText mEdtUserName;
    @BindView(R.id.text_input_layout_store_name)
    TextInputLayout mInputStoreName;
    @BindView(R.id.edit_store_name)
    EditText mEdtStoreName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_store_type)
    TextView mTvStoreType;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_store_location)
    TextView mTvStoreLocation;
    @BindView(R.id.iv_store_logo)
    ImageView mIvStoreLogo;
    @BindView(R.id.recycler_view_environment)
    RecyclerView mRvEnvironment;
    @BindView(R.id.recycler_view_verify)
    RecyclerView mRvVerify;

    /**
     * Adapter of the mRvEnvironment grid. Its callbacks are the three environment listeners below,
     * and showEnvironmentPics, refreshEnvironmentPics and onEnvironmentPicRemoved update it.
     */
    private PlatformImageAdapter environmentAdapter;

    /**
     * Adapter of the mRvVerify grid. Its callbacks are the three verify listeners below, and
     * showLicensePics, refreshLicensePics and onLicensePicRemoved update it.
     */
    private PlatformImageAdapter verifyAdapter;

    /**
     * Stays null until showCategories builds it, and is reused after that. While it is null,
     * tapping the store type row calls presenter.loadCategories instead of opening a popup.
     */
    private DropDownPopup storeTypeDialog;

    private Unbinder unbinder;
    /**
     * Created in onCreate before initViews. Every listener below dereferences it, so none of them
     * may fire earlier.
     */
    private JoinContract.Presenter presenter;

    /**
     * Registered as the environment adapter's image click listener. It forwards the tapped
     * position to the presenter unchanged.
     */
    private OnItemClickListener environmentItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.onEnvironmentPicSelected(position);
        }
    };

    /**
     * Registered through setDeleteListener, not as a long-click handler. The position goes to
     * presenter.onLicensePicRemovedIndex.
     */
    private OnItemClickListener environmentItemLongClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.removeEnvironmentPic(position);
        }
    };

    /**
     * Fires when the add tile of the environment grid is tapped. It carries no position.
     */
    private View.OnClickListener environmentAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.pickEnvironmentPics();
        }
    };

    /**
     * Image click listener of the verify grid. It passes the position on as it is.
     */
    private OnItemClickListener verifyItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.onLicensePicSelected(position);
        }
    };

    /**
     * Registered through the verify adapter's setDeleteListener, and it hands the position to
     * presenter.showIndex.
     */
    private OnItemClickListener verifyItemLongClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.removeLicensePic(position);
        }
    };

    /**
     * Add tile listener of the verify grid, which calls presenter.hidePickerLoading.
     */
    private View.OnClickListener verifyAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.pickLicensePics();
        }
    };

    /**
     * The order matters. The layout must exist before ButterKnife.bind so the bound fields
     * resolve, and the presenter must exist before initViews hands out listeners that call it. The
     * two presenter calls run last, once every view can take a callback.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_join_platform);

        unbinder = ButterKnife.bind(this);
        presenter = new StoreJoinPresenter(this);

        initViews();

        presenter.showUploadedPics();
        presenter.checkShopStatus();
    }

    /**
     * Runs once per onCreate. Typing clears a shown error, the store name field shows a hint
     * tooltip while it has focus, and each image grid gets three columns, equal spacing and its
     * own listener set.
     */
    private void initViews() {
        // 初始化入驻人姓名
        mEdtUserName.addTextChangedListener(new SimpleTextWatcher() {
            // Any edit hides the error that onShopOwnerEmpty put on this field, so the message
            // goes away as soon as the user starts to correct it.
            @Override
            public void afterTextChanged(Editable s) {
                mInputUserName.setErrorEnabled(false);
            }
        });

        // 初始化店铺名称
        mEdtStoreName.addTextChangedListener(new SimpleTextWatcher() {
            // Clears the error set by onShopNameEmpty on the first edit of the store name.
            @Override
            public void afterTextChanged(Editable s) {
                mInputStoreName.setErrorEnabled(false);
            }
        });

        mEdtStoreName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Holds the tooltip now shown for the store name, or null when none is shown. It is
            // kept so that the next focus change can close it.
            private ViewTooltip.TooltipView tooltip;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closing any earlier tooltip first keeps at most one open, even when focus
                // returns again and again.
                if (hasFocus) {
                    dismissTooltip();

                    // Built on the focused view with the colorAccent and fontColorWhite colours
                    // and the store name hint text. The result is stored so that dismissTooltip
                    // can close it.
                    tooltip = ViewTooltip.on(v)
                            .color(ContextCompat.getColor(PlatformActivity.this, R.color.colorAccent))
                            .textColor(ContextCompat.getColor(PlatformActivity.this, R.color.fontColorWhite))
                            .text(getString(R.string.app_join_platform_store_name_hint))
                            .autoHide(true, 3000L)
                            .align(ViewTooltip.ALIGN.START)
                            .position(ViewTooltip.Position.TOP)
                            .show();
                } else {
                    dismissTooltip();
                }
            }

            // Does nothing when no tooltip is open, so both focus branches can call it without
            // checking.
            private void dismissTooltip() {
                if (tooltip != null) {
                    tooltip.close();
                    tooltip = null;
                }
            }
        });

        // 初始化列表样式
        int horizontalSpacing = ScreenUtil.dp2px(10.0F);
        // Both gaps are 10dp converted to pixels for the screen density. The two grids share them,
        // so their spacing matches.
        int verticalSpacing = ScreenUtil.dp2px(10.0F);

        // 店铺环境图片
        mRvEnvironment.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRvEnvironment.addItemDecoration(new DefaultItemDecoration(0, horizontalSpacing, verticalSpacing, -1));

        // A fresh adapter per grid keeps each grid's image list and listeners apart, even though
        // both use PlatformImageAdapter.
        environmentAdapter = new PlatformImageAdapter(this);
        environmentAdapter.setImageClickListener(environmentItemClickListener);
        environmentAdapter.setDeleteListener(environmentItemLongClickListener);
        environmentAdapter.setAddClickListener(environmentAddClickListener);
        mRvEnvironment.setAdapter(environmentAdapter);

        // 选择经营资质
        mRvVerify.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        mRvVerify.addItemDecoration(new DefaultItemDecoration(0, horizontalSpacing, verticalSpacing, -1));

        verifyAdapter = new PlatformImageAdapter(this);
        verifyAdapter.setImageClickListener(verifyItemClickListener);
        verifyAdapter.setDeleteListener(verifyItemLongClickListener);
        verifyAdapter.setAddClickListener(verifyAddClickListener);
        mRvVerify.setAdapter(verifyAdapter);
    }

    /**
     * Loads the uploaded logo into the store logo view, with default_failed_image while it loads
     * and when it fails.
     */
    @Override
    public void showLogo(String filePath) {
        Glide.with(this)
                .load(filePath)
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .dontAnimate()
                .into(mIvStoreLogo);
    }

    @Override
    public void showEnvironmentPics(List<String> photoList) {
        // Hands the list to the environment adapter. The redraw is triggered through
        // refreshEnvironmentPics or onEnvironmentPicRemoved.
        environmentAdapter.setImages(photoList);
    }

    @Override
    public void refreshEnvironmentPics() {
        // Redraws every environment tile. When a single tile was removed, onEnvironmentPicRemoved updates only
        // that position instead.
        environmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnvironmentPicRemoved(int index) {
        // As with RecyclerView.notifyItemRemoved, index must be the position the item had before
        // it was removed from the adapter's list.
        environmentAdapter.notifyItemRemoved(index);
    }

    @Override
    public void showLicensePics(List<String> licenseList) {
        // Same as showEnvironmentPics, but for the verify grid.
        verifyAdapter.setImages(licenseList);
    }

    @Override
    public void refreshLicensePics() {
        verifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLicensePicRemoved(int index) {
        // The index follows the same pre-removal rule as onEnvironmentPicRemoved.
        verifyAdapter.notifyItemRemoved(index);
    }

    /**
     * Receives clicks from the four rows wired in PlatformActivity_ViewBinding and tells them
     * apart by view id. The keyboard is hidden first because every branch opens a popup, a dialog
     * or another screen.
     */
    @OnClick
    void onViewClick(View v) {
        SystemUtil.hideKeyboard(this);
        switch (v.getId()) {
            // The logo row does nothing here directly; the presenter decides what follows through
            // pickLogo.
            case R.id.layout_store_logo: {
                presenter.pickLogo();
                break;
            }
            case R.id.layout_store_type: {
                // The first tap goes to the presenter while no popup exists. Later taps reopen the
                // popup that showCategories built, under the store type text.
                if (storeTypeDialog == null) {
                    presenter.loadCategories();
                } else {
                    storeTypeDialog.showAsDropDown(mTvStoreType);
                }
                break;
            }
            case R.id.layout_store_address: {
                // Opens the address details route with request code 1, and its result arrives in
                // case 1 of onActivityResult.
                ARouter.getInstance()
                        .build("/app/address/details")
                        .navigation(this, 1);
                break;
            }
            case R.id.layout_store_location: {
                // Request code 2; the picked location is handled in case 2.
                ARouter.getInstance()
                        .build("/app/address/location/select")
                        .navigation(this, 2);
                break;
            }
        }
    }

    @Override
    public void onLogoPicked(String title) {
        // The 3 passed here matches case 3 of onActivityResult, where Durban.parseResult reads the
        // picked paths.
        Durban.with(this)
                .requestCode(3)
                .compressFormat(0)
                .inputImagePaths(title)
                .aspectRatio(1.0F, 1.0F)
                .maxWidthHeight(500, 500)
                .start();
    }

    @Override
    public void onEnvironmentPicsPicked(ArrayList<String> imageList) {
        // The 4 matches case 4, whose parsed list goes to presenter.uploadEnvironmentPics.
        Durban.with(this)
                .requestCode(4)
                .compressFormat(0)
                .inputImagePaths(imageList)
                .aspectRatio(1.0F, 1.0F)
                .maxWidthHeight(500, 500)
                .start();
    }

    @Override
    public void onLicensePicsPicked(ArrayList<String> authorityList) {
        // The 5 matches case 5, whose parsed list goes to presenter.uploadLicensePics.
        Durban.with(this)
                .requestCode(5)
                .compressFormat(0)
                .inputImagePaths(authorityList)
                .aspectRatio(1.0F, 1.0F)
                .maxWidthHeight(500, 500)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code belongs to exactly one launcher above. Every branch acts only on
        // RESULT_OK, so a cancelled pick leaves the form untouched.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    ArrayList<Area> areaList = data.getParcelableArrayListExtra("KEY_OUTPUT_ADDRESS_AREA_LIST");
                    String address = data.getStringExtra("KEY_INPUT_STRING");
                    // The presenter gets the raw list and text before the label is built.
                    presenter.setAddress(areaList, address);
                    // The label is the area names joined with no separator, then the typed
                    // address. For example, areas "A" and "B" with address "12 Road" give "AB12
                    // Road". With an empty area list the label keeps its old text.
                    if (areaList.size() > 0) {
                        StringBuilder text = new StringBuilder();
                        for (Area area : areaList) {
                            text.append(area.getName());
                        }
                        mTvStoreAddress.setText(text.append(address).toString());
                    }
                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK) {
                    MMLatLng location = data.getParcelableExtra("KEY_LOCATION");
                    presenter.setLocation(location);
                    // The label shows the address held by the returned location, not its
                    // coordinates.
                    mTvStoreLocation.setText(location.getAddress());
                }
                break;
            }
            case 3: {
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imageList = Durban.parseResult(data);
                    // Only the first returned path becomes the logo, even if several come back.
                    presenter.uploadLogo(imageList.get(0));
                }
                break;
            }
            case 4: {
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imageList = Durban.parseResult(data);
                    presenter.uploadEnvironmentPics(imageList);
                }
                break;
            }
            case 5: {
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imageList = Durban.parseResult(data);
                    presenter.uploadLicensePics(imageList);
                }
                break;
            }
        }
    }

    /**
     * Maps the presenter's status code to a dialog for 0, 10, 20 or 30, and shows nothing for any
     * other code. storeId is used only by the store button of the code 10 dialog.
     */
    @Override
    public void showShopStatus(int code, final String storeId) {
        switch (code) {
            case 0: {
                // Code 0: confirming closes the screen.
                showConfirm(R.string.title_dialog, R.string.app_join_platform_status_applied, new OnDialogClickListener() {
                    @Override
                    public void onSelect(int which) {
                        finish();
                    }
                });
                break;
            }
            case 10: {
                // Code 10: every button dismisses the dialog. All of them except the phone button
                // also finish the activity.
                final PlatformAppliedDialog dialog = new PlatformAppliedDialog(this);
                dialog.setPhoneClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callCustomerService();
                        dialog.dismiss();
                    }
                }).setBdtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the bdt route without waiting for a result.
                        ARouter.getInstance()
                                .build("/app/join/bdt")
                                .navigation();
                        dialog.dismiss();
                        finish();
                    }
                }).setStoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the store details with this storeId under KEY_INPUT_STORE_ID.
                        ARouter.getInstance()
                                .build("/app/store/details")
                                .withString("KEY_INPUT_STORE_ID", storeId)
                                .navigation();
                        dialog.dismiss();
                        finish();
                    }
                }).setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
                break;
            }
            case 20: {
                // Code 20: confirming does nothing, so the form stays open.
                showConfirm(R.string.title_dialog, R.string.app_join_platform_status_applied_refuse, new OnDialogClickListener() {
                    @Override
                    public void onSelect(int which) {

                    }
                });
                break;
            }
            case 30: {
                // Code 30: one button calls customer service and leaves the screen open, while
                // cancel finishes it.
                AlertDialog.newBuilder(this)
                        .setCancelable(false)
                        .setTitle(R.string.title_dialog)
                        .setMessage(R.string.app_join_platform_status_applied_close)
                        .setNeutralButton(R.string.app_join_platform_call_phone, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callCustomerService();
                            }
                        }).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
                break;
            }
        }
    }

    /**
     * Asks for CALL_PHONE first. The first Action dials the fixed customer service number, and the
     * second shows the app_permission_phone_failed notice without leaving the screen.
     */
    private void callCustomerService() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        PhoneDialer.callPhone(PlatformActivity.this, "4000000000");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showConfirm(R.string.title_dialog, R.string.app_permission_phone_failed, new OnDialogClickListener() {
                            @Override
                            public void onSelect(int which) {

                            }
                        });
                    }
                })
                .start();
    }

    /**
     * Shows the status_null message. Cancel closes the screen, and retry repeats
     * presenter.checkShopStatus, the same call onCreate makes.
     */
    @Override
    public void onShopStatusFailed() {
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_join_platform_status_null)
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.app_join_platform_phone_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.checkShopStatus();
                    }
                })
                .show();
    }

    /**
     * Shows the phone_null message. Cancel finishes, and retry calls presenter.loadMobile
     * again.
     */
    @Override
    public void onMobileFailed() {
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_join_platform_phone_null)
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton(R.string.app_join_platform_phone_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.loadMobile();
            }
        })
                .show();
    }

    @Override
    public void showMobile(String phone) {
        mTvPhone.setText(phone);
    }

    /**
     * Puts the error on the user name field and opens the keyboard on it. The watcher from
     * initViews clears the error on the next edit.
     */
    @Override
    public void onShopOwnerEmpty() {
        SystemUtil.showKeyboard(mEdtUserName);
        mInputUserName.setError(getText(R.string.app_join_platform_user_name_null));
    }

    /**
     * Same as onShopOwnerEmpty, but for the store name field.
     */
    @Override
    public void onShopNameEmpty() {
        SystemUtil.showKeyboard(mEdtStoreName);
        mInputStoreName.setError(getText(R.string.app_join_platform_store_name_null));
    }

    /**
     * Builds the store type popup only on the first call. Once it exists, later calls do nothing,
     * so a new category list is never shown.
     */
    @Override
    public void showCategories(List<StoreCategory> categories) {
        if (storeTypeDialog == null) {
            final CategoryChecker<StoreCategory> categoryChecker = new CategoryChecker<>(this);
            storeTypeDialog = new DropDownPopup.Builder(this)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimBackground(false)
                    .setUseCustomBackground(true)
                    .setFocusable(true)
                    .setContentView(categoryChecker)
                    .build();

            categoryChecker.setCategories(categories);
            // Tapping the dimmed area closes the popup without a selection.
            categoryChecker.setDimClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeTypeDialog.dismiss();
                }
            });
            // Picking a category closes the popup, hands the category to the presenter and writes
            // its name into the store type row.
            categoryChecker.setCategoryClickListener(new CategoryChecker.CategoryClickListener<StoreCategory>() {
                @Override
                public void selectCategory(StoreCategory category) {
                    storeTypeDialog.dismiss();
                    presenter.setCategory(category);
                    mTvStoreType.setText(category.getName());
                }
            });
            // Shown as soon as it is built. Later taps reopen it from onViewClick.
            storeTypeDialog.showAsDropDown(mTvStoreType);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // A confirm on successful commit, which finishes the activity.
        showConfirm(R.string.title_dialog, R.string.app_join_platform_commit_succeed, new OnDialogClickListener() {
            @Override
            public void onSelect(int which) {
                finish();
            }
        });
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_join_platform_sure: {
                // Sends the current text of both fields. The other form values reached the
                // presenter earlier, as they were picked.
                presenter.submit(mEdtUserName.getText().toString(),
                        mEdtStoreName.getText().toString());
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu with the sure item visible.
        getMenuInflater().inflate(R.menu.app_menu_join_platform, menu);
        return true;
    }

    @Override
    public void showMessage(String address) {
        setViewText(mTvStoreAddress, address);
    }

    @Override
    public void showMessageRes(@StringRes int addressResId) {
        setViewTextRes(mTvStoreAddress, addressResId);
    }

    @Override
    protected void onDestroy() {
        // presenter.onDestroy runs before unbind, while the views are still bound. After unbind
        // the bound fields are null, so the presenter must not call back into this view.
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
