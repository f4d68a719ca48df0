/* Stand-in for SwipeRecyclerView 1.1.4's SwipeMenu under the obfuscated build's name f (a is addMenuItem). */
package com.yanzhenjie.recyclerview.swipe;

public class f extends SwipeMenu {

    f(RealSwipeMenu menu) {
        super(menu);
    }
}
