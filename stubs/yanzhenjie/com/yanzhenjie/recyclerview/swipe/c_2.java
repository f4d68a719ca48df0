/* Stand-in for SwipeRecyclerView 1.1.4's SwipeItemClickListener under the obfuscated build's name c_2 (f is onItemClick). */
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface c_2 extends SwipeItemClickListener {

    void f(View itemView, int position);

    @Override
    default void onItemClick(View itemView, int position) {
        f(itemView, position);
    }
}
