/*
 * Stand-in for NoHttp's encryption helper (com.yanzhenjie.nohttp.h, not served): the MD5 digest of
 * a text as 32 lower-case hex digits.
 */
package com.yanzhenjie.nohttp.h;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class d {

    /** Takes the name of the class it serves; nothing reads it. */
    public d(String tag) {
    }

    public static String cH(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
