/*
 * Bundles the playback settings for a media item together with an application-level Android
 * context, and exposes each through a getter. The object is read-only from outside: there are no
 * setters, and the constructor assigns only the context.
 */
package com.leo.player.media;

import android.content.Context;

import java.util.Map;

public class PlaybackOptions {
    private Context mAppContext;
    private boolean looping;
    private float speed;
    private Map<String, String> headers;
    private int startPosition;
    private boolean cacheEnabled;
    private boolean autoPlay;
    private boolean showControls;
    private boolean keepScreenOn;
    private boolean fullscreen;
    private boolean preload;
    private boolean subtitlesEnabled;
    private String userAgent;
    private boolean hardwareDecode;
    private boolean muted;

    /**
     * Stores the application context instead of the one passed in, so holding these options does
     * not keep a shorter-lived context, such as an Activity, reachable; a null argument throws
     * NullPointerException here.
     */
    public PlaybackOptions(Context context) {
        this.mAppContext=context.getApplicationContext();
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the map are seen by every
     * other holder of these options.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isSubtitlesEnabled() {
        return subtitlesEnabled;
    }

    public boolean isHardwareDecode() {
        return hardwareDecode;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isShowControls() {
        return showControls;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }
}
