/*
 * Holds a count fixed at construction plus an enabled flag that starts false and is the only value
 * that can change later.
 */
package com.teltefen.mama.mine.entity;

/**
 * 计数状态
 */
public class CountState {

    private int count;
    private boolean enabled;

    public CountState(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
