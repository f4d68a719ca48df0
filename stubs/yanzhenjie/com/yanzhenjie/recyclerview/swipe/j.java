/* Stand-in for SwipeRecyclerView 1.1.4's SwipeMenuItemClickListener under the obfuscated build's name j (a is onItemClick). */
package com.yanzhenjie.recyclerview.swipe;

public interface j extends SwipeMenuItemClickListener {

    void a(g menuBridge);

    @Override
    default void onItemClick(SwipeMenuBridge menuBridge) {
        a(new g(menuBridge));
    }
}
