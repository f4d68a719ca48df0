package com.synovia.upload.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes media smaller before upload. An image is scaled down by powers of two until its longer
 * side is at most MAX_SIDE and saved as JPEG at the target path. A video keeps its file: re-encoding
 * needs the device's codecs, which this host has not. Each method returns the path to upload: the
 * target when it was written, else the source.
 */
public class MediaCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private static final MediaCompressor INSTANCE = new MediaCompressor();

    public static MediaCompressor getInstance() {
        return INSTANCE;
    }

    MediaCompressor() {
    }

    public String compressImage(String sourcePath, String targetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) return sourcePath;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) return sourcePath;
        File target = new File(targetPath);
        target.getParentFile().mkdirs();
        boolean written;
        try (OutputStream out = new FileOutputStream(target)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            written = false;
        } finally {
            bitmap.recycle();
        }
        // A partly written target would be taken for a finished one by the next upload.
        if (!written) target.delete();
        return written ? targetPath : sourcePath;
    }

    public String compressVideo(String sourcePath, String targetPath) {
        return sourcePath;
    }
}
