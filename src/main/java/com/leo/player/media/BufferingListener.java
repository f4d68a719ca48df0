/*
 * Callback through which buffering progress is reported as one percentage.
 */
package com.leo.player.media;

public interface BufferingListener {

    void onBuffering(int percentage);

}
