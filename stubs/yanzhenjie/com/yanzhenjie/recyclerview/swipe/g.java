/* Stand-in for SwipeRecyclerView 1.1.4's SwipeMenuBridge under the obfuscated build's name g: the clicked menu's row. */
package com.yanzhenjie.recyclerview.swipe;

public class g {

    private final SwipeMenuBridge bridge;

    g(SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    public int getAdapterPosition() {
        return bridge.getAdapterPosition();
    }

    public int getPosition() {
        return bridge.getPosition();
    }

    public int getDirection() {
        return bridge.getDirection();
    }

    public void closeMenu() {
        bridge.closeMenu();
    }
}
