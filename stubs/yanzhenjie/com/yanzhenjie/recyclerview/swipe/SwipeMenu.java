/*
 * Stand-in for SwipeRecyclerView 1.1.4's SwipeMenu as the code names it: holds the real menu
 * (renamed RealSwipeMenu by build/renames.txt); a is addMenuItem under the obfuscated build's name.
 */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenu {

    private final RealSwipeMenu menu;

    SwipeMenu(RealSwipeMenu menu) {
        this.menu = menu;
    }

    public void a(RealSwipeMenuItem item) {
        menu.addMenuItem(item);
    }

    public void addMenuItem(RealSwipeMenuItem item) {
        a(item);
    }
}
