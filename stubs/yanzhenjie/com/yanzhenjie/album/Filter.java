/*
 * Stand-in for Album 2.1.3's Filter as the code names it: filter and the obfuscated build's U call
 * each other, so the real library (whose Filter is renamed RealFilter by build/renames.txt)
 * reaches whichever is written. True filters the file out.
 */
package com.yanzhenjie.album;

public interface Filter<T> extends RealFilter<T> {

    @Override
    default boolean filter(T attribute) {
        return U(attribute);
    }

    default boolean U(T attribute) {
        return filter(attribute);
    }
}
