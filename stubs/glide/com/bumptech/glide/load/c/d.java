/*
 * Stand-in for Glide 3.7.0's GlideUrl under the obfuscated build's name load.c.d: dB is
 * toStringUrl, dD getCacheKey.
 */
package com.bumptech.glide.load.c;

import com.bumptech.glide.load.model.GlideUrl;

public class d extends GlideUrl {

    public d(String url) {
        super(url);
    }

    public d(GlideUrl url) {
        super(url.toStringUrl(), url::getHeaders);
    }

    public String dB() {
        return toStringUrl();
    }

    public String dD() {
        return getCacheKey();
    }
}
