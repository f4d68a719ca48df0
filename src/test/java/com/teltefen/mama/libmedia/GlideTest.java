package com.teltefen.mama.libmedia;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.task.GlideAlbumImageLoader;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/** Images requested through the obfuscated Glide names reach their views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private String redImage(int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), "red" + width + "x" + height + ".png");
        Bitmap red = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private ImageView view(int width, int height) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    @Test
    public void albumLoaderShowsTheImageOfAPath() throws Exception {
        ImageView view = view(40, 30);

        new GlideAlbumImageLoader().a(view, redImage(40, 30));

        Waits.until(() -> view.getDrawable() instanceof GlideDrawable);
        assertEquals(40, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void circleCropKeepsTheCentredCircleOfTheShorterSide() throws Exception {
        ImageView view = view(60, 40);

        i_2.N(context).F(redImage(60, 40)).c(new CircleCropTransformation(context)).bB().a(view);

        Waits.until(() -> view.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, shown.getPixel(1, 1));
    }
}
