/*
 * Stand-in for ZBar 1.0.0's ImageScanner, whose decoder is a native library that this machine
 * lacks (the camera is a device): the camera preview's analysis builds and configures it, and
 * it finds no code in a frame. A scanned code reaches the app through the preview's scan callback.
 */
package com.yanzhenjie.zbar;

public class ImageScanner {

    public void setConfig(int symbology, int config, int value) {
    }

    /** The number of codes found in the image: none. */
    public int scanImage(Image image) {
        return 0;
    }

    public SymbolSet getResults() {
        return null;
    }
}
