/*
 * Exercises BaseActivity and BottomNavigationView inside a minimal screen built in code instead of
 * from a layout. TabsActivity supplies the views that BaseActivity looks up by id: a Toolbar under
 * R.id.toolbar, which becomes the support action bar, and a FrameLayout under R.id.frame_content,
 * where showFragment places fragments. One test shows a fragment and then presses Up. The other
 * test clicks the tab bar's children and records what its two listeners hear.
 */
package com.teltefen.mama.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltefen.mama.widget.navigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the app's are built: a toolbar, the fragment frame and the tab bar. */
    public static class TabsActivity extends BaseActivity {

        /**
         * Kept in a field so the tests can reach the tab bar without searching the view tree.
         */
        BottomNavigationView navigation;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            Toolbar toolbar = new Toolbar(this);
            // These ids must match what BaseActivity looks up; the non-null action bar asserted
            // below depends on this toolbar.
            toolbar.setId(R.id.toolbar);
            root.addView(toolbar);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_content);
            root.addView(frame);
            navigation = new BottomNavigationView(this);
            root.addView(navigation);
            setContentView(root);
        }
    }

    /**
     * An empty subclass is enough for showFragment to create it from its class.
     */
    public static class PageFragment extends BaseFragment {
    }

    @Test
    public void screenStartsShowsFragmentsAndClosesOnUp() {
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());

        activity.showFragment(PageFragment.class);
        // showFragment commits a transaction that would otherwise run later; running it now lets
        // findFragmentById see the fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof PageFragment);

        // android.R.id.home is the id that Up on the action bar sends, and BaseActivity answers it
        // by finishing.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabBarAsksBeforeSwitchingAndReportsRetaps() {
        BottomNavigationView navigation = Robolectric.buildActivity(TabsActivity.class).setup().get().navigation;
        final List<String> heard = new ArrayList<>();
        navigation.setItemSelectListener(new BottomNavigationView.ItemSelectListener() {
            @Override
            public boolean onItemSelecting(int position) {
                heard.add("select " + position);
                // Returning false for tab 3 vetoes the switch, so the selection stays on tab 0.
                return position != 3;
            }
        });
        navigation.setItemReSelectListener(new BottomNavigationView.ItemReSelectListener() {
            @Override
            public void onItemReselected(int position) {
                heard.add("again " + position);
            }
        });

        // Trace: the click on 0 asks and is allowed; the click on 3 asks and is refused; the
        // second click on 0 hits the tab already selected, so only the reselect listener fires.
        // That gives "again 0" and no second "select 0".
        navigation.getChildAt(0).performClick();
        navigation.getChildAt(3).performClick();
        navigation.getChildAt(0).performClick();
        assertEquals("[select 0, select 3, again 0]", heard.toString());
        assertTrue(navigation.getChildAt(0).isSelected());
        assertFalse(navigation.getChildAt(3).isSelected());
    }
}
