package com.teltefen.mama.host;

import android.content.Context;

import com.leo.player.media.VideoPlayerManager;
import com.leo.player.media.a.MediaController;
import com.leo.player.media.videoview.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private static IjkVideoView video(Context context, int position, MediaController controller) {
        IjkVideoView view = new IjkVideoView(context);
        view.setMediaController(controller);
        view.setItemPosition(position);
        view.setVideoPath("http://127.0.0.1/" + position + ".mp4");
        return view;
    }

    /**
     * One video plays at a time: starting a row's video stops the one before, a tap on the
     * controller pauses and plays, releasing leaves no row playing, and one paused before it is
     * prepared does not start.
     */
    @Test
    public void oneVideoPlaysAtATime() {
        Context context = RuntimeEnvironment.getApplication();
        MediaController firstController = new MediaController(context);
        IjkVideoView first = video(context, 3, firstController);
        IjkVideoView second = video(context, 5, new MediaController(context));
        VideoPlayerManager manager = VideoPlayerManager.getInstance();

        firstController.handleClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isPlaying());
        assertEquals(3, manager.getPlayPosition());

        firstController.handleClick();
        assertFalse(first.isPlaying());
        firstController.handleClick();
        assertTrue(first.isPlaying());

        second.play();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        assertEquals(5, manager.getPlayPosition());

        manager.release();
        assertFalse(second.isPlaying());
        assertEquals(-1, manager.getPlayPosition());

        // Paused before it is prepared, as a list pauses it when it scrolls away, it stays paused.
        first.play();
        manager.pause();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isPlaying());
        manager.release();
    }
}
