/*
 * Stand-in for Glide 3.7.0's entry class as the code names it: the de-obfuscated files call it
 * com.bumptech.glide.Glide but use the obfuscated build's members (N, a, F, y, bB, ...) beside the
 * real ones (with, load, into). Everything is in i_2, the obfuscated name of the same class; the
 * real Glide is renamed RealGlide by the build (build/renames.txt) and i_2 hands on to it.
 */
package com.bumptech.glide;

public final class Glide extends i_2 {

    private Glide() {
        super(null);
    }
}
