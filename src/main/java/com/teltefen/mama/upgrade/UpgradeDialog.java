/*
 * Upgrade dialog that shows version details and guides the user through download and install by
 * switching which buttons are visible. showUpgrade must come first, because it stores the
 * UpgradeInfo and UpgradeAction that the clicks and the state methods read. Upgrade and Retry call
 * the action's execute and switch to the downloading layout, and updateProgress then fills the
 * bar. onDownloadFinished keeps the file path and starts installation at once, leaving an Install
 * button for a later try. The force value decides whether Cancel and Background are offered.
 */
package com.teltefen.mama.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.ToastUtils;

import java.io.File;
import java.util.Locale;

public class UpgradeDialog implements View.OnClickListener, UpgradeView {

    private TextView mTvVersion;
    private TextView sizeText;
    private TextView mTvContent;
    private TextView progressText;
    private TextView speedText;
    private TextView errorText;
    private ProgressBar mProgressBar;
    private Button cancelButton;
    private Button backgroundButton;
    private Button upgradeButton;
    private Button mBtnRetry;
    private Button installButton;

    /**
     * Only onDownloadFinished sets this path, and install builds a File from it, so install needs
     * a finished download first.
     */
    private String mFilePath;

    private Context mContext;
    private Dialog mDialog;

    private UpgradeInfo upgradeInfo;
    private UpgradeAction action;

    public UpgradeDialog(Context context) {
        mContext = context;

        // Back key and outside taps are both disabled, so the user closes the dialog only with
        // Cancel or Background.
        mDialog = new Dialog(mContext, R.style.Upgrade_DialogStyle);
        mDialog.setContentView(R.layout.upgrade_dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 85% of ScreenUtil's screen width, for example 918 px on a 1080 px screen.
        params.width = (int) (ScreenUtil.screenWidth * 0.85);
        window.setAttributes(params);

        mTvVersion = (TextView) mDialog.findViewById(R.id.tv_version_name);
        sizeText = (TextView) mDialog.findViewById(R.id.tv_version_size);
        mTvContent = (TextView) mDialog.findViewById(R.id.tv_version_content);
        mProgressBar = (ProgressBar) mDialog.findViewById(R.id.progress_bar);
        progressText = (TextView) mDialog.findViewById(R.id.tv_progress);
        speedText = (TextView) mDialog.findViewById(R.id.tv_speed);
        errorText = (TextView) mDialog.findViewById(R.id.tv_download_error);
        cancelButton = (Button) mDialog.findViewById(R.id.btn_cancel);
        backgroundButton = (Button) mDialog.findViewById(R.id.btn_background);
        upgradeButton = (Button) mDialog.findViewById(R.id.btn_upgrade);
        mBtnRetry = (Button) mDialog.findViewById(R.id.btn_retry);
        installButton = (Button) mDialog.findViewById(R.id.btn_install);

        cancelButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);
        installButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All five buttons share this listener and are told apart by view id. Cancel, Upgrade and
        // Retry call into the action, so they rely on showUpgrade having run.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Cancel stops the action before closing the dialog, while Background only closes the
            // dialog.
            action.cancel();
            dismiss();
        } else if (id == R.id.btn_background) {
            dismiss();
        } else if (id == R.id.btn_upgrade) {
            startDownload();
        } else if (id == R.id.btn_retry) {
            startDownload();
        } else if (id == R.id.btn_install) {
            install();
        }
    }

    private void startDownload() {
        // The action starts before the layout changes. Afterwards only Background can stay
        // visible, and only when force is 0.
        action.execute();

        errorText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        upgradeButton.setVisibility(View.GONE);
        mBtnRetry.setVisibility(View.GONE);

        int visibility = View.GONE;
        // A force of 0 shows Background and any other value hides it, so a forced upgrade keeps
        // the dialog open during download.
        if (upgradeInfo.getForce() == 0) visibility = View.VISIBLE;
        backgroundButton.setVisibility(visibility);
        installButton.setVisibility(View.GONE);
    }

    private void bindUpgradeInfo() {
        mTvVersion.setText(mContext.getString(R.string.upgrade_action_version_name, upgradeInfo.getVersionName()));
        // Bytes are converted to megabytes: 5242880 / 1024 / 1024 = 5.0, which FormatUtil then
        // rounds to two places for the size text.
        double sizeM = upgradeInfo.getLength() / 1024d / 1024d;
        sizeText.setText(mContext.getString(R.string.upgrade_action_version_size,
                FormatUtil.roundToString(sizeM, 2)));
        mTvContent.setText(upgradeInfo.getDesc());
        // The bar starts at 1 before any progress arrives.
        mProgressBar.setProgress(1);

        errorText.setVisibility(View.GONE);
        // Only a force of 1 hides Cancel in the first layout. Upgrade is shown, while Background,
        // Retry and Install are hidden.
        cancelButton.setVisibility(upgradeInfo.getForce() == 1 ? View.GONE : View.VISIBLE);
        backgroundButton.setVisibility(View.GONE);
        upgradeButton.setVisibility(View.VISIBLE);
        mBtnRetry.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
    }

    public void show() {
        // The guards mean a repeated show or dismiss has no further effect.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showToast(@StringRes int textId) {
        ToastUtils.showToast(mContext, textId);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(mContext, text);
    }

    @Override
    public void showUpgrade(UpgradeInfo upgradeInfo, UpgradeAction action) {
        this.upgradeInfo = upgradeInfo;
        this.action = action;
        // The fields are assigned first because bindUpgradeInfo reads upgradeInfo.
        bindUpgradeInfo();
        show();
    }

    @Override
    public void updateProgress(int progress, String speedText) {
        mProgressBar.setProgress(progress);
        // %1$d%% prints the integer followed by a literal percent sign, so 42 becomes 42%.
        progressText.setText(String.format(Locale.getDefault(), "%1$d%%", progress));
        this.speedText.setText(speedText);
    }

    @Override
    public void onDownloadFinished(String path) {
        mFilePath = path;
        // Installation begins as soon as the path is known. The buttons below then offer Install
        // again and, unless force is 1, Cancel.
        install();

        cancelButton.setVisibility(upgradeInfo.getForce() == 1 ? View.GONE : View.VISIBLE);
        backgroundButton.setVisibility(View.GONE);
        installButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDownloadError() {
        // Error text and Retry appear, while Background and the progress bar are left as they
        // were.
        errorText.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(upgradeInfo.getForce() == 1 ? View.GONE : View.VISIBLE);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    public void install() {
        // AndPermission asks for permission to install packages. When a rationale is due, it shows
        // a non-cancelable alert whose positive button resumes the request and whose negative
        // button cancels it.
        AndPermission.with(mContext).install().rationale(
                new Rationale<File>() {
                    @Override
                    public void showRationale(Context context, File install, final RequestExecutor installRequest) {
                        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.upgrade_request_package_install)
                                .setPositiveButton(R.string.upgrade_install_setting, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        installRequest.execute();
                                    }
                                }).setNegativeButton(R.string.upgrade_install_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                installRequest.cancel();
                            }
                        }).show();
                    }
                }
        ).onGranted(
                new Action<File>() {
                    // Granted and denied outcomes each end in a toast only.
                    @Override
                    public void onAction(File install) {
                        ToastUtils.showToast(mContext, R.string.upgrade_install_succeed_tip);
                    }
                }
        ).onDenied(
                new Action<File>() {
                    @Override
                    public void onAction(File install) {
                        ToastUtils.showToast(mContext, R.string.upgrade_install_failed_tip);
                    }
                }
        ).file(new File(mFilePath)).start();
    }

}
