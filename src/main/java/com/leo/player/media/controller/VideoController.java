package com.leo.player.media.controller;

import android.content.Context;

import com.leo.player.media.a.BaseMediaController;

/**
 * The video controller of the record list. The fullscreen, back, lock, progress and screen mode
 * switches are of controls that this plain controller does not have, so they change nothing.
 */
public class VideoController extends BaseMediaController {

    public VideoController(Context context) {
        super(context);
    }

    /** Whether the video was started by scrolling rather than by a tap; both play alike here. */
    public void setAutoPlay(boolean autoPlay) {
    }

    public void setFullscreenEnabled(boolean enabled) {
    }

    public void setBackEnabled(boolean enabled) {
    }

    public void setLockEnabled(boolean enabled) {
    }

    public void setProgressEnabled(boolean enabled) {
    }

    public void setScreenMode(int mode) {
    }

    public void setControllerPosition(int position) {
        itemPosition = position;
    }

    /** A tap: plays or pauses. */
    public void togglePlay() {
        toggle();
    }
}
