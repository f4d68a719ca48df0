/*
 * Form screen that either creates a new delivery address or edits an existing one, depending on
 * whether mAddress was filled from the launching intent before initViews runs. The area is picked
 * on a separate screen whose result replaces areaList and the area label. save() checks the text
 * fields in order, stops at the first failure and otherwise hands all values to the presenter. The
 * presenter reports back through onSuccess or the error methods, and onSuccess returns RESULT_OK
 * so the list screen reloads.
 */
package com.teltefen.mama.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.PhoneUtils;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.user.entity.Address;

import java.util.ArrayList;

public class AddressEditActivity extends BaseActivity implements AddressContract.EditView {
    // Fields
    @BindView(R.id.text_input_layout_user_name) TextInputLayout mInputUserName;
    @BindView(R.id.edit_user_name) EditText mEdtUserName;
    @BindView(R.id.text_input_layout_phone) TextInputLayout mInputPhone;
    @BindView(R.id.edit_user_phone) EditText mEdtPhone;
    @BindView(R.id.text_input_layout_zip_code) TextInputLayout mInputZipCode;
    @BindView(R.id.edit_zip_code) EditText mEdtZipCode;
    @BindView(R.id.tv_area) TextView mTvArea;
    @BindView(R.id.text_input_layout_address) TextInputLayout mInputAddress;
    @BindView(R.id.edit_address) EditText mEdtAddress;
    @BindView(R.id.switch_default) SwitchCompat mSwitchCompat;

    /**
     * Address being edited, read from the intent extra "KEY_INPUT_ADDRESS". Null means add mode,
     * which changes the title, the prefilling, the success toast and which presenter call save()
     * makes.
     */
    Address mAddress;

    private AddressContract.EditPresenter presenter;

    /**
     * Chosen areas, broadest first. In add mode it stays null until an area is picked, and save()
     * treats that as no area chosen.
     */
    private ArrayList<Area> areaList;

    private Unbinder binder;

    // Override Methods
    // Activity
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_address_edit);
        // Injection here sets mAddress from the intent (see the Autowired class), so it has to
        // come before initViews(), which reads mAddress to decide whether to prefill the form.
        ARouter.getInstance().inject(this);
        binder = ButterKnife.bind(this);

        presenter = new AddressEditPresenterImpl(this);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the area picker opened from onViewClick. A cancelled pick leaves the
        // previous area list and label untouched.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                areaList = data.getParcelableArrayListExtra("KEY_OUTPUT_ADDRESS_AREA_LIST");
                String areaName = "";
                // Names are joined with no separator, so areas named "A" and "B" give the label
                // "AB". The label is replaced only when the joined text is non-empty, but areaList
                // is always replaced.
                for(Area area: areaList) {
                    areaName += area.getName();
                }
                if(!TextUtils.isEmpty(areaName)) {
                    mTvArea.setText(areaName);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // After this, the bound view fields are released through the binder, so no callback may
        // touch the views any more.
        binder.unbind();
    }

    // View
    @Override
    public void onSuccess() {
        // The toast wording follows the mode: the edit message when mAddress is set, the add
        // message otherwise.
        if(mAddress != null) {
            showToastRes(R.string.app_hint_address_edit_succeed);
        }else{
            showToastRes(R.string.app_hint_address_add_succeed);
        }
        // RESULT_OK makes AddressListActivity reload its list, for both the add request (1) and
        // the edit request (2).
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorText(String errorText) {
        // Presenter errors are shown through setViewText anchored on the address field, not as a
        // TextInputLayout error.
        setViewText(mEdtAddress, errorText);
    }

    @Override
    public void showErrorRes(@StringRes int errorRes) {
        setViewTextRes(mEdtAddress, errorRes);
    }

    @Override
    public Context getContext() {
        return this;
    }

    // Methods
    private void initViews() {
        // Typing into the name or phone field clears any error that save() set on its layout, so
        // the message disappears as soon as the user edits.
        mEdtUserName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputUserName.setErrorEnabled(false);
            }
        });

        mEdtPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputPhone.setErrorEnabled(false);
            }
        });

        mEdtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Holds the hint tip that is currently shown, so a later focus change can close it.
            ViewTooltip.TooltipView areaTipPopup;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Any earlier tip is closed first, so focusing twice never leaves two tips
                    // open.
                    dismissTip();
                    // Builds a tip anchored to the focused field, using the accent and white
                    // colours and the add-address hint string.
                    areaTipPopup = ViewTooltip.on(v)
                            .color(ContextCompat.getColor(AddressEditActivity.this, R.color.colorAccent))
                            .textColor(ContextCompat.getColor(AddressEditActivity.this, R.color.fontColorWhite))
                            .text(getString(R.string.app_address_add_address_hint))
                            .autoHide(true, 3000)
                            .align(ViewTooltip.ALIGN.START)
                            .position(ViewTooltip.Position.TOP)
                            .show();
                }else{
                    dismissTip();
                }
            }

            // Closing the tip and nulling the reference means a second call does nothing.
            private void dismissTip() {
                if(areaTipPopup != null) {
                    areaTipPopup.close();
                    areaTipPopup = null;
                }
            }
        });

        // Edit mode prefills every field and rebuilds areaList. That way save() passes the area
        // check even if the user never reopens the picker.
        if(mAddress != null) {
            setTitle(R.string.app_title_activity_address_edit);
            areaList = new ArrayList<>();
            mEdtUserName.setText(mAddress.getUserName());
            mEdtPhone.setText(mAddress.getMobilePhone());
            mEdtZipCode.setText(mAddress.getZipCode());
            mTvArea.setText(mAddress.getAreaName());
            mEdtAddress.setText(mAddress.getAddress());
            mSwitchCompat.setChecked(mAddress.isDefault());

            // Setup area list.
            String[] areas = mAddress.getAreaName().split(" ");

            for (int i = 0; i < areas.length; i++) {
                String areaName = areas[i];
                Area area = new Area();
                area.setName(areaName);
                switch (i) {
                    case 0: {
                        area.setId(mAddress.getProvince());
                        break;
                    }
                    case 1: {
                        area.setId(mAddress.getCity());
                        break;
                    }
                    case 2: {
                        area.setId(mAddress.getDistrict());
                        break;
                    }
                    case 3: {
                        area.setId(mAddress.getStreet());
                        break;
                    }
                }
                areaList.add(area);
            }
        }
    }

    // Listener
    @OnClick({R.id.tv_area, R.id.btn_save})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area: {
                // The 1 passed here matches the request code that onActivityResult checks for the
                // area result.
                ARouter.getInstance().build("/app/address/select")
                        .navigation(this, 1);
                break;
            }
            case R.id.btn_save: {
                save();
                break;
            }
        }
    }

    /**
     * Checks run in order: name, phone present, phone format, area, address. The first failure
     * shows its message and returns without calling the presenter; for text fields it also raises
     * the keyboard on that field. Zip code is never checked and may be empty.
     */
    private void save() {
        String userName = mEdtUserName.getText().toString();
        String phone;
        String zipCode;
        String address;

        if(TextUtils.isEmpty(userName)) {
            mInputUserName.setError(getText(R.string.app_error_address_user_null));
            SystemUtil.showKeyboard(mEdtUserName);
            return;
        }

        phone = mEdtPhone.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            mInputPhone.setError(getText(R.string.app_error_mobile_phone_null));
            SystemUtil.showKeyboard(mEdtPhone);
            return;
        }

        if(!PhoneUtils.isMobilePhone(phone)) {
            mInputPhone.setError(getText(R.string.app_error_mobile_phone_error));
            SystemUtil.showKeyboard(mEdtPhone);
            return;
        }

        // The area has no input layout of its own, so its error is shown against the address
        // field. No keyboard is raised, since the area is picked on another screen.
        if(areaList == null) {
            setViewTextRes(mEdtAddress, R.string.app_error_address_area_null);
            return;
        }

        address = mEdtAddress.getText().toString();
        if(TextUtils.isEmpty(address)) {
            mInputAddress.setError(getText(R.string.app_error_address_address_null));
            SystemUtil.showKeyboard(mEdtAddress);
            return;
        }

        zipCode = mEdtZipCode.getText().toString();

        // Edit mode passes the existing id so the presenter updates that address instead of adding
        // one. The default-switch state is sent in both modes.
        if(mAddress != null) {
            presenter.updateAddress(mAddress.getId(), areaList, userName, phone, zipCode, address, mSwitchCompat.isChecked());
        }else{
            presenter.addAddress(areaList, userName, phone, zipCode, address, mSwitchCompat.isChecked());
        }
    }
}
