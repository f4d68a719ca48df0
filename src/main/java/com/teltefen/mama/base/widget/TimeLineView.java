/*
 * Draws one timeline node: a square marker at the top-left of the padded area, a line above it
 * from the view's top, and a line below it to the view's bottom, both centered on the marker.
 * Drawables and sizes come from attributes or setters, and onSizeChanged and the setters call
 * updateBounds to place all three. onDraw paints the lines first, so the marker sits on top. Each
 * non-null drawable gets this view as its callback, so its own invalidations redraw the view.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.teltefen.mama.base.R;

/**
 * 时间轴
 */

@SuppressWarnings("unused")
public class TimeLineView extends View {

    private Drawable marker;
    private Drawable topLine;
    private Drawable bottomLine;

    /**
     * Pixel defaults used when the attributes are absent: marker side 24 and line thickness 12.
     */
    private int markerSize = 24;
    private int lineSize   = 12;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TimeLineView);
        marker       = array.getDrawable(R.styleable.TimeLineView_marker);
        markerSize   = array.getDimensionPixelSize(R.styleable.TimeLineView_markerSize, markerSize);
        topLine      = array.getDrawable(R.styleable.TimeLineView_topLine);
        bottomLine   = array.getDrawable(R.styleable.TimeLineView_bottomLine);
        lineSize     = array.getDimensionPixelSize(R.styleable.TimeLineView_lineSize, lineSize);
        array.recycle();

        if (topLine != null) {
            topLine.setCallback(this);
        }

        if (bottomLine != null) {
            bottomLine.setCallback(this);
        }

        if (marker != null) {
            marker.setCallback(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (topLine != null) {
            topLine.draw(canvas);
        }

        if (bottomLine != null) {
            bottomLine.draw(canvas);
        }

        if (marker != null) {
            marker.draw(canvas);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the padding plus the marker side when a marker exists, raised to any
        // earlier measured size and then fitted to the parent's specs; e.g. padding 4 on every
        // side and marker 24 want 32 by 32.
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (null != marker) {
            width += markerSize;
            height += markerSize;
        }

        int w = Math.max(width, getMeasuredWidth());
        int h = Math.max(height, getMeasuredHeight());

        int widthSize = resolveSizeAndState(w, widthMeasureSpec, 0);
        int heightSize = resolveSizeAndState(h, heightMeasureSpec, 0);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    private void updateBounds() {
        int pLeft   = getPaddingLeft();
        int pRight  = getPaddingRight();
        int pTop    = getPaddingTop();
        int pBottom = getPaddingBottom();

        int vWidth     = getWidth();
        int vHeight    = getHeight();

        int w = vWidth - pLeft - pRight;
        int h = vHeight - pTop - pBottom;
        Rect markerRect;

        if (marker != null) {
            int mWidth = markerSize;
            // The side is capped by the padded width and height, so a 40 by 20 content area with
            // marker 24 gives a 20 px marker.
            mWidth = Math.min(mWidth, Math.min(w, h));
            markerRect = new Rect(pLeft, pTop, pLeft + mWidth, pTop + mWidth);
            marker.setBounds(markerRect);
            markerRect = marker.getBounds();
        } else {
            // Without a marker, the whole padded area takes its place, so the lines center on the
            // content and cover only the top and bottom padding.
            markerRect = new Rect(pLeft, pTop, pLeft + w, pTop + h);
        }

        // The shift halves and rounds down. E.g. marker center 12 and line size 12 put the lines
        // at x 6 to 18, running from the view top to the marker top and from the marker bottom to
        // the view bottom.
        int halfLineSize = lineSize >> 1;
        int topOffset = markerRect.centerX() - halfLineSize;
        if (topLine != null) {
            topLine.setBounds(topOffset, 0, topOffset + lineSize, markerRect.top);
        }

        if (bottomLine != null) {
            bottomLine.setBounds(topOffset, markerRect.bottom, topOffset + lineSize, vHeight);
        }
    }

    /**
     * 设置标记物
     *
     * @param marker 标记物
     */
    public void setMarker(Drawable marker) {
        // Setters act only on a changed value, then recompute bounds and redraw. The marker's two
        // also ask for a new layout, as onMeasure sizes the view by the marker.
        if (this.marker != marker) {
            this.marker = marker;
            if (this.marker != null) {
                this.marker.setCallback(this);
            }
            requestLayout();
            updateBounds();
            invalidate();
        }
    }

    /**
     * 设置标记物大小
     *
     * @param markerSize 标记物大小
     */
    public void setMarkerSize(int markerSize) {
        // The marker side feeds into onMeasure, so layout is requested before bounds are
        // recomputed.
        if (this.markerSize != markerSize) {
            this.markerSize = markerSize;
            requestLayout();
            updateBounds();
            invalidate();
        }
    }

    /**
     * 设置顶部线条
     *
     * @param topLine 顶部线条
     */
    public void setTopLine(Drawable topLine) {
        // The lines play no part in measuring, so only their bounds and a redraw are refreshed.
        if (this.topLine != topLine) {
            this.topLine = topLine;
            if (this.topLine != null) {
                this.topLine.setCallback(this);
            }
            updateBounds();
            invalidate();
        }
    }

    /**
     * 设置底部线条
     *
     * @param bottomLine 底部线条
     */
    public void setBottomLine(Drawable bottomLine) {
        if (this.bottomLine != bottomLine) {
            this.bottomLine = bottomLine;
            if (this.bottomLine != null) {
                this.bottomLine.setCallback(this);
            }
            updateBounds();
            invalidate();
        }
    }

    /**
     * 设置线的大小
     *
     * @param lineSize 线条大小
     */
    public void setLineSize(int lineSize) {
        // Thickness only moves the lines' bounds, so no new layout is needed.
        if (this.lineSize != lineSize) {
            this.lineSize = lineSize;
            updateBounds();
            invalidate();
        }
    }
}
