package com.teltefen.mama.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.teltefen.mama.base.task.AppRoutes;
import com.teltefen.mama.base.task.GlideAlbumImageLoader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * The application: holds the one instance and its context for the classes that have none of their
 * own. initializeMust sets up what the app needs once the storage permission is granted.
 */
public class App extends Application {

    private static App instance;

    private boolean initialized;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NoHttp.initialize(this);
        // The entities name their JSON keys on private fields (mName for "name"), which fastjson
        // reads by their @JSONField names only with SupportNonPublicField.
        JSON.DEFAULT_PARSER_FEATURE |= Feature.SupportNonPublicField.getMask();
        // Routes before any screen opens: the launcher and the screens that tests open directly.
        AppRoutes.init(this);
        // The album picker shows its thumbnails with the app's Glide loader.
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new GlideAlbumImageLoader()).build());
        // The served 2D map asks its makers' servers for tiles and keys; runs on this machine (the
        // tests, the start runner) set mama.map.network=false so that it asks none.
        if ("false".equals(System.getProperty("mama.map.network"))) {
            com.amap.api.maps2d.MapsInitializer.setNetworkEnable(false);
        }
    }

    /**
     * Called by the welcome screen after the storage permission; runs once.
     */
    public void initializeMust() {
        if (initialized) return;
        initialized = true;
        // The storage folders (downloads, images, caches, logs) that nothing else creates.
        com.teltefen.mama.base.config.AccountManager.getInstance().initDirs();
    }
}
