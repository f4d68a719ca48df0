/* Stand-in for Glide 3.7.0's StreamModelLoader under the obfuscated build's name load.c.b.d. */
package com.bumptech.glide.load.c.b;

import com.bumptech.glide.load.c.l;

import java.io.InputStream;

public interface d<T> extends l<T, InputStream> {
}
