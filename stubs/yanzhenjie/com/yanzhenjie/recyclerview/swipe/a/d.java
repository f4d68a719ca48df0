/*
 * Stand-in for SwipeRecyclerView 1.1.4's OnItemMovementListener under the obfuscated build's name
 * a.d: a is onDragFlags, b onSwipeFlags.
 */
package com.yanzhenjie.recyclerview.swipe.a;

import android.support.v7.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMovementListener;

public interface d extends OnItemMovementListener {

    int a(RecyclerView recyclerView, RecyclerView.ViewHolder holder);

    int b(RecyclerView recyclerView, RecyclerView.ViewHolder holder);

    @Override
    default int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return a(recyclerView, holder);
    }

    @Override
    default int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return b(recyclerView, holder);
    }
}
