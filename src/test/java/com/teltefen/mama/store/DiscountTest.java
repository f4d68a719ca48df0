/*
 * Opens the discounts screen from the launcher's home tab and checks the two tabs of its pager,
 * stores with coupons and stores with promotions, against the local backend. page() and rows()
 * read the list in a tab's fragment. They give null and 0 while the fragment has no view, so the
 * waits can keep checking until the tab has loaded.
 */
package com.teltefen.mama.store;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;
import com.teltefen.mama.store.discount.DiscountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** The discounts near this place, opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    /** The stores with coupons, nearest first; on the second tab those with promotions, each with its labels; a row opens its store. */
    @Test
    public void discountsFromTheHomeTab() {
        LauncherActivity launcher = StoreScreens.open(Robolectric.buildActivity(LauncherActivity.class));
        Waits.until(() -> StoreMoreScreens.withText(launcher.getWindow().getDecorView(), "优惠") != null);
        StoreMoreScreens.tap(launcher.getWindow().getDecorView(), "优惠");

        DiscountActivity discounts = StoreScreens.started(DiscountActivity.class);
        ViewPager pager = discounts.findViewById(R.id.viewpager);
        // The adapter must be set before a tab can be read, and the first tab must then list two
        // stores.
        Waits.until(() -> pager.getAdapter() != null && rows(pager, 0) == 2);
        // The first child is the nearest store, since the coupon tab lists stores nearest first.
        View coupons = ((RecyclerView) page(pager, 0)).getChildAt(0);
        assertEquals(true, StoreMoreScreens.withText(coupons, "贝贝母婴店") != null);
        assertEquals(true, StoreMoreScreens.withText(coupons, "拱墅区 武林广场1号杭州大厦B座") != null);
        assertEquals(true, StoreMoreScreens.withText(coupons, "满200减20") != null);
        assertEquals(true, StoreMoreScreens.withText(page(pager, 0), "童装满300减30") != null);

        ((TabLayout) discounts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Waits.until(() -> rows(pager, 1) == 1);
        View promoted = ((RecyclerView) page(pager, 1)).getChildAt(0);
        assertEquals(true, StoreMoreScreens.withText(promoted, "满100减10") != null);
        assertEquals(true, StoreMoreScreens.withText(promoted, "赠品：满100送围兜") != null);
        // On the promotions tab the store-discount label is hidden.
        assertEquals(View.GONE, promoted.findViewById(R.id.tv_store_discount).getVisibility());

        promoted.performClick();
        StoreDetailsActivity store = StoreScreens.started(StoreDetailsActivity.class);
        // The row opens the store details with the store's id as a string extra.
        assertEquals("1", store.getIntent().getStringExtra("KEY_INPUT_STORE_ID"));
    }

    private static View page(ViewPager pager, int position) {
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        // The fragment's view is null until it is created, in which case null is returned and
        // rows() counts 0.
        return page == null ? null : page.findViewById(R.id.recycler_view);
    }

    /** The rows of a tab's list that show a store. */
    private static int rows(ViewPager pager, int position) {
        RecyclerView list = (RecyclerView) page(pager, position);
        // The adapter counts one item besides the stores, so one is taken off: 3 items mean 2
        // store rows.
        return list == null ? 0 : list.getAdapter().getItemCount() - 1;
    }
}
