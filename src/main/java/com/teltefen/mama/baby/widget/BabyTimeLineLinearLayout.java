/*
 * Draws a timeline header in a LinearLayout: a vertical line through a dot on the left, a row of
 * up to two texts beside the dot, and a title on an arrow-shaped background below. measureContent
 * sizes these parts. onMeasure reserves that space by setting the left and top padding to the base
 * padding plus the reserved width and height, so children lay out to the right and below. Outside
 * setPadding calls change only the base, through the applyingPadding handshake. onDraw paints
 * everything from the measured bounds before the LinearLayout draws.
 */
package com.teltefen.mama.baby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Px;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 时间轴标题
 */
public final class BabyTimeLineLinearLayout extends LinearLayout {
    // 预选参数
    private float mPadding;
    private float lineWidth;
    @ColorInt
    private int lineColor;
    private boolean needCircle;
    private float externalRadius;
    @ColorInt
    private int externalColor;
    private float internalRadius;
    @ColorInt
    private int internalColor;
    private float titlePadding;
    private String mTitle;
    private float titleTextSize;
    private float tipWidth;
    @ColorInt
    private int mTitleTextColor;
    @ColorInt
    private int titleBackColor;
    private String firstText;
    @ColorInt
    private int firstTextColor;
    private float firstTextSize;
    private String secondText;
    private float secondTextSize;
    @ColorInt
    private int secondTextColor;

    /**
     * Whether basePaddingLeft and basePaddingTop hold the caller's padding. Once true, onMeasure
     * stops reading the current padding, which by then includes the reserved space.
     */
    private boolean paddingCaptured;
    private int basePaddingLeft;
    private int basePaddingTop;

    /**
     * Width reserved left of the children, recomputed by measureContent on each measure.
     */
    private int contentWidth;
    /**
     * Height reserved above the children: the text row, a gap, and the title box when there is a
     * title.
     */
    private int topContentHeight;

    private final Path mPath = new Path();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Rect firstTextBounds = new Rect();
    private final Rect secondTextBounds = new Rect();
    private final Rect titleBounds = new Rect();
    /**
     * Bottom of the text row: basePaddingTop plus the taller of the dot and the texts.
     */
    private float rowHeight;
    /**
     * Set while drawing the first text and used to shift the second text right.
     */
    private int firstTextWidth;

    public BabyTimeLineLinearLayout(Context context) {
        this(context, null);
    }

    public BabyTimeLineLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyTimeLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * A text change requests a layout, not just a redraw, because it changes the reserved space;
     * equal text (compared null-safely) does nothing.
     */
    public BabyTimeLineLinearLayout setFirstText(String text) {
        if (!TextUtils.equals(text, firstText)) {
            this.firstText = text;
            requestLayout();
        }
        return this;
    }

    public BabyTimeLineLinearLayout setSecondText(String text) {
        if (!TextUtils.equals(text, secondText)) {
            this.secondText = text;
            requestLayout();
        }
        return this;
    }

    public BabyTimeLineLinearLayout setTitle(String title) {
        if (!TextUtils.equals(title, mTitle)) {
            this.mTitle = title;
            requestLayout();
        }
        return this;
    }

    /**
     * Only redraws: onDraw skips empty texts, but the reserved padding keeps its measured size
     * until something requests a layout.
     */
    public BabyTimeLineLinearLayout clearTexts() {
        this.firstText = "";
        this.secondText = "";
        this.mTitle = "";

        postInvalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On the first measure, the current padding becomes the base.
        if (!paddingCaptured) {
            basePaddingLeft = getPaddingLeft();
            basePaddingTop = getPaddingTop();

            paddingCaptured = true;
        }

        // 在测量之前，我们需要计算出应该是什么样的一个状态
        measureContent();

        // Only this call adds the reserved space. Calls from outside set the base padding, and
        // the next measure adds the reserved space to it.
        applyingPadding = true;
        // Always base plus reserved, never the current padding plus reserved, so repeated measures
        // do not grow it: a base of 10 and a contentWidth of 40 give a left padding of 50 every
        // time.
        setPadding(basePaddingLeft + contentWidth, basePaddingTop + topContentHeight,
                getPaddingRight(), getPaddingBottom());

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One-shot flag telling the next setPadding call that it comes from onMeasure and must be
     * applied as given.
     */
    private boolean applyingPadding;

    @Override
    public void setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        if (applyingPadding) {
            applyingPadding = false;
            super.setPadding(left, top, right, bottom);
        } else {
            basePaddingLeft = left;
            basePaddingTop = top;
            paddingCaptured = true;
            super.setPadding(getPaddingLeft(), getPaddingTop(), right, bottom);
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画第一个 TextView 的左边线
        if (getChildCount() > 0) {
            // linePaint is shared with the dot and the title background, so the width is saved and
            // restored around the line.
            final float strokeWidth = linePaint.getStrokeWidth();

            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(lineColor);

            // The line runs through the dot centre, from the top of the children area (the full
            // top padding) down to the bottom of the last visible child.
            float startX = basePaddingLeft + externalRadius, startY = getPaddingTop(),
                    stopX = startX, stopY = getMaxBottom();
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            linePaint.setStrokeWidth(strokeWidth);
        }

        // 画圆点
        if (needCircle) {
            // rowHeight includes basePaddingTop, which is skipped so the dot is centred in the text row.
            float x = basePaddingLeft + externalRadius, y = basePaddingTop + (rowHeight - basePaddingTop) / 2f;

            linePaint.setColor(externalColor);
            canvas.drawCircle(x, y, externalRadius, linePaint);

            linePaint.setColor(internalColor);
            canvas.drawCircle(x, y, internalRadius, linePaint);
        }

        // 画第一个 TextView
        if (!TextUtils.isEmpty(firstText)) {
            textPaint.setColor(firstTextColor);
            textPaint.setTextSize(firstTextSize);
            firstTextWidth = firstTextBounds.width();

            // The baseline sits half the text's bound height below the row centre, which roughly
            // centres the glyphs on the dot; with needCircle, the text starts past the dot and one
            // gap.
            float x = basePaddingLeft, y = basePaddingTop + (rowHeight - basePaddingTop) / 2f
                    + firstTextBounds.height() / 2f;
            if (needCircle) {
                x += 2 * externalRadius + mPadding;
            }
            canvas.drawText(firstText, x, y, textPaint);
        }

        // 画第二个 TextView
        if (!TextUtils.isEmpty(secondText)) {
            textPaint.setColor(secondTextColor);
            textPaint.setTextSize(secondTextSize);

            float x = basePaddingLeft, y = basePaddingTop + (rowHeight - basePaddingTop) / 2f
                    + secondTextBounds.height() / 2f;
            if (needCircle) {
                x += 2 * externalRadius + mPadding;
            }
            // Shifted past the first text only when a first text is shown.
            if (!TextUtils.isEmpty(firstText)) {
                x += firstTextWidth + mPadding;
            }

            canvas.drawText(secondText, x, y, textPaint);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            // 画标题的背景，这里用 Path
            linePaint.setColor(titleBackColor);
            mPath.reset();

            // 一系列的宽度
            float rightX = basePaddingLeft + 2 * titlePadding + titleBounds.width();
            float bottomX = basePaddingLeft;
            float rightY = rowHeight + titlePadding;
            float topY = rightY + 2 * titlePadding + titleBounds.height();

            mPath.moveTo(bottomX, rightY);
            mPath.lineTo(rightX, rightY);
            mPath.lineTo(rightX + tipWidth, rightY + (topY - rightY) / 2f);
            mPath.lineTo(rightX, topY);
            mPath.lineTo(bottomX, topY);
            mPath.close();

            canvas.drawPath(mPath, linePaint);

            // 画标题文字
            textPaint.setColor(mTitleTextColor);
            textPaint.setTextSize(titleTextSize);

            // The text starts titlePadding into the box, with its baseline centred the same way as
            // the row texts.
            float x = titlePadding + basePaddingLeft, y = rightY + (topY - rightY) / 2f +
                    titleBounds.height() / 2f;
            canvas.drawText(mTitle, (int) x, (int) y, textPaint);
        }

        super.onDraw(canvas);
    }

    private void measureContent() {
        // Width is the wider of the line and the dot plus mPadding, counted even without a dot;
        // adding the float mPadding to this int truncates it.
        contentWidth = round(lineWidth);
        topContentHeight = 0;

        // 加上圆点的宽度
        contentWidth = Math.max(contentWidth, round(2 * externalRadius));
        // For example, a 12 px dot with texts of 20 and 16 px gives a row of 20, and an 8 px gap
        // brings the height to 28.
        if (needCircle) {
            topContentHeight += round(2 * externalRadius);
        }

        contentWidth += mPadding;

        // 加上文字的高度
        if (!TextUtils.isEmpty(firstText)) {
            measureText(firstTextSize, firstText, firstTextBounds);
            topContentHeight = Math.max(topContentHeight, firstTextBounds.height());
        }
        if (!TextUtils.isEmpty(secondText)) {
            measureText(secondTextSize, secondText, secondTextBounds);
            topContentHeight = Math.max(topContentHeight, secondTextBounds.height());
        }
        // rowHeight is fixed before the gap and the title are added, so it marks the row bottom
        // only.
        this.rowHeight = basePaddingTop + topContentHeight;
        topContentHeight += round(mPadding);

        // 计算标题的高度
        if (!TextUtils.isEmpty(mTitle)) {
            measureText(titleTextSize, mTitle, titleBounds);
            // Continuing the example, a 14 px title with titlePadding 5 adds round(14 + 10 + 8) =
            // 32, for 60 in all.
            topContentHeight += round(titleBounds.height() + 2f * titlePadding + mPadding);
        }
    }

    /**
     * Reads styled attributes with dp/sp defaults; the three texts stay null when unset, which the
     * isEmpty checks treat as absent.
     */
    private void initAttributes(AttributeSet attrs) {
        final TypedArray array = getContext().obtainStyledAttributes(
                attrs, R.styleable.BabyTimeLineLinearLayout);

        mPadding = array.getDimension(R.styleable.BabyTimeLineLinearLayout_baby_padding,
                ScreenUtil.dp2px(8));

        lineWidth = array.getDimension(R.styleable.BabyTimeLineLinearLayout_baby_line_wdith,
                ScreenUtil.dp2px(2));
        lineColor = array.getColor(R.styleable.BabyTimeLineLinearLayout_baby_line_color, Color.LTGRAY);

        needCircle = array.getBoolean(
                R.styleable.BabyTimeLineLinearLayout_baby_need_circle, true);

        externalRadius = array.getDimension(
                R.styleable.BabyTimeLineLinearLayout_baby_external_radius,
                ScreenUtil.dp2px(6));
        externalColor = array.getColor(
                R.styleable.BabyTimeLineLinearLayout_baby_external_color,
                Color.RED);

        internalRadius = array.getDimension(
                R.styleable.BabyTimeLineLinearLayout_baby_internal_radius,
                ScreenUtil.dp2px(3));
        internalColor = array.getColor(
                R.styleable.BabyTimeLineLinearLayout_baby_internal_color,
                Color.WHITE);

        titlePadding = array.getDimension(
                R.styleable.BabyTimeLineLinearLayout_baby_title_padding,
                ScreenUtil.dp2px(5));
        mTitle = array.getString(R.styleable.BabyTimeLineLinearLayout_baby_title);

        titleTextSize = array.getDimension(
                R.styleable.BabyTimeLineLinearLayout_baby_title_textsize,
                ScreenUtil.sp2px(12f));

        tipWidth = array.getDimension(
                R.styleable.BabyTimeLineLinearLayout_baby_tipwidth,
                ScreenUtil.dp2px(10));
        mTitleTextColor = array.getColor(
                R.styleable.BabyTimeLineLinearLayout_baby_title_textcolor,
                Color.WHITE);
        titleBackColor = array.getColor(
                R.styleable.BabyTimeLineLinearLayout_baby_title_backcolor,
                Color.RED);

        firstText = array.getString(R.styleable.BabyTimeLineLinearLayout_baby_first_text);
        firstTextColor = array.getColor(
                R.styleable.BabyTimeLineLinearLayout_baby_first_textcolor,
                Color.BLACK);
        firstTextSize = array.getDimension(
                R.styleable.BabyTimeLineLinearLayout_baby_first_textsize,
                ScreenUtil.sp2px(14f));

        secondText = array.getString(R.styleable.BabyTimeLineLinearLayout_baby_second_text);
        secondTextSize = array.getDimension(
                R.styleable.BabyTimeLineLinearLayout_baby_second_textsize,
                ScreenUtil.sp2px(12f));
        secondTextColor = array.getColor(
                R.styleable.BabyTimeLineLinearLayout_baby_second_textcolor,
                Color.BLACK);

        array.recycle();

        // Makes the first onMeasure read the padding as it stands at that point.
        paddingCaptured = false;
        // Without this, a ViewGroup skips onDraw.
        setWillNotDraw(false);
    }

    /**
     * In a vertical layout, returns the bottom of the last visible child; otherwise returns the
     * largest bottom among all children. Returns 0 with no children or when all are GONE.
     */
    private int getMaxBottom() {
        if (getChildCount() == 0) {
            return 0;
        }

        int lastNoneGoneChildIndex = -1;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                lastNoneGoneChildIndex = i;
                break;
            }
        }
        if (lastNoneGoneChildIndex == -1) {
            return 0;
        }

        if (getOrientation() == LinearLayout.VERTICAL) {
            return getChildAt(lastNoneGoneChildIndex).getBottom();
        }

        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return bottom;
    }

    /**
     * Leaves textPaint at this size, which is why onDraw sets the size again before each drawText.
     */
    private void measureText(float textSize, String text, Rect bound) {
        bound.setEmpty();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), bound);
    }

    /**
     * Math.round rounds halves up, for example 2.5 to 3.
     */
    private int round(float p) {
        return Math.round(p);
    }
}
