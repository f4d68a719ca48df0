/* Stand-in for SwipeRecyclerView 1.1.4's OnItemStateChangedListener under the obfuscated build's name a.e. */
package com.yanzhenjie.recyclerview.swipe.a;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

public interface e extends OnItemStateChangedListener {
}
