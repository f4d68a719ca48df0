package com.teltefen.mama.mine;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.teltefen.mama.base.App;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Opens a screen from a row of the mine tab as a person taps it, types, taps, finds a text and picks photos. */
final class MineRows {

    private MineRows() {
    }

    /**
     * The tab is closed once the screen is open: a tab left open refreshes at each later sign-in or
     * sign-out, and an answer refused for want of a session would end a later test's session.
     */
    static <T extends Activity> T open(int row, Class<T> type) {
        ActivityController<MineTabTest.HostActivity> tab = Robolectric.buildActivity(MineTabTest.HostActivity.class).setup();
        ShadowLooper.idleMainLooper();
        tab.get().findViewById(row).performClick();
        T screen = MineScreens.started(type);
        tab.pause().stop().destroy();
        return screen;
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the nearest view, the given one or a parent, that takes taps. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The first view under the root that shows the text. */
    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A small image file in the app's cache, as a picked photo or a cropped one. */
    static File image(String name) throws IOException {
        File file = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        return file;
    }

    /** The album that the screen opened answers with these files, as a person picks them. */
    static void pick(File... files) {
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (File file : files) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getPath());
            picked.add(albumFile);
        }
        AlbumActivity.sResult.onAction(picked);
    }
}
