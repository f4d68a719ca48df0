/*
 * Stand-in for ButterKnife 8.8.1's butterknife.internal.Utils, the view look-ups of the
 * X_ViewBinding classes. The code calls it by its real member names and by the obfuscated ones
 * (a for findRequiredView and findRequiredViewAsType, b for castView), so this class takes the
 * served one's place with both; the served ButterKnife finds the bindings and runs them.
 */
package butterknife.internal;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    @SafeVarargs
    public static <T> T[] arrayOf(T... views) {
        return views;
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + source.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return castView(findRequiredView(source, id, who), id, who, type);
    }

    public static <T> T castView(View view, int id, String who, Class<T> type) {
        try {
            return type.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + view.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " for " + who + " was of the wrong type.", e);
        }
    }

    public static View a(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T a(View source, int id, String who, Class<T> type) {
        return findRequiredViewAsType(source, id, who, type);
    }

    public static <T> T b(View view, int id, String who, Class<T> type) {
        return castView(view, id, who, type);
    }

    /** arrayOf under its short name, for @BindViews. */
    @SafeVarargs
    public static <T> T[] b(T... views) {
        return arrayOf(views);
    }
}
