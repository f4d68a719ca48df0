/*
 * Shows a relative's permission as two radio buttons, add-record for role 2 and check for role 1,
 * and lets the user switch between them. ARouter copies the user id and role from the launching
 * intent. The presenter posts the new role, and on success toggleRole sets the stored role and
 * the buttons to the requested role and sets a result intent so the caller can read the new role. The radio buttons
 * themselves are unclickable: taps land on the surrounding rows, and a tap on the row that is
 * already checked sends nothing.
 */
package com.teltefen.mama.baby.features.relatives.info.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.BaseActivity;

/**
 * Description  :亲友权限.
 */

public class BabyPermissionActivity extends BaseActivity implements BabyPermissionContract.PermissionView {

    @BindView(R.id.radio_btn_add_record)
    AppCompatRadioButton mRadioBtnAddRecord;
    @BindView(R.id.radio_btn_check)
    AppCompatRadioButton mRadioBtnCheck;

    @BindView(R.id.linear_add_record)
    LinearLayout mLinearAddRecord;
    @BindView(R.id.linear_check)
    LinearLayout mLinearCheck;

    /**
     * Package-visible because the Autowired class writes it directly during inject.
     */
    String userId;
    /**
     * Role code: 2 means editable (add record) and 1 means view only. Any other value leaves both
     * buttons unchecked until toggleRole stores a requested role.
     */
    int roleId;

    private int requestedRoleId;

    private Unbinder mUnbinder;
    private PermissionPresenterImpl presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_permission);
        mUnbinder = ButterKnife.bind(this);
        // Injection must run before the presenter is built, because the presenter copies userId in
        // its constructor; building it first would hand it a null id.
        ARouter.getInstance().inject(this);

        presenter = new PermissionPresenterImpl(this, userId);
        refreshRoleButtons();
        setClickListeners();
    }

    private void refreshRoleButtons() {
        // Disabling clicks keeps the buttons from changing on their own, so the checked state
        // changes only here and in toggleRole, after the server has confirmed.
        mRadioBtnCheck.setClickable(false);
        mRadioBtnAddRecord.setClickable(false);

        if (roleId == 2) {
            //可编辑
            mRadioBtnCheck.setChecked(false);
            mRadioBtnAddRecord.setChecked(true);
        } else if (roleId == 1) {
            //可查看
            mRadioBtnCheck.setChecked(true);
            mRadioBtnAddRecord.setChecked(false);
        }
    }

    private void setClickListeners() {
        mLinearAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 2 is only requested when it is not already shown, so repeated taps on the
                // current row send no request.
                if (!mRadioBtnAddRecord.isChecked()) {
                    requestedRoleId = 2;
                    presenter.changeRole(2);
                }
            }
        });
        mLinearCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRadioBtnCheck.isChecked()) {
                    requestedRoleId = 1;
                    presenter.changeRole(1);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are stored under the keys that onRestoreInstanceState reads back. That
        // method runs after onCreate, so it redraws the buttons once the restored values
        // replace the injected ones.
        super.onSaveInstanceState(outState);
        outState.putString("user_id", userId);
        outState.putInt("role_id", roleId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        userId = savedInstanceState.getString("user_id");
        roleId = savedInstanceState.getInt("role_id");
        refreshRoleButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter releases its request manager before unbind clears the view fields.
        presenter.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        // Both message overloads anchor their text to the add-record row through the base class
        // helpers.
        setViewText(mLinearAddRecord, message);
    }

    @Override
    public void showMessage(@StringRes int message) {
        setViewTextRes(mLinearAddRecord, message);
    }

    @Override
    public void toggleRole() {
        // Worked example: a request for 1 sets roleId 1, so check is checked and add-record is
        // cleared; a request for 2 sets roleId 2 with the buttons the other way round.
        if (requestedRoleId == 1) {
            roleId = 1;
            mRadioBtnCheck.setChecked(true);
            mRadioBtnAddRecord.setChecked(false);
        } else if (requestedRoleId == 2) {
            roleId = 2;
            mRadioBtnCheck.setChecked(false);
            mRadioBtnAddRecord.setChecked(true);
        }
        // The new role goes back under "parameter_key". setResult only records it and the activity
        // stays open, so further toggles overwrite the result.
        Intent intent = new Intent();
        intent.putExtra("parameter_key", roleId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
