/* Stand-in for Glide 3.7.0's DecodeFormat under the obfuscated build's name load.a_2. */
package com.bumptech.glide.load;

public enum a_2 {
    ALWAYS_ARGB_8888(DecodeFormat.ALWAYS_ARGB_8888), PREFER_RGB_565(DecodeFormat.PREFER_RGB_565);

    public final DecodeFormat real;

    a_2(DecodeFormat real) {
        this.real = real;
    }
}
