/*
 * Starts WelcomeActivity and finishes at once, so this screen never stays in the back stack; the
 * back key is ignored in the meantime.
 */
package com.teltefen.mama.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Splash Start
 */

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // do nothing.
    }
}
