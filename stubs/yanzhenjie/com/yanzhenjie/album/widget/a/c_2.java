/*
 * Stand-in for Album 2.1.3's Divider under the obfuscated build's name widget.a.c_2: an item
 * decoration that hands on to the real divider that it holds.
 */
package com.yanzhenjie.album.widget.a;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yanzhenjie.album.widget.divider.Divider;

public class c_2 extends RecyclerView.ItemDecoration {

    private final Divider divider;

    c_2(Divider divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        divider.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        divider.onDraw(canvas, parent, state);
    }
}
