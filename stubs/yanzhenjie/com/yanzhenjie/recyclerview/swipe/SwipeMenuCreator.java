/*
 * Stand-in for SwipeRecyclerView 1.1.4's SwipeMenuCreator as the code names it: the real list
 * (whose creator is renamed RealSwipeMenuCreator by build/renames.txt) hands its menus on to the
 * onCreateMenu that the code writes.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator extends RealSwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);

    @Override
    default void onCreateMenu(RealSwipeMenu leftMenu, RealSwipeMenu rightMenu, int viewType) {
        onCreateMenu(new SwipeMenu(leftMenu), new SwipeMenu(rightMenu), viewType);
    }
}
