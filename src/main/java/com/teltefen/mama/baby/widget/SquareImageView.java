/*
 * Image view whose measured height is always set to its measured width, so it stays square at
 * whatever width the parent gives.
 */
package com.teltefen.mama.baby.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec size is used whatever the mode, so an EXACTLY 300 px width spec measures 300 x
        // 300 even if the drawable is wider.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Height follows the width so the view stays square.
        setMeasuredDimension(width, width);
    }
}
