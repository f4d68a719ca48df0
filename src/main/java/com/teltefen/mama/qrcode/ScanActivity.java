/*
 * Runs the QR scan screen. The preview's callback stops scanning and hands each decoded string to
 * ScanPresenterImpl, which answers through the ScanView methods. Setup has two stages: onCreate
 * binds the views and sets the callback, then the first window focus builds the scan-line animator
 * and requests the camera permission, whose grant starts the camera and the animation. onPause
 * stops both, and onResume restarts them once a first start has succeeded.
 */
package com.teltefen.mama.qrcode;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;

import java.util.List;

/**
 * <p><b>Package:</b> com.teltefen.mama.qrcode </p>
 * <p><b>Description:</b> 扫描页 </p>
 */
public class ScanActivity extends BaseActivity implements ScanContract.ScanView {
    @BindView(R.id.layout_scan_root)
    View mRoot;
    @BindView(R.id.capture_crop_view)
    RelativeLayout mScanCropView;
    @BindView(R.id.capture_preview)
    CameraPreview mPreviewView;
    @BindView(R.id.capture_scan_line)
    ImageView mScanLine;

    private ScanContract.ScanPresenter presenter;
    private Unbinder unbinder;
    ValueAnimator scanLineAnimator;
    /**
     * Set to true by the first successful startScan and never cleared, so every later onResume
     * restarts the camera after a pause.
     */
    private boolean cameraStarted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.yanzhenjie.sofia.a_2.n(this);
        setContentView(R.layout.app_activity_qr_scan);

        unbinder = ButterKnife.bind(this);
        presenter = new ScanPresenterImpl(this);

        mPreviewView.setScanCallback(scanCallback);
    }

    /**
     * Scanning stops before the request so that no further results arrive while the presenter
     * waits. It resumes only through restartScan or one of the showScanError methods.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            // 暂停显示
            stopScan();
            presenter.handleScanResult(result);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The null check makes this block run only once, on the first focus gain, when the crop
        // view has been laid out. In onCreate, getMeasuredHeight would not yet return the laid-out
        // size.
        if (scanLineAnimator == null) {
            // 动画初始化
            float cropHeight = mScanCropView.getMeasuredHeight() - 60;
            scanLineAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, cropHeight)
                    .setDuration(3000);
            scanLineAnimator.setInterpolator(new LinearInterpolator());
            scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanLineAnimator.setRepeatMode(ValueAnimator.REVERSE);

            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .onGranted(new Action() {
                        // The first callback, given to onGranted, starts scanning. The second, given to onDenied,
                        // shows the denial dialog, and that dialog finishes the activity.
                        @Override
                        public void onAction(Object o) {
                            onGranted((List) o);
                        }

                        public void onGranted(List<String> permissions) {
                            startScan();
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(Object o) {
                            onDenied((List) o);
                        }

                        public void onDenied(List<String> permissions) {
                            showPermissionDenied();
                        }
                    })
                    .start();
        }
    }

    /**
     * 显示没有允许权限的提示。
     */
    private void showPermissionDenied() {
        showConfirm(
                R.string.title_dialog,
                R.string.app_qrcode_permission_denied,
                new OnDialogClickListener() {
                    @Override
                    public void onSelect(int which) {
                        finish();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips resumes that come before focus has built the animator and a first start has
        // succeeded.
        if (scanLineAnimator != null && cameraStarted) {
            startScan();
        }
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // A false return from start is handled like a denied permission, through the dialog that
        // closes the screen.
        if (mPreviewView.start()) {
            cameraStarted = true;
            if (!scanLineAnimator.isStarted()) {
                scanLineAnimator.start();
            }
        } else {
            showPermissionDenied();
        }
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        mPreviewView.stop();
        if (scanLineAnimator != null && scanLineAnimator.isStarted()) {
            scanLineAnimator.cancel();
        }
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void restartScan() {
        startScan();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        showToastRes(messageRes);
    }

    @Override
    public void showScanError(String message) {
        showToast(message);
        // Errors restart scanning after the toast, because the scan callback stopped it before the
        // request.
        startScan();
    }

    @Override
    public void showScanErrorRes(@StringRes int messageRes) {
        showToastRes(messageRes);
        startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding throws if unbind runs twice, so this must stay the only call.
        presenter.onDestroy();
        unbinder.unbind();
    }
}
