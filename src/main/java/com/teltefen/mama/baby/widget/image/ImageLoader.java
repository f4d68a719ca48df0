/*
 * Loads an image from a URL string or a resource id into an ImageView through Glide, driven by an
 * ImageOptionsBuilder. Both load overloads go to loadInternal, which picks GIF, bitmap or drawable
 * decoding and then applies scale, caching, priority, signature, placeholder, error and size
 * options. It attaches the optional ResultCallback and sends the request either to a target chosen
 * by applyTarget or straight into the view. A null model becomes an empty string and null options
 * fall back to DEFAULT_OPTIONS; any exception while building shows the placeholder and reports
 * onError.
 */
package com.teltefen.mama.baby.widget.image;

import android.content.Context;
import android.widget.ImageView;

import com.yanzhenjie.nohttp.Logger;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.callback.ResultCallback;

public class ImageLoader {

    /**
     * Used whenever a caller passes null options: bitmap decoding with centerCrop (scale type 0),
     * the same failure drawable as both placeholder and error, SOURCE disk caching and HIGH
     * priority.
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
        // imageView must be non-null, because its context is read before the try block, and Glide
        // ties the request to that context.
        loadInternal(imageView.getContext(), imageView, url, options, callback);
    }

    /**
     * 通过resourceId加载
     */
    public static void load(ImageView imageView, Integer resourceId, ImageOptionsBuilder options, ResultCallback callback) {
        // A null resourceId takes the same empty-string path in loadInternal as a null URL.
        loadInternal(imageView.getContext(), imageView, resourceId, options, callback);
    }

    /**
     * 底层加载图片
     */
    @SuppressWarnings("unchecked")
    private static void loadInternal(Context context, ImageView imageView, Object objUrl, ImageOptionsBuilder options, ResultCallback callback) {
        // The empty string keeps a model in the request and gives the signature below a non-null
        // toString().
        if (objUrl == null) {
            objUrl = "";
            Logger.e("objUrl is null");
        }
        if (options == null) {
            options = DEFAULT_OPTIONS;
        }

        GenericRequestBuilder requestBuilder = null;

        try {
            // The decoding mode comes from the first true flag in the order gif, bitmap, drawable;
            // for example, asGif and asBitmap both true give a GIF request. In each branch, scale
            // type 0 means centerCrop and any other value means fitCenter.
            if (options.isAsGif()) {
                GifRequestBuilder gifRequestBuilder = Glide.with(context)
                        .load(objUrl)
                        .asGif();

                if (options.getScaleType() == 0) {
                    gifRequestBuilder.centerCrop();
                } else {
                    gifRequestBuilder.fitCenter();
                }
                requestBuilder = gifRequestBuilder;
            } else if (options.isAsBitmap()) {
                BitmapRequestBuilder bitmapRequestBuilder = Glide.with(context)
                        .load(objUrl)
                        .asBitmap();
                if (options.getScaleType() == 0) {
                    bitmapRequestBuilder.centerCrop();
                } else {
                    bitmapRequestBuilder.fitCenter();
                }
                // The custom transformation is applied only in the bitmap branch, after the scale
                // transform; GIF and drawable requests leave it out.
                if (options.getCustomTransformation() != null) {
                    bitmapRequestBuilder.transform(options.getCustomTransformation());
                }
                requestBuilder = bitmapRequestBuilder;

            } else if (options.isAsDrawable()) {
                DrawableRequestBuilder drawableRequestBuilder = Glide.with(context)
                        .load(objUrl)
                        .dontAnimate();

                if (options.getScaleType() == 0) {
                    drawableRequestBuilder.centerCrop();
                } else {
                    drawableRequestBuilder.fitCenter();
                }
                requestBuilder = drawableRequestBuilder;
            }
            // These settings apply to whichever branch built the request; the memory cache is
            // skipped when the crossFade flag is set.
            requestBuilder.diskCacheStrategy(options.getDiskCacheStrategy().getGlideStrategy())
                    .skipMemoryCache(options.isCrossFade())
                    .priority(options.getPriority().getGlidePriority());
            requestBuilder.dontAnimate();

            // The signature is part of Glide's cache key, and a tag takes the place of the model;
            // for example, the same URL loaded with tag "v2" after tag "v1" misses the earlier
            // cache entry.
            if (options.getTag() != null) {
                requestBuilder.signature(new StringSignature(options.getTag()));
            } else {
                requestBuilder.signature(new StringSignature(objUrl.toString()));
            }

            // A progress listener is used as the animation and is checked first, so fallbackResId
            // is applied only when no progress listener is set.
            if (options.getProgressListener() != null) {
                requestBuilder.animate(options.getProgressListener());
            } else if (options.getFallbackResId() != null) {
                requestBuilder.fallback(options.getFallbackResId());
            }

            // A positive value is a size multiplier for a preview load, so 0.1f first shows a
            // tenth-size version; 0 or less asks for no thumbnail.
            if (options.getThumbnail() > 0) {
                requestBuilder.thumbnail(options.getThumbnail());
            }

            if (options.getPlaceholderResId() != null) {
                requestBuilder.placeholder(options.getPlaceholderResId());
            }

            if (options.getErrorResId() != null) {
                requestBuilder.error(options.getErrorResId());
            }

            // When an override size is set, Glide decodes to exactly that width and height instead
            // of the view's size.
            if (options.getOverrideSize() != null) {
                requestBuilder.override(options.getOverrideSize().getWidth(), options.getOverrideSize().getHeight());
            }

            if (callback != null) {
                addCallbacks(requestBuilder, callback);
            }

            // When an extra URL is set, it is loaded as a bitmap thumbnail request and the main
            // request goes straight into imageView, skipping the custom targets in applyTarget.
            if (options.getUrl() != null) {
                requestBuilder.thumbnail(Glide.with(context)
                        .load(options.getUrl())
                        .asBitmap())
                        .into(imageView);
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
            // onError is reported here for build failures, and through addCallbacks for load
            // failures.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Both handlers return false, so Glide still does its default handling and puts the resource
     * or the error drawable on the target.
     */
    private static void addCallbacks(GenericRequestBuilder requestBuilder, final ResultCallback callback) {
        requestBuilder.listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // An exception whose message is exactly "divide by zero" is not reported; a null
                // exception or any other message calls onError.
                if (e == null || !"divide by zero".equals(e.getMessage()))
                    callback.onError();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemory, boolean isFirstResource) {
                callback.onSuccess();
                return false;
            }
        });
    }

    /**
     * The first non-null option wins, in the order transformation, target, transition, animation;
     * only when all four are null does the request load into imageView itself.
     */
    private static void applyTarget(GenericRequestBuilder requestBuilder, ImageOptionsBuilder options, ImageView imageView) {
        if (options.getTransformation() != null) {
            requestBuilder.into(options.getTransformation());
        } else if (options.getTarget() != null) {
            requestBuilder.into(options.getTarget());
        } else if (options.getTransition() != null) {
            requestBuilder.into(options.getTransition());
        } else if (options.getAnimation() != null) {
            requestBuilder.into(options.getAnimation());
        } else {
            requestBuilder.into(imageView);
        }
    }
}
