/*
 * Stand-in for AndPermission 2.0.0-rc12's Permission as the code names it: its groups under the
 * obfuscated build's names, auv the location group and auA the storage group of the real class
 * (renamed RealPermission by build/renames.txt).
 */
package com.yanzhenjie.permission;

public final class Permission {

    private Permission() {
    }

    public static class Group {

        public static final String[] auv = RealPermission.Group.LOCATION;
        public static final String[] auA = RealPermission.Group.STORAGE;

        Group() {
        }
    }
}
