/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: shared media with its thumbnail.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private UMImage thumb;

    /** Sets the thumbnail. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
