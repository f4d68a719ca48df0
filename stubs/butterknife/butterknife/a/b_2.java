/*
 * Stand-in for ButterKnife 8.8.1's obfuscated name of butterknife.internal.Utils: a finds a
 * required view (as a type), b casts one.
 */
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class b_2 {

    private b_2() {
    }

    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View source, int id, String who, Class<T> type) {
        return Utils.findRequiredViewAsType(source, id, who, type);
    }

    public static <T> T b(View view, int id, String who, Class<T> type) {
        return Utils.castView(view, id, who, type);
    }
}
