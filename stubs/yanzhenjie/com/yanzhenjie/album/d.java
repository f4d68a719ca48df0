/*
 * Stand-in for Album 2.1.3's AlbumLoader under the obfuscated build's name d: the two a's load a
 * file and a path into an image view, and the real album calls them through load.
 */
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface d extends AlbumLoader {

    void a(ImageView imageView, AlbumFile albumFile);

    void a(ImageView imageView, String url);

    @Override
    default void load(ImageView imageView, AlbumFile albumFile) {
        a(imageView, albumFile);
    }

    @Override
    default void load(ImageView imageView, String url) {
        a(imageView, url);
    }
}
