// Stand-in for BadgeView's Badge interface (q.rorbin.badgeview, not served by any registry).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Draws the badge on target. */
    Badge bindTarget(View target);

    /** Shows a number. */
    Badge setBadgeNumber(int number);

    /** Shows a text; an empty one shows a dot. */
    Badge setBadgeText(String text);

    /** Offsets of the badge from its gravity's corner, in dp when dp is true, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean dp);

    /** Gravity of the badge on its target. */
    Badge setBadgeGravity(int gravity);

    /** Text colour. */
    Badge setBadgeTextColor(int color);

    /** Background colour. */
    Badge setBadgeBackgroundColor(int color);

    /** Hides the badge; animate asks for the badge to fade out. */
    void hide(boolean animate);
}
