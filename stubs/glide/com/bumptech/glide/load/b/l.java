/* Stand-in for Glide 3.7.0's Resource under the obfuscated build's name load.b.l. */
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.Resource;

public interface l<Z> extends Resource<Z> {
}
