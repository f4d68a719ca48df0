/*
 * Stand-in for SwipeRecyclerView 1.1.4's SwipeMenuItem as the code names it: the real item
 * (renamed RealSwipeMenuItem by build/renames.txt) with the obfuscated build's setters of i.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem extends i<SwipeMenuItem> {

    public SwipeMenuItem(Context context) {
        super(context);
    }
}
