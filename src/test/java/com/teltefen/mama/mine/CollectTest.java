/*
 * Opens a user's collects the way the mine tab does, through MineTabTest's host activity and its
 * collect entry. It moves the collect screen's pager onto the goods page and then the store page,
 * waiting each time for a known collected item to show. It then taps the store's row and checks
 * the intent that opens its details. find, a search for a shown view by its text, is also used by
 * other tests in this package.
 */
package com.teltefen.mama.mine;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.mine.collect.CollectActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The stores and goods that a user collected, as the mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * Signs out after each test, since the sign-in below outlasts it.
     */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    /** The mine tab's collect entry opens the collects: the store page and the goods page list what the user collected; a store opens its details. */
    @Test
    public void mineTabOpensCollectedStoresAndGoods() throws Exception {
        // A seeded user whose collects are expected to include the store and goods waited for
        // below.
        MineScreens.signIn(3501);
        MineTabTest.HostActivity host = Robolectric.buildActivity(MineTabTest.HostActivity.class).setup().get();
        host.findViewById(R.id.layout_my_collect).performClick();
        CollectActivity collect = MineScreens.started(CollectActivity.class);
        ViewPager pager = collect.findViewById(R.id.view_pager);
        // Pages 3 and 2 are shown in turn; because find only matches shown views, each wait only
        // succeeds once that page's rows are on screen.
        pager.setCurrentItem(3);
        Waits.until(() -> find(collect.getWindow().getDecorView(), "婴儿配方奶粉 900g") != null);
        pager.setCurrentItem(2);
        Waits.until(() -> find(collect.getWindow().getDecorView(), "宝宝游泳馆") != null);

        // Climbs from the matched text to the view directly under the RecyclerView, which is the
        // row that takes the click.
        View row = find(collect.getWindow().getDecorView(), "宝宝游泳馆");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The details screen is not built; its start is read as the application's next started
        // intent.
        Intent details = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The store's id travels as a string extra.
        assertEquals("2", details.getStringExtra("KEY_INPUT_STORE_ID"));
        collect.finish();
    }

    /** The view under root that shows the given text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
