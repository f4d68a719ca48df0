// Stand-in for BadgeView's Badge interface (q.rorbin.badgeview, not served by any registry).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge extends a_2 {

    Badge bindTarget(View target);

    Badge setBadgeText(String text);

    /** Offsets of the badge from its gravity's corner, in dp when dp is true, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean dp);

    @Override
    Badge B(View target);

    @Override
    Badge mj(int number);

    @Override
    Badge jb(String text);

    @Override
    Badge mm(int gravity);

    @Override
    Badge ml(int color);

    @Override
    Badge mk(int color);
}
