/* Stand-in for Glide 3.7.0's GlideAnimation under the obfuscated build's name g.a.e. */
package com.bumptech.glide.g.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface e<R> extends GlideAnimation<R> {
}
