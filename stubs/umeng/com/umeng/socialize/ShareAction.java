/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: a share. No platform can take it here: a direct share ends cancelled, reported on the main
 * thread, and a share board closes at once with nothing chosen.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.b.a_2;
import com.umeng.socialize.media.g;
import com.umeng.socialize.media.j;
import com.umeng.socialize.shareboard.c_2;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(a_2 platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(g image) {
        return this;
    }

    public ShareAction withMedia(j web) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(a_2... platforms) {
        return this;
    }

    public ShareAction addButton(String showWord, String keyWord, String icon, String grayIcon) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        return this;
    }

    public void share() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCancel(platform);
            }
        });
    }

    public void open(final c_2 board) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                board.dismissed();
            }
        });
    }
}
