/*
 * Each view has at most one native player, created lazily. startPlay registers the view with
 * VideoPlayerManager, which releases whichever other view was playing, then resumes the existing
 * player or builds one and starts it once asynchronous preparation ends. pause clears
 * playWhenPrepared and pauses the player; release drops the player. The resume path, the prepared
 * callback, pause and release each end in stateChanged, which tells the attached controller
 * whether the player now plays. setVideoPath releases first, so a view never keeps a player opened
 * on an old path.
 */
package com.leo.player.media.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.leo.player.media.VideoPlayerManager;
import com.leo.player.media.a.BaseMediaController;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video of a path or URL, played by the native player, with its controller laid over it. The
 * item position tells VideoPlayerManager which row of a list plays.
 */
public class IjkVideoView extends FrameLayout {

    private BaseMediaController mediaController;
    private String videoPath;
    private int itemPosition = -1;
    private IjkMediaPlayer player;
    /**
     * Set by startPlay and cleared by pause, so a pause that comes while the player is still
     * preparing keeps onPrepared from starting it.
     */
    private boolean playWhenPrepared;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(BaseMediaController controller) {
        // The old controller is taken out of the layout before the new one is added over the
        // video, and attach then gives the new one the current play state.
        if (mediaController != null) removeView(mediaController);
        mediaController = controller;
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.attach(this);
    }

    public BaseMediaController getMediaController() {
        return mediaController;
    }

    /** A new path stops what played before. */
    public void setVideoPath(String path) {
        release();
        videoPath = path;
    }

    public void setItemPosition(int position) {
        itemPosition = position;
    }

    public void setVideoPosition(int position) {
        setItemPosition(position);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays from the start, or goes on after a pause. */
    public void startPlay() {
        if (videoPath == null) return;
        // Registered before playing, so VideoPlayerManager releases the previous view first;
        // itemPosition becomes its playPosition.
        VideoPlayerManager.getInstance().onStarted(this, itemPosition);
        playWhenPrepared = true;
        if (player != null) {
            player.start();
            stateChanged();
            return;
        }
        player = new IjkMediaPlayer();
        player.setDataSource(videoPath);
        player.setOnPreparedListener(new IjkMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IjkMediaPlayer prepared) {
                if (playWhenPrepared) prepared.start();
                stateChanged();
            }
        });
        player.prepareAsync();
    }

    public void play() {
        startPlay();
    }

    public void pause() {
        playWhenPrepared = false;
        if (player != null) player.pause();
        stateChanged();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Clears the manager's record only if this view is the current one, so a release with no
        // player just clears that record and refreshes the controller.
        VideoPlayerManager.getInstance().onReleased(this);
        stateChanged();
    }

    private void stateChanged() {
        if (mediaController != null) mediaController.onPlayStateChanged(isPlaying());
    }
}
