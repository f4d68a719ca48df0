/*
 * Keeps a static stack of BaseActivity instances. Pushing adds an activity only if it is absent,
 * and removing drops it only if present, so the same instance is never held twice.
 */
package com.teltefen.mama.base.util;

import com.teltefen.mama.base.BaseActivity;

import java.util.Stack;

/**
 * Activity栈管理
 *
 */

public class ActivityStack {

    private static final Stack<BaseActivity> stack = new Stack<>();

    public static void pushActivity(BaseActivity activity) {
        if (!stack.contains(activity))
            stack.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        if (stack.contains(activity))
            stack.remove(activity);
    }

}
