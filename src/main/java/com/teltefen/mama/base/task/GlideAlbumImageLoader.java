/*
 * Displays album images with Glide, using one drawable both as the placeholder while loading and
 * as the error image. The AlbumFile overload simply loads by the file's path.
 */
package com.teltefen.mama.base.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.teltefen.mama.base.R;

/**
 * 专辑图片加载器。
 */
public class GlideAlbumImageLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).placeholder(R.drawable.default_failed_image).error(R.drawable.default_failed_image).dontAnimate().into(imageView);
    }
}
