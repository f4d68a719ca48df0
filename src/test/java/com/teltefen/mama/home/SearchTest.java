/*
 * Drives SearchActivity against Backend on its goods and stores tabs. The screen is opened either
 * by its ARouter path with a tab index or from the search box of LauncherActivity's nearby stores
 * tab. Each open reads the intent the app started and builds a fresh SearchActivity from it, so
 * history shown on a later open comes from storage. Helpers walk the view tree of the ViewPager's
 * current page to read the visible texts, submit a query through the SearchView, and tap the
 * button that clears the history. The tests check that results appear after a submit, that each
 * tab keeps its own history, and that a search with no hits shows its message.
 */
package com.teltefen.mama.home;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.launcher.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Page indexes of the view pager, as passed in KEY_SEARCH_TYPE and compared with
     * getCurrentItem.
     */
    private static final int GOODS = 0, STORES = 1;

    @Before
    public void startBackend() throws Exception {
        Backend.start(0);
        // The nearby stores tab opens once the person allows location and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The tabs' messages run out. */
    @After
    public void settle() {
        // Runs main-looper tasks queued up to five seconds ahead, so none of them spill into the
        // next test.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }

    /** Opens the search screen by its path on the given tab. */
    private SearchActivity open(int tab) {
        // navigation() without a context starts the screen from the application, so started()
        // reads the intent from the application's shadow.
        ARouter.getInstance().build("/app/launcher/search").withInt("KEY_SEARCH_TYPE", tab).navigation();
        return started();
    }

    /** Opens the search screen as the app does: from the search box of the nearby stores tab. */
    private SearchActivity openFromTheStoreTab() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewGroup) launcher.findViewById(R.id.navigation)).getChildAt(1).performClick();
        Waits.until(() -> {
            android.support.v4.app.Fragment tab = launcher.getSupportFragmentManager().findFragmentByTag("NearStoreFragment");
            return tab != null && tab.getView() != null;
        });
        launcher.getSupportFragmentManager().findFragmentByTag("NearStoreFragment").getView()
                .findViewById(R.id.layout_toolbar_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return started();
    }

    private static SearchActivity started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        // Window focus is given by hand before the looper runs the pending work.
        controller.get().onWindowFocusChanged(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first search: a matching ViewGroup is added, and its children are searched too.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The texts that the current tab shows. */
    private static List<String> shown(SearchActivity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView text : find(currentPage(activity), TextView.class)) {
            // A goods name starts with the space that holds its card mark.
            if (text.isShown()) texts.add(text.getText().toString().trim());
        }
        return texts;
    }

    private static void submit(SearchActivity activity, String query) {
        // Passing true submits the query, as if the user had pressed search.
        find(activity.getWindow().getDecorView(), SearchView.class).get(0).setQuery(query, true);
    }

    private static View currentPage(SearchActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // For a position that already has a fragment, instantiateItem of a FragmentPagerAdapter
        // returns that fragment instead of creating one, so its view is the one on screen.
        return ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static void clearHistory(SearchActivity activity) {
        currentPage(activity).findViewById(R.id.iv_btn_delete_search).performClick();
        // ButterKnife takes clicks again once the main looper has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsAreFoundAndTheQueryIsKeptInTheHistoryUntilCleared() {
        SearchActivity activity = open(GOODS);
        // Before any search, the goods tab shows its empty-history text.
        assertTrue(shown(activity).contains(activity.getString(R.string.app_launcher_record_goods_null)));
        submit(activity, "奶粉");
        Waits.until(() -> shown(activity).contains("婴儿配方奶粉 900g"));

        // A new activity shows the query just submitted, read back from storage.
        SearchActivity again = open(GOODS);
        assertTrue(shown(again).contains("奶粉"));
        clearHistory(again);
        assertFalse(shown(again).contains("奶粉"));
        assertTrue(shown(again).contains(again.getString(R.string.app_launcher_record_goods_null)));
    }

    @Test
    public void storesAreFoundOnTheStoreTabWithAHistoryOfTheirOwn() {
        SearchActivity activity = openFromTheStoreTab();
        assertEquals(STORES, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        submit(activity, "母婴");
        Waits.until(() -> shown(activity).contains("贝贝母婴店"));

        // The stores query does not appear in the goods history, because records are kept per
        // type.
        assertFalse(shown(open(GOODS)).contains("母婴"));
        SearchActivity again = open(STORES);
        assertTrue(shown(again).contains("母婴"));
        clearHistory(again);
        assertFalse(shown(again).contains("母婴"));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        SearchActivity activity = open(GOODS);
        submit(activity, "没有这种东西");
        // The no-hits message is a text inside the current page, so shown() can find it.
        Waits.until(() -> shown(activity).contains(activity.getString(R.string.app_store_goods_null)));
    }
}
