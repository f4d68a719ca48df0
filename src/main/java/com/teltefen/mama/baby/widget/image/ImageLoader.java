package com.teltefen.mama.baby.widget.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.g.b.l;
import com.bumptech.glide.g.f;
import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.callback.ResultCallback;

/**
 * Static helper that turns ImageOptionsBuilder settings into one Glide request aimed at an
 * ImageView.
 */
public class ImageLoader {

    /**
     * Used whenever a caller passes null options: bitmap mode, scale type 0, and one drawable for
     * both placeholder and error. It is public and not final, so reassigning it changes every
     * later null-options load.
     */
    public static ImageOptionsBuilder DEFAULT_OPTIONS = new ImageOptionsBuilder.Builder()
            .setScaleType(0)
            .setAsBitmap(true)
            .setErrorResId(R.drawable.default_failed_image)
            .setPlaceholderResId(R.drawable.default_failed_image)
            .setDiskCacheStrategy(ImageOptionsBuilder.DiskCacheStrategy.SOURCE)
            .setPriority(ImageOptionsBuilder.Priority.HIGH)
            .build();

    /**
     * 通过Url加载
     */
    public static void load(ImageView imageView, String url, ImageOptionsBuilder options, ResultCallback callback) {
        loadInternal(imageView.getContext(), imageView, url, options, callback);
    }

    /**
     * 通过resourceId加载
     */
    public static void load(ImageView imageView, Integer resourceId, ImageOptionsBuilder options, ResultCallback callback) {
        loadInternal(imageView.getContext(), imageView, resourceId, options, callback);
    }

    /**
     * 底层加载图片
     */
    @SuppressWarnings("unchecked")
    private static void loadInternal(Context context, ImageView imageView, Object objUrl, ImageOptionsBuilder options, ResultCallback callback) {
        // A null source is logged and replaced, so objUrl.toString() below cannot throw.
        if (objUrl == null) {
            objUrl = "";
            Logger.e("objUrl is null");
        }
        if (options == null) {
            options = DEFAULT_OPTIONS;
        }

        e_2 requestBuilder = null;

        try {
            // Only one mode applies, tried in the order gif, bitmap, drawable. Scale type 0 picks
            // the first of each pair of scaling calls, and any other value picks the second.
            if (options.isAsGif()) {
                h_2 gifRequestBuilder = i_2.N(context)
                        .t(objUrl)
                        .bF();

                if (options.getScaleType() == 0) {
                    gifRequestBuilder.bJ();
                } else {
                    gifRequestBuilder.bK();
                }
                requestBuilder = gifRequestBuilder;
            } else if (options.isAsBitmap()) {
                com.bumptech.glide.b_2 bitmapRequestBuilder = i_2.N(context)
                        .t(objUrl)
                        .bE();
                if (options.getScaleType() == 0) {
                    bitmapRequestBuilder.bo();
                } else {
                    bitmapRequestBuilder.bp();
                }
                // The custom transformation is applied only in bitmap mode; gif and drawable loads
                // ignore it.
                if (options.getCustomTransformation() != null) {
                    bitmapRequestBuilder.a(options.getCustomTransformation());
                }
                requestBuilder = bitmapRequestBuilder;

            } else if (options.isAsDrawable()) {
                c_2 drawableRequestBuilder = i_2.N(context)
                        .t(objUrl)
                        .bB();

                if (options.getScaleType() == 0) {
                    drawableRequestBuilder.bz();
                } else {
                    drawableRequestBuilder.bA();
                }
                requestBuilder = drawableRequestBuilder;
            }
            requestBuilder.b(options.getDiskCacheStrategy().getGlideStrategy())
                    .h(options.isCrossFade())
                    .b(options.getPriority().getGlidePriority());
            requestBuilder.bx();

            // The tag is the options tag if set, else the source's string form; resource id 123
            // gives "123".
            if (options.getTag() != null) {
                requestBuilder.b(new com.bumptech.glide.h.c_2(options.getTag()));
            } else {
                requestBuilder.b(new com.bumptech.glide.h.c_2(objUrl.toString()));
            }

            // A fallback resource is applied only when no progress listener is set.
            if (options.getProgressListener() != null) {
                requestBuilder.b(options.getProgressListener());
            } else if (options.getFallbackResId() != null) {
                requestBuilder.u(options.getFallbackResId());
            }

            // The thumbnail value counts only above zero, so the default 0 leaves it off.
            if (options.getThumbnail() > 0) {
                requestBuilder.h(options.getThumbnail());
            }

            if (options.getPlaceholderResId() != null) {
                requestBuilder.s(options.getPlaceholderResId());
            }

            if (options.getErrorResId() != null) {
                requestBuilder.t(options.getErrorResId());
            }

            if (options.getOverrideSize() != null) {
                requestBuilder.j(options.getOverrideSize().getWidth(), options.getOverrideSize().getHeight());
            }

            if (callback != null) {
                addCallbacks(requestBuilder, callback);
            }

            // When options carry a url, the image view becomes the direct target and applyTarget's
            // alternatives are all skipped.
            if (options.getUrl() != null) {
                requestBuilder.b(i_2.N(context)
                        .F(options.getUrl())
                        .bE())
                        .a(imageView);
            } else {
                applyTarget(requestBuilder, options, imageView);
            }

        } catch (Exception e) {
            Logger.e("Image request failed: " + e);
            // Any exception while building the request shows the placeholder resource, if set,
            // directly instead.
            if (options.getPlaceholderResId() != null) {
                imageView.setImageResource(options.getPlaceholderResId());
            }
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private static void addCallbacks(e_2 requestBuilder, final ResultCallback callback) {
        // Both handlers return false and only notify the callback.
        requestBuilder.b(new f() {
            @Override
            public boolean a(Exception e, Object model, l target, boolean isFirstResource) {
                // A failure whose message is exactly "divide by zero" is not reported. A null
                // exception is reported.
                if (e == null || !"divide by zero".equals(e.getMessage()))
                    callback.onError();
                return false;
            }

            @Override
            public boolean a(Object resource, Object model, l target, boolean isFromMemory, boolean isFirstResource) {
                callback.onSuccess();
                return false;
            }
        });
    }

    private static void applyTarget(e_2 requestBuilder, ImageOptionsBuilder options, ImageView imageView) {
        // Only the first non-null of transformation, target, transition and animation is used, in
        // that order. With none set, the image view itself is the target.
        if (options.getTransformation() != null) {
            requestBuilder.a(options.getTransformation());
        } else if (options.getTarget() != null) {
            requestBuilder.a(options.getTarget());
        } else if (options.getTransition() != null) {
            requestBuilder.a(options.getTransition());
        } else if (options.getAnimation() != null) {
            requestBuilder.a(options.getAnimation());
        } else {
            requestBuilder.a(imageView);
        }
    }
}
