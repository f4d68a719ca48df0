/*
 * Stand-in for SwipeRecyclerView 1.1.4's OnItemMoveListener under the obfuscated build's name
 * a.c_2: a is onItemMove, b onItemDismiss.
 */
package com.yanzhenjie.recyclerview.swipe.a;

import android.support.v7.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

public interface c_2 extends OnItemMoveListener {

    boolean a(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void b(RecyclerView.ViewHolder holder);

    @Override
    default boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return a(source, target);
    }

    @Override
    default void onItemDismiss(RecyclerView.ViewHolder holder) {
        b(holder);
    }
}
