/* Stand-in for Glide 3.7.0's StringSignature under the obfuscated build's name h.c_2. */
package com.bumptech.glide.h;

import com.bumptech.glide.signature.StringSignature;

public class c_2 extends StringSignature {

    public c_2(String signature) {
        super(signature);
    }
}
