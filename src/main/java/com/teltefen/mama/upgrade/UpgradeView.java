/*
 * Display contract that UpgradeDialog implements: toasts, the upgrade offer with its action,
 * progress, download completion and error.
 */
package com.teltefen.mama.upgrade;

import android.support.annotation.StringRes;

public interface UpgradeView {

    void showToast(@StringRes int textId);

    void showToast(String text);

    void showUpgrade(UpgradeInfo upgradeInfo, UpgradeAction action);

    void updateProgress(int progress, String speedText);

    void onDownloadFinished(String path);

    void showDownloadError();

}
