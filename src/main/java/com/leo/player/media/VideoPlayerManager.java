package com.leo.player.media;

import com.leo.player.media.videoview.IjkVideoView;

/**
 * Keeps the one video that plays in the app and the list position it plays at (-1 when none), so
 * that starting a video stops the one before and a list can pause or release it as it scrolls.
 */
public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private IjkVideoView current;
    private int playPosition = -1;

    protected VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Called by a view that starts playing: the video that played before is released. */
    public void onStarted(IjkVideoView view, int position) {
        if (current != null && current != view) current.release();
        current = view;
        playPosition = position;
    }

    /** Called by a view that was released. */
    public void onReleased(IjkVideoView view) {
        if (current == view) {
            current = null;
            playPosition = -1;
        }
    }

    public void pause() {
        if (current != null) current.pause();
    }

    public void release() {
        if (current != null) current.release();
    }
}
