/* Stand-in for Glide 3.7.0's DiskCacheStrategy under the obfuscated build's name load.b.b_2. */
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum b_2 {
    ALL(DiskCacheStrategy.ALL), NONE(DiskCacheStrategy.NONE), SOURCE(DiskCacheStrategy.SOURCE),
    RESULT(DiskCacheStrategy.RESULT);

    public final DiskCacheStrategy real;

    b_2(DiskCacheStrategy real) {
        this.real = real;
    }
}
