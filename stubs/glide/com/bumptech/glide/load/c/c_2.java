/* Stand-in for Glide 3.7.0's GenericLoaderFactory under the obfuscated build's name load.c.c_2. */
package com.bumptech.glide.load.c;

import com.bumptech.glide.load.model.GenericLoaderFactory;

public class c_2 {

    public final GenericLoaderFactory factory;

    public c_2(GenericLoaderFactory factory) {
        this.factory = factory;
    }
}
