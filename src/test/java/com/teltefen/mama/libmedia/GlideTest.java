/*
 * Loads images through Glide into ImageViews built in code, using native graphics so the bitmaps
 * hold real pixels. Before each test the app's folders are set up and an in-process HTTP server on
 * a free localhost port serves a 40 by 30 red PNG at /red.png. The server is stopped after each
 * test, and url builds addresses on its port. The tests cover the album library's loader fetching
 * over HTTP, a request to a path the server does not serve, and a circle crop of a local 60 by 40
 * file.
 */
package com.teltefen.mama.libmedia;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sun.net.httpserver.HttpServer;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.yanzhenjie.album.Album;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Images requested through Glide reach their views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideTest {

    /**
     * The Robolectric application, shared by the views, the Glide requests and the cache file.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The disk cache of the app's Glide module lives in the folders that the start sets up.
        AccountManager.getInstance().initDirs();
        // The PNG is encoded once, and every request to /red.png gets these same bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red(40, 30).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which url reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/red.png", exchange -> {
            // The exact body length is sent with the 200 before the bytes are written.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    private static Bitmap red(int width, int height) {
        Bitmap red = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        return red;
    }

    private ImageView view(int width, int height) {
        ImageView view = new ImageView(context);
        // The layout params give the view a size that Glide can read without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    @Test
    public void albumLoaderShowsAnImageFetchedOverHttp() {
        ImageView view = view(40, 30);

        Album.getAlbumConfig().getAlbumLoader().load(view, url("/red.png"));

        // Loading finishes asynchronously, and a GlideDrawable in the view shows that Glide has
        // set the image.
        Waits.until(() -> view.getDrawable() instanceof GlideDrawable);
        // 40 matches the width of the served image.
        assertEquals(40, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aMissingImageFailsWithTheResponseCode() {
        // A one-element array lets the anonymous listener store the exception, because captured
        // locals must be effectively final.
        final Exception[] failure = {null};
        // No context is registered for /missing.png, so the server answers 404, and the failure
        // message must name that code.
        Glide.with(context).load(url("/missing.png")).listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                failure[0] = e;
                // Returning false leaves Glide's own failure handling in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean fromMemory, boolean first) {
                return false;
            }
        }).into(view(40, 30));

        Waits.until(() -> failure[0] != null);
        assertTrue(failure[0].getMessage(), failure[0].getMessage().contains("response code: 404"));
    }

    @Test
    public void circleCropKeepsTheCentredCircleOfTheShorterSide() throws Exception {
        File file = new File(context.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red(60, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = view(60, 40);

        // dontAnimate keeps the cross-fade off, so the view holds the GlideBitmapDrawable itself.
        Glide.with(context).load(file.getAbsolutePath()).bitmapTransform(new CircleCropTransformation(context)).dontAnimate().into(view);

        Waits.until(() -> view.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
        // The shorter side of 60 by 40 is 40, so the crop is a 40 by 40 square.
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // The point (20,20) is the centre and lies inside the circle; (1,1) is near a corner,
        // outside the circle, and must be transparent.
        assertEquals(Color.RED, shown.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, shown.getPixel(1, 1));
    }
}
