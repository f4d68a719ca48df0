/*
 * Fills preview pages with AlbumFile images. Glide loads each file's path asynchronously into a
 * target, which hides the page's progress view when loading ends and shows either the image or an
 * error drawable.
 */
package com.teltefen.mama.baby.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yanzhenjie.album.AlbumFile;
import com.teltefen.mama.baby.R;

import java.util.List;

public class ImagePreviewAdapter extends BasePreviewAdapter<AlbumFile> {

    public ImagePreviewAdapter(Context context, List<AlbumFile> list) {
        super(context, list);
    }

    @Override
    protected boolean loadImage(final ImageView imageView, final View progressView, AlbumFile albumFile, int position) {
        // The image is set only in the callbacks, so the progress view stays visible until Glide
        // reports back; both success and failure hide it.
        Glide.with(imageView.getContext())
                .load(albumFile.getPath())
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        progressView.setVisibility(View.GONE);
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressView.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.net_work_error);
                    }

                });
        // Always returns true; instantiateItem in BasePreviewAdapter ignores the result.
        return true;
    }
}
