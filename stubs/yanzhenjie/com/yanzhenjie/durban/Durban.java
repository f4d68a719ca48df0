/*
 * Stand-in for Durban 1.0.1's Durban as the code names it, with the obfuscated build's members
 * beside the real ones: all of them are a_2's, which hands on to the real class (renamed
 * RealDurban by build/renames.txt).
 */
package com.yanzhenjie.durban;

public final class Durban extends a_2 {

    private Durban() {
        super(null);
    }
}
