/*
 * Handles VIEW intents that carry a URI: it logs the scheme, host, port and path and the
 * actionType and action query parameters, then starts LauncherActivity with those two values and
 * finishes. Any other intent starts LauncherActivity with no extras.
 */
package com.teltefen.mama.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.launcher.LauncherActivity;

public class ExternalWakeActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            String scheme = intent.getScheme();
            Uri data = intent.getData();
            String host = data.getHost();
            int port = data.getPort();
            String path = data.getPath();
            // For example, a URI ending in "?actionType=x&action=y" gives "x" and "y"; a parameter
            // that is missing gives null.
            String actionType = data.getQueryParameter("actionType");
            String action = data.getQueryParameter("action");
            Logger.i(data.toString());
            Logger.i("scheme: " + scheme + "; host: " + host + "; port: " + port + "; path: " + path);
            Logger.i("actionType: " + actionType + "; action: " + action);
            launchLauncher(actionType, action);
        } else {
            launchLauncher(null, null);
        }
    }

    private void launchLauncher(String actionType, String action) {
        Intent intent = new Intent(this, LauncherActivity.class);
        // Null or empty values are not added as extras, so the launcher treats them as absent
        // rather than empty.
        if (!TextUtils.isEmpty(actionType)) {
            intent.putExtra("actionType", actionType);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("action", action);
        }
        startActivity(intent);
        finish();
    }

}
