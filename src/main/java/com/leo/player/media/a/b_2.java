package com.leo.player.media.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The media controller under its short names. Its listeners hear when the controls show (the video
 * does not play) or hide. G, H, I, C, E and F switch controls (fullscreen, auto hide, title, ...)
 * and bY the mode of controls that this plain controller does not have, so they change nothing.
 */
public class b_2 extends a_2 {

    public interface b_3 {
        void a(b_2 mediaController, boolean isShow, int height);
    }

    private final List<b_3> listeners = new ArrayList<>();

    public b_2(Context context) {
        super(context);
    }

    public void G(boolean show) {
    }

    public void H(boolean show) {
    }

    public void I(boolean show) {
    }

    public void C(boolean show) {
    }

    public void E(boolean show) {
    }

    public void F(boolean show) {
    }

    public void bY(int mode) {
    }

    /** The state that the controls show at first; the player's state follows. */
    public void bW(int state) {
    }

    /** Sets the list position. */
    public void bX(int position) {
        itemPosition = position;
    }

    /** A tap: plays or pauses. */
    public void lj() {
        toggle();
    }

    public void lk() {
        toggle();
    }

    public void a(b_3 listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void b(b_3 listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        super.onPlayStateChanged(playing);
        if (listeners == null) return;
        for (b_3 listener : new ArrayList<>(listeners)) listener.a(this, !playing, getHeight());
    }
}
