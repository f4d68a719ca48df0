/*
 * Holds the image loading options read by the loader; instances come only from the nested Builder,
 * and toBuilder or from copy them back into a Builder for changes. The outer class has getters and
 * no setters. The private constructor copies each Builder field once, so reassigning a Builder
 * field after build() does not change a built instance. Two enums map local priority and disk
 * cache names onto Glide's constants, and ImageSize holds override dimensions.
 */
package com.teltefen.mama.baby.widget.image;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.g.b.h;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageOptionsBuilder {
    /**
     * Drawable shown when the load fails; null means no error drawable is set on the request.
     */
    private Integer errorResId;
    /**
     * Shown while loading, and set directly by the loader when building the request throws; null
     * skips both.
     */
    private Integer placeholderResId;
    private boolean asDrawable;
    private int defaultResId;
    /**
     * When non-null, its width and height go to Glide's override and fix the decoded size.
     */
    private ImageSize overrideSize;
    /**
     * 0 selects centerCrop in the loader; any other value selects fitCenter.
     */
    private int scaleType = 0;
    /**
     * asGif, asBitmap and asDrawable are checked by the loader in the order gif, bitmap, drawable,
     * and the first true one decides the decoding mode.
     */
    private boolean asGif;
    private boolean asBitmap;
    /**
     * The loader passes this flag to skipMemoryCache, so true bypasses Glide's memory cache.
     */
    private boolean crossFade;
    /**
     * The loader dereferences both this field and priority without a null check, so a null here
     * makes the request throw and fall into its placeholder path.
     */
    private DiskCacheStrategy diskCacheStrategy;
    private Priority priority;
    /**
     * Thumbnail size multiplier; only values above 0 are applied.
     */
    private float thumbnail;

    /**
     * Extra URL loaded as a bitmap thumbnail; when it is set, the main request goes straight into
     * the ImageView and skips the custom targets below.
     */
    private String url;

    /**
     * Custom targets are tried by the loader in the order transformation, target, transition,
     * animation, and the first non-null one gets the request instead of the ImageView.
     */
    private SimpleTarget<Bitmap> transformation;
    private ViewTarget<? extends View, GlideDrawable> target;
    private h transition;
    private com.bumptech.glide.g.b.a_2 animation;
    /**
     * Applied only when progressListener is null.
     */
    private Integer fallbackResId;
    /**
     * Passed to Glide's animate() and checked before fallbackResId.
     */
    private ViewPropertyAnimation.Animator progressListener;
    /**
     * Applied only to bitmap requests, after the centerCrop or fitCenter transform.
     */
    private Transformation<Bitmap> customTransformation;

    /**
     * Takes the model's place in the request signature, so changing the tag forces a new cache
     * entry for the same URL.
     */
    private String tag;

    /**
     * Object fields such as targets and transformations are shared by reference with the Builder
     * rather than duplicated.
     */
    private ImageOptionsBuilder(Builder builder) {
        this.errorResId = builder.errorResId;
        this.placeholderResId = builder.placeholderResId;
        this.asDrawable = builder.asDrawable;
        this.defaultResId = builder.defaultResId;
        this.overrideSize = builder.overrideSize;
        this.scaleType = builder.scaleType;
        this.asGif = builder.asGif;
        this.asBitmap = builder.asBitmap;
        this.crossFade = builder.crossFade;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.thumbnail = builder.thumbnail;
        this.url = builder.url;
        this.transformation = builder.transformation;
        this.target = builder.target;
        this.transition = builder.transition;
        this.animation = builder.animation;
        this.fallbackResId = builder.fallbackResId;
        this.progressListener = builder.progressListener;
        this.priority = builder.priority;
        this.customTransformation = builder.customTransformation;
        this.tag = builder.tag;
    }

    /**
     * Copies each field into a new Builder, leaving the original unchanged while sharing its
     * target and transformation objects; a null argument throws NullPointerException.
     */
    public static Builder toBuilder(ImageOptionsBuilder builder) {
        Builder newBuilder = new Builder();

        newBuilder.errorResId = builder.errorResId;
        newBuilder.placeholderResId = builder.placeholderResId;
        newBuilder.asDrawable = builder.asDrawable;
        newBuilder.defaultResId = builder.defaultResId;
        newBuilder.overrideSize = builder.overrideSize;
        newBuilder.scaleType = builder.scaleType;
        newBuilder.asGif = builder.asGif;
        newBuilder.asBitmap = builder.asBitmap;
        newBuilder.crossFade = builder.crossFade;
        newBuilder.diskCacheStrategy = builder.diskCacheStrategy;
        newBuilder.thumbnail = builder.thumbnail;
        newBuilder.url = builder.url;
        newBuilder.transformation = builder.transformation;
        newBuilder.target = builder.target;
        newBuilder.transition = builder.transition;
        newBuilder.animation = builder.animation;
        newBuilder.fallbackResId = builder.fallbackResId;
        newBuilder.progressListener = builder.progressListener;
        newBuilder.priority = builder.priority;
        newBuilder.customTransformation = builder.customTransformation;
        newBuilder.tag = builder.tag;

        return newBuilder;
    }

    /**
     * The chained form of toBuilder: from(options).placeholder(..).error(..).transform(..).build().
     */
    public static Builder from(ImageOptionsBuilder options) {
        // For example, from(ImageLoader.DEFAULT_OPTIONS).placeholder(id).build() keeps each
        // default except the placeholder.
        return toBuilder(options);
    }

    /**
     * Fields start at scale type 0, ALL disk caching and HIGH priority, with each flag false,
     * thumbnail 0 and each object null.
     */
    public static class Builder {
        private Integer errorResId;
        private Integer placeholderResId;
        private boolean asDrawable;
        private int defaultResId;
        private ImageSize overrideSize;
        private int scaleType = 0;
        private boolean asGif;
        private boolean asBitmap;
        private boolean crossFade;
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        private Priority priority = Priority.HIGH;
        private float thumbnail;

        private String url;

        private SimpleTarget<Bitmap> transformation;
        private ViewTarget<? extends View, GlideDrawable> target;
        private h transition;
        private com.bumptech.glide.g.b.a_2 animation;
        private Integer fallbackResId;
        private ViewPropertyAnimation.Animator progressListener;

        private Transformation<Bitmap> customTransformation;

        private String tag;

        public Builder() {
        }

        /**
         * Each setter returns this so calls can chain, and passing null clears that option.
         */
        public Builder setCustomTransformation(Transformation<Bitmap> customTransformation) {
            this.customTransformation = customTransformation;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setErrorResId(Integer errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setPlaceholderResId(Integer placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * The loader checks asGif before this flag, so it decides the mode only while asGif is
         * false.
         */
        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        /**
         * placeholder, error and transform are short aliases for the matching setters, for chains
         * started by from().
         */
        public Builder placeholder(Integer placeholderResId) {
            return setPlaceholderResId(placeholderResId);
        }

        public Builder error(Integer errorResId) {
            return setErrorResId(errorResId);
        }

        public Builder transform(Transformation<Bitmap> transformation) {
            return setCustomTransformation(transformation);
        }

        /**
         * Each call makes a new instance from the current fields, so one Builder can produce
         * several option sets.
         */
        public ImageOptionsBuilder build() {
            return new ImageOptionsBuilder(this);
        }
    }

    public Integer getErrorResId() {
        return errorResId;
    }

    public Integer getPlaceholderResId() {
        return placeholderResId;
    }

    public boolean isAsDrawable() {
        return asDrawable;
    }

    public ImageSize getOverrideSize() {
        return overrideSize;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public Priority getPriority() {
        return priority;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public SimpleTarget<Bitmap> getTransformation() {
        return transformation;
    }

    public ViewTarget<? extends View, GlideDrawable> getTarget() {
        return target;
    }

    public h getTransition() {
        return transition;
    }

    public com.bumptech.glide.g.b.a_2 getAnimation() {
        return animation;
    }

    public Integer getFallbackResId() {
        return fallbackResId;
    }

    public ViewPropertyAnimation.Animator getProgressListener() {
        return progressListener;
    }

    public Transformation<Bitmap> getCustomTransformation() {
        return customTransformation;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Maps each name onto the Glide Priority constant of the same name; the loader reads it
     * through getGlidePriority.
     */
    public enum Priority {
        LOW(com.bumptech.glide.Priority.LOW),
        NORMAL(com.bumptech.glide.Priority.NORMAL),
        HIGH(com.bumptech.glide.Priority.HIGH),
        IMMEDIATE(com.bumptech.glide.Priority.IMMEDIATE);

        com.bumptech.glide.Priority glidePriority;

        Priority(com.bumptech.glide.Priority stategy) {
            this.glidePriority = stategy;
        }

        public com.bumptech.glide.Priority getGlidePriority() {
            return glidePriority;
        }
    }

    /**
     * Maps each name onto the Glide disk cache strategy of the same name; SOURCE, used by the
     * default options, caches only the original fetched data.
     */
    public enum DiskCacheStrategy {
        NONE(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE),
        SOURCE(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE),
        RESULT(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT),
        ALL(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        private com.bumptech.glide.load.engine.DiskCacheStrategy glideStrategy;

        DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy stategy) {
            this.glideStrategy = stategy;
        }

        public com.bumptech.glide.load.engine.DiskCacheStrategy getGlideStrategy() {
            return glideStrategy;
        }
    }

    /**
     * Width and height passed by the loader to Glide's override(width, height).
     */
    public static class ImageSize {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

}
