/*
 * Supplies the pages of a goods gallery. setData stores the URL list and an optional video URL,
 * getCount sizes the pager from that list, and instantiateItem builds each page when the pager
 * asks for it. If the video URL passes the checks, page 0 becomes a video player whose thumbnail
 * is loaded from the first image URL. Every other position shows the image at the same index. The
 * player and its controller are created once and kept in fields, so destroyItem removes that same
 * view and a later visit to page 0 adds it back.
 */
package com.teltefen.mama.goods.details;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.leo.player.media.a.MediaController;
import com.leo.player.media.videoview.IjkVideoView;
import com.teltefen.mama.R;

import java.util.List;

/**
 * A {@link android.support.v4.view.PagerAdapter} for displaying image pager.
 */
public class GoodsImagePagerAdapter extends PagerAdapter {

    /** The goods image url list. */
    private List<String> imageUrls;
    private IjkVideoView videoView;
    private MediaController mediaController;
    private String mVideoUrl;

    /**
     * Set the image url list.
     *
     * @param imageUrls The image url list.
     * @param videoUrl  The video url shown on the first page.
     */
    public void setData(List<String> imageUrls, String videoUrl) {
        // Stores the list reference as given and does not call notifyDataSetChanged, so new data
        // shows only after the caller notifies the pager.
        this.imageUrls = imageUrls;
        this.mVideoUrl = videoUrl;
    }

    @Override
    public int getCount() {
        // The video page does not add a page. With three URLs and a video, getCount is 3: page 0
        // is the video with URL 0 as its thumbnail, and pages 1 and 2 show URLs 1 and 2.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The video URL must be non-empty and accepted by URLUtil.isNetworkUrl. Otherwise page 0
        // falls through to the image branch and shows image 0.
        if (position == 0 && !TextUtils.isEmpty(mVideoUrl) && URLUtil.isNetworkUrl(mVideoUrl)) {
            // The player is built only on the first visit to page 0. Later calls reuse the cached
            // player and its state.
            if (videoView == null) {
                videoView = new IjkVideoView(container.getContext());
                videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
                videoView.setVideoPath(mVideoUrl);
                ImageView imgThumb = mediaController.getImgThumb(); //初始化视频缩略图
                if (imgThumb != null) {
                    // The thumbnail reads index 0 of the URL list, so a video page needs at least
                    // one image URL.
                    Glide.with(imgThumb.getContext())
                            .load(imageUrls.get(0))
                            .placeholder(R.drawable.default_failed_image)
                            .error(R.drawable.default_failed_image)
                            .centerCrop()
                            .into(imgThumb);
                }
            }
            container.addView(videoView);
            return videoView;
        }else {
            // 创建图片
            ImageView goodsImage = new ImageView(container.getContext());
            goodsImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            goodsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Load goods image.
            Glide.with(container.getContext())
                    .load(imageUrls.get(position))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .into(goodsImage);

            // Add view.
            container.addView(goodsImage);

            return goodsImage;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the view from the container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is the view itself, because instantiateItem returns the view it adds to the
        // container.
        return view == o;
    }
}
