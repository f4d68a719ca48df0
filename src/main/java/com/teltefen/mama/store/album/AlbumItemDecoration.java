/*
 * Insets grid cells so that the outer edges get the full offset and the gap between two columns is
 * split across both cells.
 */
package com.teltefen.mama.store.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Album Item 分隔（左右间距）
 */

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    private int mOffset;

    public AlbumItemDecoration(int offset) {
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With an offset of 36, even positions get left 36 and right 18, odd ones left 18 and
        // right 36, so the inner gap also totals 36.
        if (position % 2 == 0) {
            outRect.left = mOffset;
            outRect.right = mOffset / 2;
        } else {
            outRect.left = mOffset / 2;
            outRect.right = mOffset;
        }

        outRect.top = mOffset;
    }
}
