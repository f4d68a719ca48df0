/*
 * Draws a solid 2-pixel divider of one color under RecyclerView items. getItemOffsets reserves
 * that space below each item except the last one in the adapter. onDraw paints a strip of the same
 * height directly below every visible child.
 */
package com.teltefen.mama.base.widget.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description RecyclerView 使用的分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerItemDecoration(@ColorInt int color) {
        mDivider = new ColorDrawable(color);
    }

    /**
     * item间距设置,即分割线位置设置
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the layout position with the adapter's last index, so only the final adapter
        // item gets no gap, not the last visible one.
        boolean isLastLine = parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1;
        int bottom = isLastLine ? 0 : 2;
        outRect.set(0, 0, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View view = parent.getChildAt(i);
            int left = view.getLeft();
            int top = view.getBottom();
            int right = view.getRight();
            // Sizes are in pixels, not dp. A child with bottom 300 gets a divider covering y 300
            // to 302, across the child's own left-to-right span.
            int bottom = view.getBottom() + 2;
            // 设置new Rect(left,top,right,bottom)分割区域
            mDivider.setBounds(left, top, right, bottom);
            // 画分割线
            mDivider.draw(c);

        }

    }
}
