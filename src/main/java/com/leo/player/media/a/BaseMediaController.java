package com.leo.player.media.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.player.media.videoview.IjkVideoView;

/**
 * The controller laid over an IjkVideoView: the video's cover (its thumbnail) and a play mark
 * while it does not play; a tap passed to toggle plays or pauses it. The player draws no picture,
 * so the cover stays the face of the video.
 */
public abstract class BaseMediaController extends FrameLayout {

    private final ImageView imgThumb;
    private final TextView playMark;
    private boolean showThumb = true;
    protected IjkVideoView videoView;
    protected int itemPosition = -1;

    public BaseMediaController(Context context) {
        super(context);
        imgThumb = new ImageView(context);
        imgThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imgThumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playMark = new TextView(context);
        playMark.setText("\u25B6");
        playMark.setTextSize(36);
        playMark.setTextColor(Color.WHITE);
        addView(playMark, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImgThumb() {
        return imgThumb;
    }

    /** Called by the view that this controller is set on. */
    public void attach(IjkVideoView view) {
        videoView = view;
        onPlayStateChanged(view.isPlaying());
    }

    /** Called by the view when it starts, pauses or stops playing. */
    public void onPlayStateChanged(boolean playing) {
        imgThumb.setVisibility(showThumb || !playing ? VISIBLE : GONE);
        playMark.setVisibility(playing ? GONE : VISIBLE);
    }

    protected void showThumb(boolean show) {
        showThumb = show;
        onPlayStateChanged(videoView != null && videoView.isPlaying());
    }

    protected void toggle() {
        if (videoView == null) return;
        if (videoView.isPlaying()) videoView.pause();
        else videoView.startPlay();
    }
}
