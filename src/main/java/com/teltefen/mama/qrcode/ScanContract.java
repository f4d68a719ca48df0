/*
 * Pairs the scan screen's view interface with its presenter interface. Both are package-private,
 * so only code in this package can implement them; ScanActivity and ScanPresenterImpl are the
 * implementations.
 */
package com.teltefen.mama.qrcode;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;

/**
 * <p><b>Package:</b> com.teltefen.mama.qrcode </p>
 * <p><b>Description:</b> 扫码功能相关契约 </p>
 */
public final class ScanContract {

    interface ScanView extends BaseView {
        // 重新开始扫描
        void restartScan();

        // 显示错误提示
        void showScanError(String message);

        // 显示错误提示
        void showScanErrorRes(@StringRes int messageRes);
    }

    interface ScanPresenter extends BasePresenter {
        // 处理扫描后的回调
        void handleScanResult(String qrCodeContent);
    }
}
