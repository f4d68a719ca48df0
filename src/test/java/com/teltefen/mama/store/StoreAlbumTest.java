/*
 * Walks a store's albums under Robolectric against a Backend started for each test, with every
 * screen closed afterwards. The first test goes from the nearby stores tab to a store's details,
 * opens AlbumListActivity from the details menu, then AlbumDetailActivity from an album row, and
 * finally taps a photo. The second test opens the album list of store "3" straight through ARouter
 * and expects the empty view.
 */
package com.teltefen.mama.store;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.store.album.detail.AlbumDetailActivity;
import com.teltefen.mama.store.album.list.AlbumListActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreAlbumTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }


    /** From the nearby stores tab: a store's albums from its menu, an album's photos, a photo shown large. */
    @Test
    public void albumsAndPhotosOfAStore() {
        // StoreTab.openStore goes through the nearby stores tab to the named store's details
        // screen.
        StoreDetailsActivity details = StoreTab.openStore("贝贝母婴店");
        Waits.until(() -> StoreScreens.shows(details, "贝贝母婴店"));
        Menus.tap(details, R.id.menu_store_album);
        AlbumListActivity albums = StoreScreens.started(AlbumListActivity.class);
        RecyclerView albumList = albums.findViewById(R.id.recycler_view);
        Waits.until(() -> StoreScreens.shows(albumList, "店面") && StoreScreens.shows(albumList, "环境"));

        // Tapping the "环境" row opens that album's photos; "门头" must then be absent, which shows
        // that only this album's photos are listed.
        StoreScreens.rowShowing(albumList, "环境").performClick();
        AlbumDetailActivity photos = StoreScreens.started(AlbumDetailActivity.class);
        RecyclerView photoList = photos.findViewById(R.id.recycler_view);
        Waits.until(() -> StoreScreens.shows(photoList, "收银台") && StoreScreens.shows(photoList, "母婴室"));
        assertFalse(StoreScreens.shows(photoList, "门头"));

        // The main looper is idled before the photo row is clicked, as in other tests of this
        // package before a second tap.
        shadowOf(Looper.getMainLooper()).idle();
        StoreScreens.rowShowing(photoList, "母婴室").performClick();
        // The large view is a separate activity; only its class name's package prefix is checked,
        // not a particular activity.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(gallery);
        assertTrue(gallery.getComponent().getClassName().startsWith("com.yanzhenjie.album"));
    }

    /** A store without albums shows the list's empty view. */
    @Test
    public void storeWithoutAlbums() {
        // Store "3" has no albums.
        ARouter.getInstance().build("/app/store/album/list").withString("KEY_INPUT_STORE_ID", "3").navigation();
        AlbumListActivity albums = StoreScreens.started(AlbumListActivity.class);
        Waits.until(() -> albums.findViewById(R.id.layout_empty_data).isShown());
        // While empty, the recycler view holds exactly one child, so no album rows are drawn.
        assertEquals(1, ((RecyclerView) albums.findViewById(R.id.recycler_view)).getChildCount());
    }
}
