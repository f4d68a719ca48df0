package com.leo.player.media.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The media controller. Its listeners hear when the controls show (the video does not play) or
 * hide. The fullscreen, auto hide, title and mode switches, and I, are of controls that this plain
 * controller does not have, so they change nothing; the cover stays while the video plays, as the
 * player draws no picture, and a video started by scrolling plays as one started by a tap.
 */
public class MediaController extends BaseMediaController {

    public interface OnShowChangeListener {
        void onShowChange(MediaController mediaController, boolean isShow, int height);
    }

    private final List<OnShowChangeListener> listeners = new ArrayList<>();

    public MediaController(Context context) {
        super(context);
    }

    public void setShowFullscreen(boolean show) {
    }

    public void setAutoHide(boolean autoHide) {
    }

    public void I(boolean show) {
    }

    public void setShowTitle(boolean show) {
    }

    public void setShowThumb(boolean show) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setControllerMode(int mode) {
    }

    /** The state that the controls show at first; the player's state follows. */
    public void bW(int state) {
    }

    /** Sets the list position. */
    public void setItemPosition(int position) {
        itemPosition = position;
    }

    /** A tap: plays or pauses. */
    public void handleClick() {
        toggle();
    }

    public void addOnShowChangeListener(OnShowChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnShowChangeListener(OnShowChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        super.onPlayStateChanged(playing);
        if (listeners == null) return;
        for (OnShowChangeListener listener : new ArrayList<>(listeners)) listener.onShowChange(this, !playing, getHeight());
    }
}
