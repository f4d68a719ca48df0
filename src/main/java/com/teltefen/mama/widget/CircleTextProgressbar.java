/*
 * Draws a TextView as a round badge: a filled inner circle, a ring outline, the text centred, and
 * a progress arc whose sweep is progress percent of 360 degrees. A Runnable that reposts itself
 * steps progress by one on each tick, upward in COUNT mode or downward in COUNT_BACK mode. It
 * spreads 100 steps over timeMillis and reports each step to the listener, along with the tag
 * given to setProgressListener. start and stop post and remove that Runnable on the view's own
 * message queue, and detaching from the window also removes it.
 */
package com.teltefen.mama.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.teltefen.mama.R;

public class CircleTextProgressbar extends AppCompatTextView
{
    /**
     * Defaults are a black 2-px outline, a transparent inner fill and a blue 8-px arc; colours are
     * ARGB ints.
     */
    private int outLineColor = 0xFF000000;
    private int outLineWidth = 2;
    private ColorStateList inCircleColor = ColorStateList.valueOf(0x00000000);
    /**
     * Cached inner colour for the current drawable state; updateInCircleColor only compares
     * against it to skip redundant redraws, while onDraw resolves the colour again itself.
     */
    private int currentInCircleColor;
    private int progressColor = 0xFF0000FF;
    private int progressLineWidth = 8;


    private Paint mPaint;
    private RectF progressRect;

    /**
     * Percentage in 0..100; setters clamp it, and the Runnable stops as soon as a step leaves that
     * range.
     */
    private int progress;

    private ProgressType progressType;

    /**
     * Length of a full run: each of the 100 steps waits timeMillis / 100 ms, so the default 3000
     * gives 30 ms per step.
     */
    private long timeMillis;

    private ProgressListener progressListener;

    /**
     * Reused by every onDraw call so no Rect is allocated per frame.
     */
    final Rect drawingRect = new Rect();

    /**
     * Passed back unchanged in every onProgress call, so one listener can tell several bars apart.
     */
    private int progressTag = 0;

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        progressRect = new RectF();
        // Starts full because the default type is COUNT_BACK, matching what resetProgress sets for
        // that type.
        progress = 100;
        progressType = ProgressType.COUNT_BACK;
        timeMillis = 3000;
        initAttrs(context, attrs);
    }

    public CircleTextProgressbar(Context context)
    {
        this(context, null);
    }


    public CircleTextProgressbar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs)
    {
        mPaint.setAntiAlias(true);
        // Only index 0 of the styleable is read, as the inner circle colour state list; without it
        // the fill is transparent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.app_CircleTextProgressbar);
        if (typedArray.hasValue(0))
        {
            inCircleColor = typedArray.getColorStateList(0);
        } else
        {
            inCircleColor = ColorStateList.valueOf(0x00000000);
        }
        // Resolving against the current drawable state gives updateInCircleColor a baseline to
        // compare with.
        currentInCircleColor = inCircleColor.getColorForState(getDrawableState(), 0x00000000);
        typedArray.recycle();
    }

    public void setOutLineColor(@ColorInt int color)
    {
        outLineColor = color;
        invalidate();
    }

    public void setOutLineWidth(@ColorInt int lineWidth)
    {
        outLineWidth = lineWidth;
        invalidate();
    }

    public void setInCircleColor(@ColorInt int color)
    {
        // Replaces any state list with a single colour that is used for every state.
        inCircleColor = ColorStateList.valueOf(color);
        invalidate();
    }

    private void updateInCircleColor()
    {
        int color = inCircleColor.getColorForState(getDrawableState(), 0x00000000);
        // Invalidates only on a real change, so state changes that leave the fill the same cost no
        // redraw.
        if (currentInCircleColor != color)
        {
            currentInCircleColor = color;
            invalidate();
        }
    }

    public void setProgressColor(@ColorInt int color)
    {
        progressColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int lineWidth)
    {
        progressLineWidth = lineWidth;
        invalidate();
    }

    public void setProgress(int progress)
    {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = clampProgress(progress);
        invalidate();
    }

    public int getProgress()
    {
        return progress;
    }

    public void setTimeMillis(long timeMillis)
    {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public long getTimeMillis()
    {
        return timeMillis;
    }

    public void setProgressType(ProgressType progressType)
    {
        this.progressType = progressType;
        // Changing the type restarts progress from that type's starting point, 0 for COUNT and 100
        // for COUNT_BACK; a Runnable already posted continues from that value.
        resetProgress();
        invalidate();
    }

    private void resetProgress()
    {
        switch (progressType)
        {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 100;
                break;
        }
    }

    public ProgressType getProgressType()
    {
        return progressType;
    }

    public void setProgressListener(int tag, ProgressListener progressListener)
    {
        this.progressTag = tag;
        this.progressListener = progressListener;
    }

    public void start()
    {
        // Removing first leaves exactly one pending Runnable, so repeated start calls don't add
        // ticks. start keeps the current progress: a COUNT_BACK bar already at 0 steps to -1 on
        // its first tick, is clamped and stops.
        stop();
        post(progressRunnable);
    }

    public void stop()
    {
        removeCallbacks(progressRunnable);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        getDrawingRect(drawingRect);
        float radius;
        int min;

        // The radius comes from the shorter side so the circle fits; integer division drops the
        // odd pixel, e.g. 100x81 gives min 81 and radius 40.
        if (drawingRect.height() > drawingRect.width())
        {
            min = drawingRect.width();
        } else
        {
            min = drawingRect.height();
        }
        radius = min / 2;

        final int inCircleColor = this.inCircleColor.getColorForState(getDrawableState(), 0x00000000);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(inCircleColor);
        // The fill stops at the ring's inner edge: with radius 40 and outline 2 its radius is 38.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        // A stroke is centred on its path, so radius - outLineWidth / 2 (39 in the example) places
        // the 2-px ring between 38 and 40, flush with the edge.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth / 2, mPaint);

        //画文字
        final Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so this moves the baseline down to centre the glyphs vertically;
        // e.g. ascent -30 and descent 10 give y = centerY + 10.
        float y = drawingRect.centerY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(getText().toString(), drawingRect.centerX(), y, paint);


        //画弧
        mPaint.setColor(progressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        int progressWidth = outLineWidth + progressLineWidth;
        // The arc bounds are inset by half of outline plus arc width, 5 px with the defaults, to
        // keep the round-capped stroke inside the view; they follow the whole drawing rect, so the
        // arc is circular only when the view is square.
        progressRect.set(drawingRect.left + progressWidth / 2,
                drawingRect.top + progressWidth / 2,
                drawingRect.right - progressWidth / 2,
                drawingRect.bottom - progressWidth / 2);
        // Integer math: progress 25 gives 90 degrees; the sweep starts at 0 degrees (the 3 o'clock
        // position) and runs clockwise.
        int progressAngle = progress * 360 / 100;
        canvas.drawArc(progressRect, 0f, progressAngle, false, mPaint);
    }


    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        // Keeps the cached inner colour in step with pressed, focused and other drawable states.
        updateInCircleColor();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the ticks so no pending callback keeps changing progress after the view leaves the
        // window.
        removeCallbacks(progressRunnable);
        super.onDetachedFromWindow();
    }

    private int clampProgress(int progress)
    {
        if (progress > 100)
        {
            progress = 100;
        } else if (progress < 0)
        {
            progress = 0;
        }
        return progress;
    }

    public enum ProgressType
    {
        // 显示已经消耗的进度
        COUNT,
        // 显示剩余的时间
        COUNT_BACK
    }

    private Runnable progressRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            // Drops any other queued copy, so only the one posted below remains.
            removeCallbacks(this);
            switch (progressType)
            {
                case COUNT:
                    progress++;
                    break;
                case COUNT_BACK:
                    progress--;
                    break;
            }

            // Leaving 0..100 ends the run: progress is clamped back, nothing is reposted and the
            // listener is not told. A COUNT_BACK run from 100 therefore reports 99 down to 0 and
            // stops on the following tick.
            if (progress < 0 || progress > 100)
            {
                progress = CircleTextProgressbar.this.clampProgress(progress);
            } else
            {
                if (progressListener != null)
                {
                    progressListener.onProgress(progressTag, progress);
                }
                invalidate();
                // timeMillis / 100 is integer division, so below 100 ms the delay is 0 and the
                // steps run back to back.
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public interface ProgressListener
    {
        void onProgress(int tag, int progress);
    }
}
