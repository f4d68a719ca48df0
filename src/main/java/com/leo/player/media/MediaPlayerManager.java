package com.leo.player.media;

/**
 * VideoPlayerManager under the name the baby circle uses.
 */
public class MediaPlayerManager extends VideoPlayerManager {

    private MediaPlayerManager() {
    }
}
