// Stand-in for BadgeView's QBadgeView under its short name (q.rorbin.badgeview, not served by any
// registry).
package q.rorbin.badgeview;

import android.content.Context;

public class e extends QBadgeView {

    public e(Context context) {
        super(context);
    }
}
