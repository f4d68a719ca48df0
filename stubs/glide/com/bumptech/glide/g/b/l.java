/* Stand-in for Glide 3.7.0's Target under the obfuscated build's name g.b.l. */
package com.bumptech.glide.g.b;

import com.bumptech.glide.request.target.Target;

public interface l<R> extends Target<R> {
}
