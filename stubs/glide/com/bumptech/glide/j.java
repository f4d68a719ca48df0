/*
 * Stand-in for Glide 3.7.0's GlideBuilder under the obfuscated build's name j: a(a_3) sets the disk
 * cache factory, a(a_2) the decode format, handed on to the real builder.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.a_2;

public class j {

    private final GlideBuilder builder;

    public j(GlideBuilder builder) {
        this.builder = builder;
    }

    public j a(final com.bumptech.glide.load.b.b.a_2.a_3 factory) {
        builder.setDiskCache(factory::ds);
        return this;
    }

    public j a(a_2 format) {
        builder.setDecodeFormat(format.real);
        return this;
    }
}
