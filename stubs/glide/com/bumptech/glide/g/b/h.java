/* Stand-in for a target of Glide 3.7.0 under the obfuscated build's name g.b.h. */
package com.bumptech.glide.g.b;

import com.bumptech.glide.request.target.Target;

public interface h<Z> extends Target<Z> {
}
