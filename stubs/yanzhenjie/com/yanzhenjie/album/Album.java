/*
 * Stand-in for Album 2.1.3's Album as the code names it, with the obfuscated build's members
 * beside the real ones: all of them are b_2's, which hands on to the real class (renamed RealAlbum
 * by build/renames.txt).
 */
package com.yanzhenjie.album;

public final class Album extends b_2 {

    private Album() {
    }
}
