/* Stand-in for a target of Glide 3.7.0 under the obfuscated build's name g.b.h. */
package com.bumptech.glide.g.b;

public interface h<Z> extends l<Z> {
}
