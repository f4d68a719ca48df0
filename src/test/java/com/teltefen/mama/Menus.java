/*
 * Gives Robolectric tests one call, tap, that clicks a toolbar menu item the way a user reaches
 * it. tap drains the main looper and looks for the item's own view on the screen's R.id.toolbar,
 * clicking it if it is shown. Otherwise it reads the item's title, opens the overflow, gets the
 * popup's list from overflowList and clicks the row whose text equals that title. find and shows
 * are depth-first walks of a view tree, used for the list and for the row match. Each successful
 * path idles the looper again, so work the click posted has run before the test continues.
 */
package com.teltefen.mama;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Taps a screen's menu item as a person does: on its toolbar, or in the toolbar's overflow list. */
public final class Menus {

    private Menus() {
    }

    public static void tap(Activity screen, int itemId) {
        // Lets pending layout and menu inflation run first, so the toolbar and its action views
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertNotNull("the screen has no toolbar", toolbar);
        assertTrue("the toolbar is not shown", toolbar.isShown());
        View shown = toolbar.findViewById(itemId);
        // An item that lives in the overflow has no view with its id on the toolbar, or one that
        // is not shown, so it falls through to the overflow path.
        if (shown != null && shown.isShown()) {
            shown.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // Menu.findItem returns null for an id that is not in the toolbar's menu, so such an id
        // ends in a NullPointerException here rather than an assertion message.
        CharSequence title = toolbar.getMenu().findItem(itemId).getTitle();
        assertTrue("the toolbar has no overflow", toolbar.showOverflowMenu());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = overflowList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Child i of the list is at adapter position getFirstVisiblePosition() + i, which
            // performItemClick and getItemIdAtPosition need; with the first visible position at 0,
            // the third child is position 2.
            int position = list.getFirstVisiblePosition() + i;
            if (shows(row, title)) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Only rows that are laid out are children, so a row scrolled out of the popup is never
        // matched.
        fail("the overflow shows no \"" + title + "\"");
    }

    /** The list of the popup window that the overflow opened, the last window put on the screen. */
    private static ListView overflowList() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // getInstance is static, hence invoke(null); mViews holds the root view of every
            // window added to the screen.
            List<?> roots = (List<?>) views.get(global.getMethod("getInstance").invoke(null));
            // Walks from the end, so the newest window, the overflow popup, is searched before the
            // activity's own window, whose lists would otherwise match first.
            for (int i = roots.size() - 1; i >= 0; i--) {
                ListView list = find((View) roots.get(i));
                if (list != null) return list;
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so the test fails instead of a checked
            // exception passing through tap.
            throw new AssertionError(e);
        }
        throw new AssertionError("no overflow list on the screen");
    }

    private static ListView find(View view) {
        // Only a shown list counts, so a hidden ListView in an older window is skipped.
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private static boolean shows(View view, CharSequence text) {
        // Compares by content, so a title held as a spanned or other CharSequence matches a
        // TextView with the same characters.
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
