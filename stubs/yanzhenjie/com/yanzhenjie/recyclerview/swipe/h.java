/* Stand-in for SwipeRecyclerView 1.1.4's SwipeMenuCreator under the obfuscated build's name h (a is onCreateMenu). */
package com.yanzhenjie.recyclerview.swipe;

public interface h extends RealSwipeMenuCreator {

    void a(f leftMenu, f rightMenu, int viewType);

    @Override
    default void onCreateMenu(RealSwipeMenu leftMenu, RealSwipeMenu rightMenu, int viewType) {
        a(new f(leftMenu), new f(rightMenu), viewType);
    }
}
