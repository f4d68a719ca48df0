/*
 * A Glide bitmap transformation that crops the largest centred square from the source and draws it
 * as a circle, optionally with a stroked border. The output bitmap comes from Glide's bitmap pool
 * when one of the right size and config is free. The returned resource is tied to that same pool.
 * getId includes the border settings, so images with different borders are cached apart.
 */
package com.teltefen.mama.base.task.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 圆形图片变换。
 */
public class CircleCropTransformation implements Transformation<Bitmap> {

    /**
     * Pool from the Glide instance for the given context, used both to get output bitmaps and to
     * wrap the result.
     */
    private BitmapPool bitmapPool;

    /**
     * Stays zero, and borderPaint stays null, when the one-argument constructor is used; a null
     * borderPaint turns the border off.
     */
    private float mBorderWidth;
    private Paint borderPaint;

    public CircleCropTransformation(Context context) {
        bitmapPool = Glide.get(context).getBitmapPool();
    }

    /**
     * @param context     context.
     * @param borderWidth The border width.
     * @param borderColor The border color.
     */
    public CircleCropTransformation(Context context, int borderWidth, int borderColor) {
        bitmapPool = Glide.get(context).getBitmapPool();

        // The converted width is used both as the stroke width and to pull the border radius
        // inward in transform.
        mBorderWidth = ScreenUtil.dp2px(borderWidth);

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // Worked example: a 300×200 source gives size 200, x 50 and y 0, so 50 px are trimmed from
        // each side.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // The pool is tried first to reuse memory. A new bitmap is made only when the pool returns
        // none of that size and config.
        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        // The shader is shifted by the crop offset so the square's top-left corner lands at the
        // canvas origin. For 300×200 the translate is (-50, 0), and a square source needs no
        // shift.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the whole border inside the bitmap. For example, size 200 and width 6 give a
            // radius of 97.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // The class name plus any border width and colour is the cache key.
        return getClass().getName() + (borderPaint == null ? "" : "-" + mBorderWidth + "-" + borderPaint.getColor());
    }
}
