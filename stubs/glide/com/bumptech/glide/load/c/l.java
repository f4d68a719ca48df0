/* Stand-in for Glide 3.7.0's ModelLoader under the obfuscated build's name load.c.l (b is getResourceFetcher). */
package com.bumptech.glide.load.c;

import com.bumptech.glide.load.a.c_2;

public interface l<T, Y> {

    c_2<Y> b(T model, int width, int height);
}
