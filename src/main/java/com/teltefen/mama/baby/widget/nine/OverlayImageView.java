/*
 * Image view that can draw a text string and a centered bitmap over its image, and darkens its
 * drawable with a gray multiply filter while pressed. onTouchEvent adds the filter on down and
 * clears it on up or cancel unless text is set, so a view showing text keeps the gray tint. onDraw
 * draws the image first, then the text placed by gravity, then the bitmap on top. The view
 * recycles its bitmap when it is cleared with null or when the view is detached, so the caller
 * must not reuse that bitmap afterward.
 */
package com.teltefen.mama.baby.widget.nine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.teltefen.mama.base.util.ScreenUtil;

public final class OverlayImageView extends AppCompatImageView {

    // 水印大小
    private int textSize;

    private String mText;
    /**
     * Stroke width and text size are converted from 5 dp and 35 sp in init.
     */
    private float mStrokeWidth;
    /**
     * Only the vertical and horizontal gravity bits are read, in drawText.
     */
    private int gravity;
    @ColorInt
    private int mTextColor;
    private boolean pressEffectEnabled = true;
    private Bitmap overlayBitmap;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();


    public OverlayImageView(Context context) {
        this(context, null);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps onDraw being called so the text and bitmap overlays are drawn.
        setWillNotDraw(false);
        mStrokeWidth = ScreenUtil.dp2px(5.0F);
        textSize = ScreenUtil.sp2px(35.0F);
        mTextColor = 0xFFFFFFFF; // 默认绘制白色
        gravity = Gravity.CENTER;
    }

    public OverlayImageView setOverlayBitmap(Bitmap bitmap) {
        // Only a null argument recycles the previous bitmap; replacing it with another bitmap
        // leaves the old one alone. No redraw is requested, so the change appears on the next
        // draw.
        if (bitmap == null && overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        this.overlayBitmap = bitmap;
        return this;
    }

    public void setText(String text) {
        mText = text;
        // Clearing the text requests no redraw, so old text stays visible until something else
        // invalidates the view.
        if (!TextUtils.isEmpty(mText)) {
            invalidate();
        }
    }

    public OverlayImageView applyPressFilter(boolean pressed) {
        if (pressed) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                // mutate keeps the filter off other drawables that share the same state, and a
                // filter that is already present is left in place.
                Drawable drawableMutate = drawable.mutate();
                if (DrawableCompat.getColorFilter(drawableMutate) == null) {
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
            }
        } else {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                // Clears any color filter on the drawable, not only the gray one added on press.
                drawable.mutate().clearColorFilter();
            }
        }

        return this;
    }

    public OverlayImageView setPressEffectEnabled(boolean enabled) {
        this.pressEffectEnabled = enabled;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (pressEffectEnabled) {
                    applyPressFilter(true);
                    // Returning true on down keeps the view receiving the rest of the gesture,
                    // even when it is not clickable.
                    result = true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 存在文字水印, 按下背景需要绘制
                if (!TextUtils.isEmpty(mText)) {
                    break;
                }
                applyPressFilter(false);
                break;
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mText)) {
            drawText(canvas);
        }

        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            drawOverlayBitmap(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        this.overlayBitmap = null;
    }

    private void drawOverlayBitmap(Canvas canvas) {
        // Centers the bitmap: a 200 px wide view and a 50 px bitmap give x = 100 - 25 = 75.
        canvas.drawBitmap(overlayBitmap,
                (float) getWidth() / 2 - (float) overlayBitmap.getWidth() / 2,
                (float) getHeight() / 2 - (float) overlayBitmap.getHeight() / 2,
                null
        );
    }

    private void drawText(Canvas canvas) {
        // The bounds rect and paint are reused on every draw instead of being allocated each time.
        mRect.setEmpty();
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setTextSize(textSize);
        mPaint.setColor(mTextColor);
        mPaint.getTextBounds(mText, 0, mText.length(), mRect);

        // 计算 text 的起始位置(左下坐标)
        float startY;
        float startX;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                // startY is a text baseline, so top gravity places it one text height below the
                // top padding.
                startY = mRect.height() + getPaddingTop();
                break;
            }
            // Any other vertical gravity falls through to centering.
            default:
            case Gravity.CENTER_VERTICAL: {
                // Centers the text bounds: a 200 px tall view with 40 px text gives a baseline at
                // 100 + 20 = 120.
                startY = (float) getHeight() / 2 + (float) mRect.height() / 2;
                break;
            }
            case Gravity.BOTTOM: {
                // The baseline sits on the bottom padding edge, so descenders can extend below it.
                startY = getHeight() - getPaddingBottom();
                break;
            }
        }

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: {
                startX = getPaddingLeft();
                break;
            }
            default:
            case Gravity.CENTER_HORIZONTAL: {
                // Centers horizontally: a 200 px view with 60 px wide text starts at 100 - 30 =
                // 70.
                startX = (float) getWidth() / 2 - (float) mRect.width() / 2;
                break;
            }
            case Gravity.RIGHT: {
                startX = getWidth() - mRect.width() - getPaddingRight();
                break;
            }
        }

        canvas.drawText(mText, startX, startY, mPaint);
    }

}
