package com.leo.player.media.controller;

import android.content.Context;

import com.leo.player.media.a.BaseMediaController;

/**
 * The media controller of the baby album: its cover can be kept while the video plays. The
 * fullscreen, auto hide, title and mode switches are of controls that this plain controller does
 * not have, so they change nothing.
 */
public class VideoMediaController extends BaseMediaController {

    public VideoMediaController(Context context) {
        super(context);
    }

    public void setShowThumb(boolean show) {
        showThumb(show);
    }

    public void setShowFullscreen(boolean show) {
    }

    public void setAutoHide(boolean autoHide) {
    }

    public void setShowTitle(boolean show) {
    }

    public void setControllerMode(int mode) {
    }

    /** Whether the video was started by scrolling rather than by a tap; both play alike here. */
    public void setAutoPlay(boolean autoPlay) {
    }

    public void setItemPosition(int position) {
        itemPosition = position;
    }

    /** A tap: plays or pauses. */
    public void handleClick() {
        toggle();
    }
}
