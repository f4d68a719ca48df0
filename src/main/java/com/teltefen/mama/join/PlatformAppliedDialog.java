/*
 * Wraps a dialog that cannot be cancelled and holds four buttons from one layout: phone, bdt,
 * store and cancel. Callers attach a listener to each button through chainable setters and then
 * call show. The only way to close the dialog is dismiss, so the cancel listener usually needs to
 * call it.
 */
package com.teltefen.mama.join;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.R;

public class PlatformAppliedDialog {

    private AlertDialog dialog;
    private Context mContext;

    private Button storeButton;
    private Button bdtButton;
    private Button phoneButton;
    private Button cancelButton;

    public PlatformAppliedDialog(Context context) {
        this.mContext = context;

        // Inflated without a parent, because the dialog takes the view as its content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_join_platform_applied, null);
        // Being non-cancelable means the back key and touches outside the dialog leave it open.
        dialog = AlertDialog.newBuilder(context)
                .setCancelable(false)
                .setView(view)
                .create();

        phoneButton = view.findViewById(R.id.btn_phone);
        bdtButton = view.findViewById(R.id.btn_bdt);
        storeButton = view.findViewById(R.id.btn_store);
        cancelButton = view.findViewById(R.id.btn_cancel);
    }

    /**
     * Each setter returns this, so the setters can be chained before show.
     */
    public PlatformAppliedDialog setPhoneClickListener(View.OnClickListener listener) {
        phoneButton.setOnClickListener(listener);
        return this;
    }

    public PlatformAppliedDialog setBdtClickListener(View.OnClickListener listener) {
        bdtButton.setOnClickListener(listener);
        return this;
    }

    public PlatformAppliedDialog setStoreClickListener(View.OnClickListener listener) {
        storeButton.setOnClickListener(listener);
        return this;
    }

    public PlatformAppliedDialog setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
