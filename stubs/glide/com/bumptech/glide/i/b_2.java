/*
 * Stand-in for Glide 3.7.0's ContentLengthInputStream under the obfuscated build's name i.b_2: a
 * is obtain, which checks that the stream gives as many bytes as the declared length.
 */
package com.bumptech.glide.i;

import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.InputStream;

public class b_2 {

    public static InputStream a(InputStream other, long contentLength) {
        return ContentLengthInputStream.obtain(other, contentLength);
    }
}
