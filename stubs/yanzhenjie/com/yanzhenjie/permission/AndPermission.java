/*
 * Stand-in for AndPermission 2.0.0-rc12's AndPermission as the code names it, with the obfuscated
 * build's members beside the real ones: all of them are b_2's, which hands on to the real class
 * (renamed RealAndPermission by build/renames.txt).
 */
package com.yanzhenjie.permission;

public final class AndPermission extends b_2 {

    private AndPermission() {
    }
}
