/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the MD5 of the signing certificate of a package, or "" when it has none.
 */
package com.umeng.socialize.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.e.codec.Md5Util;

public class AppSignature {

    public static String getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures == null || info.signatures.length == 0 ? "" : Md5Util.md5Hex(info.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
