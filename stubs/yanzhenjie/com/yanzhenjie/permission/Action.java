/*
 * Stand-in for AndPermission 2.0.0-rc12's Action as the code names it: the code implements either
 * onAction or the obfuscated build's T, and each calls the other, so the real library (whose
 * Action is renamed RealAction by build/renames.txt) reaches whichever is written.
 */
package com.yanzhenjie.permission;

public interface Action<T> extends RealAction<T> {

    @Override
    default void onAction(T data) {
        T(data);
    }

    default void T(T data) {
        onAction(data);
    }
}
