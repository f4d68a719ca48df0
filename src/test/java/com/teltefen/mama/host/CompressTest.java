/*
 * Checks the image compressor under Robolectric with native graphics, so PNG and JPEG are really
 * encoded and decoded. The first case writes a real 3000 by 1000 PNG and reads back only the
 * header of the compressed output. The second case feeds a text file named like an image and
 * expects its own path back. Both cases share one temporary folder.
 */
package com.teltefen.mama.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.synovia.upload.compress.CompressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressTest {

    /**
     * A large image is halved until its longer side fits 1280 and saved as JPEG at the target; a
     * file that is no image is uploaded as it is, and no target is left behind.
     */
    @Test
    public void imagesShrinkOthersStay() throws Exception {
        File dir = Files.createTempDirectory("compress").toFile();
        File source = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // Halving 3000 gives 1500, which is still over 1280, and halving again gives 750,
            // which is the width asserted below.
            Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String target = new File(dir, "small.jpg").getPath();
        assertEquals(target, CompressManager.getInstance().compressImage(source.getPath(), target));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outMimeType are filled without loading any
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(target, bounds);
        assertEquals(750, bounds.outWidth);
        assertEquals("image/jpeg", bounds.outMimeType);

        File text = new File(dir, "note.png");
        Files.write(text.toPath(), "not an image".getBytes());
        File other = new File(dir, "other.jpg");
        // The return value is the source path itself, which shows the text file was passed on
        // unchanged.
        assertEquals(text.getPath(), CompressManager.getInstance().compressImage(text.getPath(), other.getPath()));
        assertFalse(other.exists());
    }
}
