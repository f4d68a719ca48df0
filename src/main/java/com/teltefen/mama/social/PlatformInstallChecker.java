/*
 * Answers whether QQ or WeChat is installed, through one lazily created UMShareAPI handle held by
 * a process-wide singleton.
 */
package com.teltefen.mama.social;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformInstallChecker {

    private static PlatformInstallChecker instance;

    /**
     * Double-checked lazy creation of the single instance.
     */
    public static PlatformInstallChecker getInstance() {
        if (instance == null) {
            synchronized (PlatformInstallChecker.class) {
                if (instance == null) {
                    instance = new PlatformInstallChecker();
                }
            }
        }
        return instance;
    }

    private PlatformInstallChecker() {
    }

    private UMShareAPI shareApi;

    /**
     * Runs before every check. The handle is fetched once from the application context, so the
     * passed activity is used only for the check itself.
     */
    private void init(Context context) {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(context.getApplicationContext());
        }
    }

    public boolean isQqInstalled(Activity activity) {
        init(activity);
        return shareApi.isInstall(activity, SHARE_MEDIA.QQ);
    }

    public boolean isWeixinInstalled(Activity activity) {
        init(activity);
        return shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

}
