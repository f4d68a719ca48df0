/*
 * Builds one pager page per AlbumFile: an ImageView for images, or an IjkVideoView with a
 * controller and a thumbnail for videos. Each page view is also the key returned to the pager, so
 * isViewFromObject compares by identity and destroyItem casts the key back to a View. All video
 * controllers share one listener, whose callback only logs, and destroyItem hands that listener to
 * each video controller's b method.
 */
package com.teltefen.mama.baby.features.baby.album.preview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.leo.player.media.a.BaseMediaController;
import com.leo.player.media.a.MediaController;
import com.leo.player.media.videoview.IjkVideoView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Logger;

import java.util.List;

class AlbumPreviewAdapter<T> extends PagerAdapter {

    private Context mContext;
    private List<AlbumFile> files;

    private MediaController.OnShowChangeListener videoListener = new MediaController
            .OnShowChangeListener() {
        @Override
        public void onShowChange(MediaController mediaController, boolean isShow, int height) {
            Logger.e("isShow：" + isShow + "----height:" +
                    height);
        }
    };

    AlbumPreviewAdapter(Context mContext, List<AlbumFile> files) {
        this.mContext = mContext;
        this.files = files;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return files == null ? 0 : files.size();
    }

    /**
     * Always returns true, and callers ignore the result.
     */
    private boolean loadImage(ImageView imageView, AlbumFile albumFile) {
        Album.getAlbumConfig().getAlbumLoader().load(imageView, albumFile);

        return true;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AlbumFile albumFile = files.get(position);
        if (albumFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
            loadImage(imageView, albumFile);
            container.addView(imageView);
            return imageView;
        } else if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
            IjkVideoView ijkVideoView = new IjkVideoView(mContext);
            ijkVideoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
            MediaController videoController = new
                    MediaController(mContext);
            videoController.setAutoHide(false);
            videoController.I(false);
            videoController.setShowTitle(false);
            videoController.setControllerMode(1);
            videoController.addOnShowChangeListener(videoListener);
            ijkVideoView.setMediaController(videoController);

            // The thumbnail goes through the album loader with the same AlbumFile that supplies
            // the video path.
            ImageView thumbImg = videoController.getImgThumb();
            if (thumbImg != null) {
                loadImage(thumbImg, albumFile);
            } else {
                Logger.e("video item thumb imgview is null," +
                        "check !!!");
            }
            ijkVideoView.setVideoPath(albumFile.getPath());
            container.addView(ijkVideoView);
            return ijkVideoView;
        }

        // Files of any other media type get no page view.
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object
            object) {
        View child = (View) object;

        if (child instanceof IjkVideoView) {
            IjkVideoView videoView = (IjkVideoView)
                    child;
            BaseMediaController ctrl = videoView
                    .getMediaController();
            // Only controllers of type MediaController were given the listener in instantiateItem, so
            // only they receive it again here.
            if (ctrl != null && ctrl instanceof MediaController) {
                ((MediaController) ctrl).removeOnShowChangeListener(videoListener);
            }
        }

        container.removeView(child);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
