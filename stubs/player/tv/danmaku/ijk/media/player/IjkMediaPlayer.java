/*
 * Stand-in for the native player under IjkVideoView (ijkplayer, tv.danmaku.ijk.media.player), a
 * renderer: it decodes and shows nothing; it keeps the state of playback (prepared, playing,
 * paused, released) so that the view and its controller follow it.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

public class IjkMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(IjkMediaPlayer player);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnPreparedListener preparedListener;
    private boolean playing;
    private boolean released;

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /** Answers prepared on the main thread, unless released before. */
    public void prepareAsync() {
        if (dataSource == null) throw new IllegalStateException("no data source");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && preparedListener != null) preparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    public void start() {
        playing = !released;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        released = true;
        playing = false;
    }
}
