/*
 * Stand-in for ZBar 1.0.0's Image, a native frame buffer in the served library (see
 * ImageScanner): keeps the frame's size, format and bytes.
 */
package com.yanzhenjie.zbar;

public class Image {

    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
