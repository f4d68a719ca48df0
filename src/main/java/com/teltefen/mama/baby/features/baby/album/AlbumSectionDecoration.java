/*
 * Draws a coloured band with a group name above the first item of each group in a RecyclerView,
 * using a callback that maps adapter positions to group names. getItemOffsets lazily captures the
 * context, measures the band height from the first non-empty name and copies colours and text size
 * into the paints once, then reserves that height above items that start a new named group.
 * onDrawOver walks the visible children and draws one band per change of group name. The band
 * sticks to the top of the list and is pushed up as the last visible item of its group scrolls
 * away. Colour and text-size setters are only picked up by the paints if called before the first
 * layout pass.
 */
package com.teltefen.mama.baby.features.baby.album;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.yanzhenjie.nohttp.Logger;

public class AlbumSectionDecoration extends RecyclerView.ItemDecoration {

    private final SectionCallback nameProvider;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle reused for text bounds in both measuring and drawing, so no Rect is
     * allocated per frame.
     */
    private final Rect mRect = new Rect();

    private Context mContext;

    private float textSize;
    private float mPadding;
    /**
     * Zero means not yet measured. It stays zero while no position has a name, and measurement is
     * then retried on every offset call.
     */
    private int groupHeight;

    @ColorInt
    private int mTextColor;
    @ColorInt
    private int backgroundColor;

    /**
     * Guards the one-time copy of mTextColor, textSize and backgroundColor into the paints.
     */
    private boolean paintReady = false;

    public AlbumSectionDecoration(SectionCallback nameProvider) {
        this.nameProvider = nameProvider;
        init();
    }

    /**
     * 设置组标签内的 Padding
     *
     * @param padding padding
     * @return this
     */
    public AlbumSectionDecoration setPadding(float padding) {
        this.mPadding = padding;
        return this;
    }

    /**
     * 设置组标签内文本的字体大小
     *
     * @param textSize textSize
     * @return this
     */
    public AlbumSectionDecoration setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * 设置组标签内文本的颜色
     *
     * @param textColor color int
     * @return this
     */
    public AlbumSectionDecoration setTextColor(@ColorInt int textColor) {
        this.mTextColor = textColor;
        return this;
    }

    /**
     * 设置组标签背景的颜色
     *
     * @param backgroundColor color int
     * @return this
     */
    public AlbumSectionDecoration setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Defaults used unless a setter overrides them before the first layout pass.
     */
    private void init() {
        this.textSize = 20;
        this.mTextColor = Color.WHITE;
        this.backgroundColor = Color.GREEN;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        // Measured lazily because the item count is only known from the RecyclerView.State passed
        // in here.
        if (groupHeight == 0) {
            measureGroupHeight(state);
        }

        if (!paintReady) {
            paintReady = true;
            textPaint.setColor(mTextColor);
            textPaint.setTextSize(textSize);
            backgroundPaint.setColor(backgroundColor);
        }

        int pos = parent.getChildAdapterPosition(view);

        // 第一条
        if (pos == 0 && !TextUtils.isEmpty(nameProvider.getGroupName(0))) {
            // Position 0 gets the band when named; isSameGroupAsPrevious(0) returns true, so the
            // check below returns early and leaves this offset in place.
            outRect.set(0, groupHeight, 0, 0);
        }

        // Items continuing the previous item's group, or with no name, get no extra space.
        if (isSameGroupAsPrevious(pos) || TextUtils.isEmpty(nameProvider.getGroupName(pos))) {
            return;
        }
        // For names A, A, B the items at positions 0 and 2 get a top offset of groupHeight and
        // position 1 gets none.
        outRect.set(0, groupHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        int left = parent.getPaddingLeft();
        // This is the right padding amount, subtracted from parent.getRight() when drawing.
        int right = parent.getPaddingRight();
        // Starting empty means the first named visible child always draws a band, which gives the
        // pinned header for a group whose first item has scrolled away.
        String preGroupName = "";
        String curGroupName;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(view);
            curGroupName = nameProvider.getGroupName(adapterPosition);

            if (TextUtils.isEmpty(curGroupName)) {
                continue;
            }

            float viewTop = view.getTop();

            if (!TextUtils.equals(preGroupName, curGroupName)) {
                // The band's bottom is never above groupHeight, so it sticks to the top. For a
                // group's first item, viewTop sits below the reserved gap, so the band fills that
                // gap.
                float groupTop = Math.max(groupHeight, viewTop);
                // Look ahead only when a next adapter position exists.
                if (state.getItemCount() > adapterPosition + 1) {
                    String nextGroupName = nameProvider.getGroupName(adapterPosition + 1);

                    if (!TextUtils.equals(curGroupName, nextGroupName)) {
                        // A group of one item cannot push its band below that item's bottom. With
                        // groupHeight 60 and a view bottom of 40, groupTop becomes 40 and the band
                        // spans -20 to 40, partly off screen.
                        groupTop = Math.min(groupTop, view.getBottom());
                    } else {
                        // 下一条同组，继续向后查找
                        for (int n = i + 2, p = adapterPosition + 2;
                             n < parent.getChildCount(); n++, p++) {
                            // 找到下一组的第一条
                            if (!TextUtils.equals(curGroupName, nameProvider.getGroupName(p))) {
                                // Child index n is paired with adapter position p, stepping both
                                // together. The loop does not stop at the first change of name,
                                // but min keeps the smallest, earliest bottom. If no change is
                                // found among visible children, groupTop is left as it was.
                                View viewLast = parent.getChildAt(n - 1);
                                float viewLastBottom = viewLast.getBottom();
                                groupTop = Math.min(groupTop, viewLastBottom);
                            }
                        }
                    }
                }

                mRect.setEmpty();
                textPaint.getTextBounds(curGroupName, 0, curGroupName.length(), mRect);
                // 文本基线 y，在组标签内垂直居中
                float textBaseLineFitY = groupTop - (groupHeight / 2f - mRect.height() / 2f);

                canvas.drawRect(left, groupTop - groupHeight,
                        parent.getRight() - right, groupTop, backgroundPaint);
                canvas.drawText(curGroupName, left + mPadding, textBaseLineFitY, textPaint);
                // Later visible children with the same name skip drawing, so each group gets one
                // band per frame.
                preGroupName = curGroupName;
            }
        }
    }

    /**
     * Uses the first non-empty name in adapter order. Height is the text bounds height plus twice
     * the padding, rounded: a text height of 27 with padding 10 gives 47. If no name is found,
     * groupHeight stays 0.
     */
    private void measureGroupHeight(RecyclerView.State state) {
        if (state.getItemCount() > 0) {
            // Set here because getItemOffsets calls this before the paints are configured.
            textPaint.setTextSize(textSize);

            String title = "";
            for (int i = 0; i < state.getItemCount(); i++) {
                title = nameProvider.getGroupName(i);
                if (!TextUtils.isEmpty(title)) {
                    break;
                }
            }

            if (!TextUtils.isEmpty(title)) {
                mRect.setEmpty();
                textPaint.getTextBounds(title, 0, title.length(), mRect);
                groupHeight = Math.round(mRect.height() + mPadding * 2f);
                Logger.d("自适应的 Group Height：" + groupHeight);
            }
        }
    }

    // 第一条单独处理，视为与前一条同组
    private boolean isSameGroupAsPrevious(int pos) {
        if (pos == 0) {
            return true;
        } else {
            // TextUtils.equals treats two nulls as equal, so adjacent unnamed items count as one
            // group.
            String prevGroupName = nameProvider.getGroupName(pos - 1);
            String groupName = nameProvider.getGroupName(pos);
            return TextUtils.equals(prevGroupName, groupName);
        }
    }

    /**
     * An empty or null name for a position means that item gets no band and no reserved space.
     */
    public interface SectionCallback {
        String getGroupName(int position);
    }
}
