// Stand-in for BadgeView's Badge interface under its short name (q.rorbin.badgeview, not served by
// any registry).
package q.rorbin.badgeview;

import android.view.View;

public interface a_2 {

    /** Draws the badge on target. */
    a_2 B(View target);

    /** Shows a number. */
    a_2 mj(int number);

    /** Shows a text; an empty one shows a dot. */
    a_2 jb(String text);

    /** Gravity of the badge on its target. */
    a_2 mm(int gravity);

    /** Text colour. */
    a_2 ml(int color);

    /** Background colour. */
    a_2 mk(int color);

    /** Hides the badge; animate asks for the badge to fade out. */
    void bL(boolean animate);
}
