/*
 * The presenter for the settings screen reacts to each row action by opening routed pages,
 * starting intents or showing dialogs, and reports back through SettingView. initialize and
 * clearCache run their cache work through ThreadUtil.runOnBackground. The computed size and the
 * version text come back in an UpdateViewTask, which fills the views and hides the loading dialog.
 * Sign-out clears the saved session, posts a UserSignOutEvent on EventBus and closes the page. The
 * account row sends logged-out users to login with REQUEST_CODE_LOGIN and reopens the account when
 * that page returns RESULT_OK.
 */
package com.teltefen.mama.mine.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.HandlerDelivery;
import com.yanzhenjie.nohttp.tools.IOUtils;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.UserSignOutEvent;
import com.teltefen.mama.base.util.FileUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.PhoneDialer;
import com.teltefen.mama.base.util.ThreadUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.upgrade.UpgradeDialog;
import com.teltefen.mama.upgrade.UpgradeEventHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 设置模块实现
 */
public class SettingPresenterImpl implements SettingContract.SettingPresenter {

    /**
     * 登录页面的请求码
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    /**
     * Held for the presenter's whole lifetime and captured by the Runnables and dialog listeners
     * below.
     */
    private SettingContract.SettingView view;

    private UpgradeEventHandler upgradeManager;

    public SettingPresenterImpl(SettingContract.SettingView view) {
        this.view = view;
        // Created once per presenter and released in onDestroy. The dialog is built here, so the
        // view's context must already be usable when the constructor runs.
        upgradeManager = UpgradeEventHandler.create("setting");
        upgradeManager.setUpgradeView(new UpgradeDialog(view.getContext()));
    }

    @Override
    public void initialize() {
        // Shown before the background task starts. It is hidden only when UpdateViewTask runs, or
        // in onDestroy.
        view.showLoading();

        ThreadUtil.runOnBackground(cacheSizeTask);
        // Read synchronously, unlike the cache size, so the sign-out button is set before the
        // background result arrives.
        view.setSignOutVisible(AccountManager.getInstance().isLoggedIn());
    }

    @Override
    public void openMessage() {

    }

    @Override
    public void openPrivacy() {

    }

    @Override
    public void callCustomerService() {
        requestCallPermission();
    }

    @Override
    public void clearCache() {
        // Clearing does not show the loading dialog, but the size task it chains to still calls
        // hideLoading when it finishes.
        ThreadUtil.runOnBackground(clearCacheTask);
    }

    @Override
    public void openProtocol() {
        // Uses the same browse route as openAbout and differs only in the target URL; both pass
        // false under KEY_INPUT_BOOLEAN.
        ARouter.getInstance().build("/app/browse")
                .withString("KEY_BROWSE_TARGET_URL", ApiUrls.PROTOCOL_URL)
                .withBoolean("KEY_INPUT_BOOLEAN", false)
                .navigation();
    }

    @Override
    public void openAbout() {
        ARouter.getInstance().build("/app/browse")
                .withString("KEY_BROWSE_TARGET_URL", ApiUrls.ABOUT_URL)
                .withBoolean("KEY_INPUT_BOOLEAN", false)
                .navigation();
    }

    @Override
    public void rateApp() {
        // startActivity throws when no installed app handles the market URI. The catch turns that
        // into a message in the cache row instead of a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The store link is built from the running package name, so it always points at this
            // app's own listing.
            intent.setData(Uri.parse("market://details?id=" + view.getContext().getPackageName()));
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            view.showCacheMessageRes(R.string.app_setting_score_failed);
        }
    }

    @Override
    public void checkUpgrade() {
        upgradeManager.start();
    }

    @Override
    public void confirmSignOut() {
        // Asks for confirmation first. Only the confirm listener signs out; the cancel listener
        // does nothing.
        AlertDialog.newBuilder(view.getContext())
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_setting_sign_out_message)
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user ID is read before the session is cleared, so the event still
                        // carries the ID of the user who signed out.
                        String userId = AccountManager.getInstance().getUserToken().getUserId();
                        AccountManager.getInstance().saveUserSession(null, null);
                        EventBus.getDefault().post(new UserSignOutEvent(userId));
                        // Closing the page is the last step, after the session is cleared and the
                        // event has been posted.
                        view.finishPage();
                    }
                })
                .show();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled. It returns true for that code whatever the result
        // was, and false for every other request code.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    // With the user now expected to be logged in, openAccount takes its
                    // account-page branch instead of asking for login again.
                    openAccount();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the dialog in case the background size task has not finished, so the dialog does
        // not outlive the activity.
        view.hideLoading();
        upgradeManager.onDestroy();
    }

    @Override
    public void openAccount() {
        if (AccountManager.getInstance().isLoggedIn()) {
            //如果处于登录状态，跳转到用户设置界面
            ARouter.getInstance().build("/app/user/account")
                    .navigation();
        } else {
            //没有登录，跳转到登录界面
            ToastUtils.show(view.getContext(), R.string.app_error_please_user_login);
            // Started for a result with REQUEST_CODE_LOGIN, so that onActivityResult can reopen
            // the account page after login.
            ARouter.getInstance().build("/app/user/login")
                    .navigation(view.getActivity(), REQUEST_CODE_LOGIN);
        }
    }

    /**
     * Runs the f.dn call on the image cache directory, then runs cacheSizeTask on the same
     * background thread so the displayed size is recomputed.
     */
    private Runnable clearCacheTask = new Runnable() {
        @Override
        public void run() {
            IOUtils.delFileOrFolder(AccountManager.getInstance().cacheImageDir);
            cacheSizeTask.run();
        }
    };

    private Runnable cacheSizeTask = new Runnable() {
        @Override
        public void run() {
            double result = FileUtil.getFolderSize(AccountManager.getInstance().cacheImageDir);
            // Divides by 1024 twice, so a folder size of 5767168 becomes 5.5.
            result = result / 1024 / 1024;

            // Rounded to two places by FormatUtil.roundToString, then given an M suffix.
            String size = FormatUtil.roundToString(result, 2) + "M";
            // The version text passed along is a fixed literal, not read from the installed
            // package.
            HandlerDelivery.getInstance().post(new UpdateViewTask(view, size, "V3.1.01"));
        }
    };

    /**
     * Static, with its own reference to the view and only finished strings, so it can be queued
     * apart from the background Runnable that created it.
     */
    private static class UpdateViewTask implements Runnable {
        private final String cacheSize;
        private final SettingContract.SettingView view;
        private final String version;

        public UpdateViewTask(SettingContract.SettingView view, String cacheSize, String version) {
            this.view = view;
            this.cacheSize = cacheSize;
            this.version = version;
        }

        @Override
        public void run() {
            view.setCacheText(cacheSize);
            view.setVersion(version);
            // On the normal path this is the only place where the loading dialog shown by
            // initialize is hidden.
            view.hideLoading();
            HandlerDelivery.getInstance().removeCallbacks(this);
        }
    }

    /**
     * Requests CALL_PHONE before dialing. Dialing happens only in the first listener. The second
     * listener only shows a dialog with the app_permission_phone_failed message and an empty
     * confirm action.
     */
    private void requestCallPermission() {
        AndPermission.with(view.getContext())
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        PhoneDialer.call(view.getContext(), "4001234567");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        AlertDialog.newBuilder(view.getContext())
                                .setCancelable(false)
                                .setTitle(R.string.title_dialog)
                                .setMessage(R.string.app_permission_phone_failed)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    }
                })
                .start();
    }
}
