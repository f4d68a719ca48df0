/*
 * Stand-in for Album 2.1.3's Action as the code names it: the code implements either onAction or
 * the obfuscated build's T, and each calls the other, so the real library (whose Action is renamed
 * RealAction by build/renames.txt) reaches whichever is written.
 */
package com.yanzhenjie.album;

public interface Action<T> extends RealAction<T> {

    @Override
    default void onAction(T result) {
        T(result);
    }

    default void T(T result) {
        onAction(result);
    }
}
