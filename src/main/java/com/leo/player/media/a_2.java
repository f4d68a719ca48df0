package com.leo.player.media;

/**
 * VideoPlayerManager under its short name.
 */
public class a_2 extends VideoPlayerManager {

    private a_2() {
    }
}
