/*
 * ViewGroup that places its children left to right and wraps them onto new rows when the width
 * runs out, stopping at maxLines rows. onMeasure measures each visible child, packs the children
 * into FlowLine rows held in lines, and sizes itself from the row heights plus the vertical
 * spacing. onLayout then walks that same lines list, so layout always uses the rows from the
 * latest measure pass. Each FlowLine keeps its children, their summed width and the tallest
 * height, and places its own children, centering each one vertically in the row.
 */
package com.teltefen.mama.topic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltefen.mama.topic.R;

import java.util.ArrayList;
import java.util.List;

public class FlowView extends ViewGroup {

    /**
     * horizontal space between children
     */
    private int horizontalSpacing = 24;

    /**
     * vertical space between children
     */
    private int verticalSpacing = 10;

    /**
     * While this is true, onLayout returns early unless the bounds changed; it becomes false after
     * the first pass that gets through.
     */
    boolean needsLayout = true;

    /**
     * Running width of the row being filled, counting the spacing after each child; it is reset to
     * 0 whenever a row is committed.
     */
    private int currentLineWidth = 0;

    private final List<FlowLine> lines = new ArrayList<>();

    private FlowLine currentLine = null;

    /**
     * When lines reaches this count, commitCurrentLine returns false and measuring stops, so the
     * remaining children are put in no row.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowView(Context context) {
        super(context);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Topic_FlowView);
        maxLines = a.getInteger(R.styleable.Topic_FlowView_Topic_maxline, Integer.MAX_VALUE);
        // getDimension returns pixels, and the defaults 24 and 10 are used as pixel values when an
        // attribute is absent.
        horizontalSpacing = (int) a.getDimension(
                R.styleable.Topic_FlowView_Topic_horizontal_spacing, 24);
        verticalSpacing = (int) a.getDimension(
                R.styleable.Topic_FlowView_Topic_vertical_spacing, 10);
    }

    public void setHorizontalSpacing(int pixels) {
        // The public setters relayout only when the value actually changes.
        if (horizontalSpacing != pixels) {
            horizontalSpacing = pixels;
            requestRelayout();
        }
    }

    public void setVerticalSpacing(int pixels) {
        if (verticalSpacing != pixels) {
            verticalSpacing = pixels;
            requestRelayout();
        }
    }

    public void setMaxLines(int lines) {
        if (maxLines != lines) {
            maxLines = lines;
            requestRelayout();
        }
    }

    /**
     * These setters skip requestLayout, so the new spacing applies only at the next layout pass
     * that something else triggers.
     */
    public void setmVerticalSpacing(int mVerticalSpacing) {
        this.verticalSpacing = mVerticalSpacing;
    }

    public void setmHorizontalSpacing(int mHorizontalSpacing) {
        this.horizontalSpacing = mHorizontalSpacing;
    }

    private void requestRelayout() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingRight = this.getPaddingRight();
        int paddingLeft = this.getPaddingLeft();
        int paddingVertical = this.getPaddingTop();
        // Content width available to a row after horizontal padding.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingRight - paddingLeft;
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingVertical - getPaddingBottom();
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        resetLines();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            // An EXACTLY spec becomes AT_MOST so a child can measure smaller than the full content
            // box; AT_MOST and UNSPECIFIED pass through unchanged.
            child.measure(MeasureSpec.makeMeasureSpec(selfWidth,
                    selfWidthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : selfWidthMode), MeasureSpec.makeMeasureSpec(
                    selfHeight, selfHeightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : selfHeightMode));
            if (currentLine == null) {
                currentLine = new FlowLine();
            }
            // 当前LINE 总宽度
            int childWidth = child.getMeasuredWidth();
            currentLineWidth += childWidth;
            // Worked case with width 300, spacing 24 and children 100 wide: the first child gives
            // 100, then 124; the second gives 224, then 248; the third gives 348, which is over
            // 300, so the row commits and that child starts a new row at 124.
            if (currentLineWidth <= selfWidth) {
                currentLine.addView(child);
                currentLineWidth += horizontalSpacing;
                // 当前LINE 已经填满，另起一行
                if (currentLineWidth >= selfWidth) {
                    if (!commitCurrentLine()) {
                        break;
                    }
                }
            } else {
                // 一行都放不下一个按钮，也要给他放进去。
                if (currentLine.getViewCount() == 0) {
                    currentLine.addView(child);
                    if (!commitCurrentLine()) {
                        break;
                    }
                } else {
                    // 容不下了，换行了
                    if (!commitCurrentLine()) {
                        break;
                    }
                    // commitCurrentLine reset the width to 0, so the new row starts with this
                    // child plus one spacing.
                    currentLine.addView(child);
                    currentLineWidth += childWidth + horizontalSpacing;
                }
            }
        }

        // Adds the last, uncommitted row. The contains check stops a row from being added twice
        // after a break, because currentLine is then a row that was already committed.
        if (currentLine != null && currentLine.getViewCount() > 0) {
            if (!lines.contains(currentLine)) {
                lines.add(currentLine);
            }
        }

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int linesCount = lines.size();
        int totalHeight = 0;
        for (int i = 0; i < linesCount; i++) {
            FlowLine lineViews = lines.get(i);
            totalHeight += lineViews.mHeight;
        }

        // n rows have n - 1 gaps. With no rows the gap count is clamped to 0.
        totalHeight += verticalSpacing * Math.max(linesCount - 1, 0)
                + this.getPaddingTop() + this.getPaddingBottom();
        if (totalHeight < 0) {
            totalHeight = 0;
        }
        // The height follows the parent's spec through resolveSize, while the width always takes
        // the full spec size.
        int height = resolveSize(totalHeight, heightMeasureSpec);
        setMeasuredDimension(wSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // the very first pass is only laid out when the bounds changed
        if (needsLayout && !changed)
            return;
        needsLayout = false;
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        for (int i = 0, size = lines.size(); i < size; i++) {
            FlowLine lineView = lines.get(i);
            lineView.layoutViews(left, top);
            // Rows are stacked top to bottom with verticalSpacing between them.
            top += lineView.mHeight + verticalSpacing;
        }
    }

    private void resetLines() {
        lines.clear();
        currentLine = new FlowLine();
        currentLineWidth = 0;
    }

    /**
     * The row is added even when the limit is reached; returning false tells onMeasure to stop.
     */
    private boolean commitCurrentLine() {
        lines.add(currentLine);
        if (lines.size() < maxLines) {
            currentLine = new FlowLine();
            currentLineWidth = 0;
            return true;
        } else {
            return false;
        }
    }

    public List<FlowLine> getmLines() {
        return lines;
    }

    class FlowLine {

        // 行的宽
        int mWidth = 0;

        // 行的高
        int mHeight = 0;

        List<View> views = new ArrayList<>();

        public void addView(View view) {
            views.add(view);
            // mWidth excludes the spacing, and mHeight tracks the tallest child in the row.
            mWidth += view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            mHeight = mHeight >= h ? mHeight : h;
        }

        public int getViewCount() {
            return views.size();
        }

        public void layoutViews(int left, int top) {
            final int len = getViewCount();
            // Worked case: a content width of 300 with two children of 100 and a spacing of 24
            // leaves 300 - 200 - 24 = 76.
            int w = FlowView.this.getMeasuredWidth()
                    - FlowView.this.getPaddingLeft()
                    - FlowView.this.getPaddingRight() - mWidth
                    - horizontalSpacing * (len - 1); // this is the free space
            if (w >= 0) {
                // we may need to update the view width
                int averageWidth = (int) (w / len + 0.5);
                for (int i = 0; i < len; ++i) {
                    View view = views.get(i);
                    int vw = view.getMeasuredWidth();
                    int vh = view.getMeasuredHeight();
                    // Centers the child in the row: a row 60 high with a child 40 high gives a gap
                    // of 10.
                    int gap = (int) ((mHeight - vh) / 2.0 + 0.5);
                    if (gap < 0) {
                        gap = 0;
                    }
                    view.getLayoutParams().width = vw;
                    if (averageWidth > 0) {
                        // Measures the child again at exactly its current measured size whenever
                        // the average is positive.
                        view.measure(
                                MeasureSpec.makeMeasureSpec(vw, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(vh, MeasureSpec.EXACTLY));
                    }
                    view.layout(left, gap + top, left + vw, gap + vh + top);
                    left += vw + horizontalSpacing;
                }
            } else if (len == 1) {
                View view = views.get(0);
                view.layout(left, top, left + view.getMeasuredWidth(),
                        top + view.getMeasuredHeight());
            }
        }
    }
}
