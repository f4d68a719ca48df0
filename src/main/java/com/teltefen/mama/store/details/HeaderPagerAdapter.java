/*
 * Renders the header carousel of a store details page, where each page is a full-size image loaded
 * by Glide, except that position 0 is a video player when a video has been set. setData supplies
 * both the image URL list and the optional video. The page count comes only from the URL list. So
 * when a video is present it takes the place of the first URL's image rather than adding a page.
 * The player and its controller are built once and kept in fields, so the same view is added and
 * removed as the pager pages it in and out.
 */
package com.teltefen.mama.store.details;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.leo.player.media.a.MediaController;
import com.leo.player.media.videoview.IjkVideoView;
import com.teltefen.mama.R;
import com.teltefen.mama.store.entity.StoreVideo;

import java.util.List;

public class HeaderPagerAdapter extends android.support.v4.view.PagerAdapter {
    /**
     * Only stores the references; the adapter reads them the next time the pager asks for its
     * count or items.
     */
    public void setData(List<String> imageUrls, StoreVideo video) {
        this.imageUrls = imageUrls;
        this.video = video;
    }

    private List<String> imageUrls;
    private StoreVideo video;
    /**
     * Created lazily on the first request for page 0 and reused afterwards, so playback state
     * survives the page being destroyed and re-instantiated.
     */
    private IjkVideoView videoView;
    private MediaController mediaController;

    @Override
    public int getCount() {
        // A null list yields an empty pager even if a video is set, because the video page is
        // counted as one of the URL slots.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0 && video != null) {
            // Building and configuring happen only once; later calls just re-attach the cached
            // player.
            if (videoView == null) {
                videoView = new IjkVideoView(container.getContext());
                videoView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mediaController = new MediaController(container.getContext());
                mediaController.setShowFullscreen(false);
                mediaController.setAutoHide(false);
                mediaController.I(false);
                mediaController.setControllerMode(1);
                mediaController.setShowThumb(false);
                mediaController.setShowTitle(false);
                mediaController.setAutoPlay(false);
                videoView.setMediaController(mediaController);
                mediaController.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mediaController.handleClick();
                    }
                });
                videoView.setVideoPath(video.getVideoUrl());

                // The controller's thumbnail shows the video cover until playback starts; the null
                // check covers a controller without a thumbnail view.
                ImageView imgThumb = mediaController.getImgThumb();
                if (imgThumb != null) {
                    Glide.with(imgThumb.getContext())
                            .load(video.getCoverUrl())
                            .placeholder(R.drawable.default_failed_image)
                            .error(R.drawable.default_failed_image)
                            .centerCrop()
                            .into(imgThumb);
                }
            }

            container.addView(videoView);
            return videoView;
        } else {
            // Image pages are not cached: a new ImageView is created each time and discarded in
            // destroyItem.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //加载图片
            Glide.with(container.getContext())
                    .load(imageUrls.get(position))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.default_failed_store)
                    .error(R.drawable.default_failed_store)
                    .into(imageView);

            container.addView(imageView);
            return imageView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view only detaches it from the pager; the cached video view stays in its
        // field for reuse.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the View itself, so identity comparison is enough.
        return view == object;
    }
}
