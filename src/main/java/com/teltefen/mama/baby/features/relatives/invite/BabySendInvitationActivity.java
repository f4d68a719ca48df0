/*
 * Shows the user's invite code, lets the user regenerate or copy it, and sends an invitation for a
 * phone number that is typed in or picked from contacts. onCreate binds the views, creates the
 * presenter and then asks it to load the code. The presenter answers through showInviteCode,
 * showError and showErrorRes. The two share icons check the phone field before passing the number
 * to the presenter. After READ_CONTACTS is granted, the contact picker's result fills that same
 * field through onActivityResult.
 */
package com.teltefen.mama.baby.features.relatives.invite;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.user.BabyNameFormatter;

import java.util.List;

public class BabySendInvitationActivity extends BaseActivity implements InvitationContract.View2 {

    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;

    @BindView(R.id.btn_rebuild)
    Button mBtnRebuild;

    @BindView(R.id.btn_copy)
    Button mBtnCopy;

    @BindView(R.id.edit_phone)
    TextInputEditText mEditPhone;
    @BindView(R.id.text_input_layout_phone)
    TextInputLayout mTextInputLayoutPhone;
    @BindView(R.id.iv_wechat_share)
    ImageView mIvWechatShare;
    @BindView(R.id.iv_qq_share)
    ImageView mIvQqShare;

    /**
     * Request code that marks the contact-pick result, so onActivityResult can tell it apart from
     * other results.
     */
    private final int pickRequestCode = 0;

    private InvitationPresenter presenter;
    /**
     * Package-private, unlike the other fields; set once in onCreate and used only by the copy
     * button.
     */
    ClipboardManager clipboardManager;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_send_invitation);
        // Must run before bindClickListeners, because the listeners are attached to these bound
        // fields and would throw NullPointerException on null views.
        unbinder = ButterKnife.bind(this);
        presenter = new InvitationPresenter(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        bindClickListeners();
        // Runs last, so the views and presenter exist when the asynchronous response calls
        // showInviteCode.
        presenter.loadInviteCode();

    }

    private void bindClickListeners() {
        mBtnRebuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.regenerateInviteCode();
            }
        });

        mBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is empty before the first load finishes or after it fails; in that case
                // a warning toast is shown and the clipboard is left unchanged.
                if (TextUtils.isEmpty(mTvInviteCode.getText().toString())) {
                    showToastRes(R.string.baby_invite_code_empty_warning);
                    return;
                }
                ClipData clipData = ClipData.newPlainText("code", mTvInviteCode.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                showToastRes(R.string.baby_invite_code_copy_success);
            }
        });

        mIvWechatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEditPhone.getText().toString();
                // Both share paths apply the same check, so an invalid number never starts the
                // presenter's profile request.
                if (!BabyNameFormatter.isPhoneNumber(phone)) {
                    showToastRes(R.string.baby_inout_error_phone_num_warning);
                    return;
                }
                presenter.sendInviteToWechat(phone);
            }
        });

        mIvQqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEditPhone.getText().toString();
                if (!BabyNameFormatter.isPhoneNumber(phone)) {
                    showToastRes(R.string.baby_inout_error_phone_num_warning);
                    return;
                }
                presenter.sendInviteToQq(phone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's request manager is released before the views are unbound.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String error) {
        // Server messages replace the rebuild button's label instead of being toasted; the label
        // keeps the error text until something sets it again.
        setViewText(mBtnRebuild, error);
    }

    @Override
    public void showErrorRes(@StringRes int error) {
        setViewTextRes(mBtnRebuild, error);
    }

    @Override
    public void showInviteCode(String inviteCode) {
        mTvInviteCode.setText(inviteCode);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.view_contact_list)
    public void chooseContactList() {
        // Asks for READ_CONTACTS at runtime through AndPermission: if granted, the contact picker
        // opens; if denied, the alert dialog is shown.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_CONTACTS)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        // The callback data is cast to the list of permissions; openContactPicker
                        // ignores it.
                        openContactPicker((List<String>) data);
                    }

                    public void openContactPicker(List<String> permissions) {
                        // ACTION_PICK on the contacts table returns the chosen contact's URI in
                        // the result intent's data, which readPhoneNumber then resolves.
                        Intent startPick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(startPick, pickRequestCode);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(Object data) {
                onContactPermissionDenied((List<String>) data);
            }

            public void onContactPermissionDenied(List<String> permissions) {
                showContactPermissionError();
            }
        }).start();
    }

    private void showContactPermissionError() {
        showAlert(R.string.title_dialog, R.string.baby_get_contact_pemmission_failed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled pick is dropped only because its result intent
        // is null.
        if (requestCode == pickRequestCode) {
            if (data == null) {
                return;
            }
            String phone = readPhoneNumber(data.getData());
            // A contact with no phone number, or a failed lookup, shows the same alert as a denied
            // permission.
            if (TextUtils.isEmpty(phone)) {
                showContactPermissionError();
            } else {
                mEditPhone.setText(phone);
            }
        }
    }

    /**
     * Resolves a picked contact URI in two queries: it reads the contact's _ID from the first row,
     * then queries the phone table filtered by CONTACT_ID and takes NUMBER from its first row
     * only. It returns null if either cursor is null or empty, or if any step throws; the
     * exception is printed.
     */
    private String readPhoneNumber(Uri uri) {
        String number = null;
        try {
            ContentResolver resolver = getContentResolver();
            Cursor nameCursor = resolver.query(uri, null, null, null, null);
            try {
                if (nameCursor != null && nameCursor.moveToFirst()) {
                    String contactId = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phoneCursor = resolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                            null,
                            null
                    );
                    try {
                        if (phoneCursor != null && phoneCursor.moveToFirst()) {
                            number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                    } finally {
                        if (phoneCursor != null) {
                            phoneCursor.close();
                        }
                    }
                }
            } finally {
                if (nameCursor != null) {
                    nameCursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }
}
