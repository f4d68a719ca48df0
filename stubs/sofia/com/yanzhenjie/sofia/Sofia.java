// Stand-in for Sofia (com.yanzhenjie.sofia, not served by any registry): status bar colouring of
// an activity whose layout holds a StatusView.
package com.yanzhenjie.sofia;

import android.app.Activity;

public class Sofia {

    /**
     * The activity's content runs under a transparent status bar; its StatusView fills the bar's
     * room with its own background.
     */
    public static void with(Activity activity) {
        a_2.n(activity);
    }
}
