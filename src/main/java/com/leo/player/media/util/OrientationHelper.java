/*
 * Follows the device's physical rotation through an OrientationEventListener, asks the activity
 * for a matching screen orientation and reports each change to an optional callback.
 * currentOrientation is the shared state: init seeds it from the configuration, setOrientation
 * updates it, and the listener compares sensor angles against it. toggleOrientation forces a
 * manual switch and sets skipNextChange so that sensor events do not undo it at once. The listener
 * is built in the constructor, so setEnabled can be called at any time afterwards.
 */
package com.leo.player.media.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Helper for orientation
 *
 */

public final class OrientationHelper {
    /**
     * Holds ActivityInfo.SCREEN_ORIENTATION_* values; init maps Configuration.orientation to
     * the matching one.
     */
    private int currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private final Activity activity;
    private OrientationEventListener orientationListener;
    private boolean respectSystemSetting= true;
    private OrientationCallback callback;
    private boolean enabled = true;
    /**
     * Set by toggleOrientation; while it is true, sensor events change nothing, and it is cleared
     * only by an event whose angle band matches currentOrientation.
     */
    private boolean skipNextChange;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    public OrientationHelper setCallback(OrientationCallback callback) {
        this.callback = callback;
        return this;
    }

    public OrientationHelper setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        return this;
    }

    /**
     * Only portrait flips to landscape; both landscape and reverse landscape go back to portrait.
     */
    public void toggleOrientation() {
        skipNextChange = true;
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void init() {
        // The configuration gives only two states, so an activity that starts in reverse landscape
        // is recorded as landscape.
        this.currentOrientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Check if automatic rotation is on
                boolean autoOrientationIsEnable = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                // Returning here leaves skipNextChange untouched, so a pending skip outlives any
                // period with auto-rotate off.
                if (!autoOrientationIsEnable && respectSystemSetting) {
                    return;
                }

                // Angle bands: 0-30 and 330 or more mean portrait, 230-310 landscape, and 31-94
                // reverse landscape; any other angle, such as 150 or 320, and the unknown value -1
                // make no change.
                if ((degrees >= 0 && degrees <= 30) || degrees >= 330) {
                    // Example: after toggling from portrait to landscape, events at 10 degrees are
                    // ignored by the else branch; once the device reaches 250 degrees,
                    // currentOrientation is already landscape, so the flag clears.
                    if (skipNextChange && currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                        skipNextChange = false;
                        return;
                    }else if (skipNextChange) {
                        return;
                    }

                    if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (degrees >= 230 && degrees <= 310) {
                    if (skipNextChange && currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                        skipNextChange = false;
                        return;
                    }else if (skipNextChange) {
                        return;
                    }

                    if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (degrees > 30 && degrees < 95) {
                    if (skipNextChange && currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                        skipNextChange = false;
                        return;
                    }else if (skipNextChange) {
                        return;
                    }

                    if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };

        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * currentOrientation is written before the request is made, so later listener events compare
     * against the new value; the callback fires even when the requested orientation equals the
     * current one.
     */
    private void setOrientation(int orientation) {
        currentOrientation = orientation;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }

        if (callback != null) {
            callback.onOrientationChanged2(currentOrientation);
        }
    }

    /**
     * Receives the ActivityInfo.SCREEN_ORIENTATION_* value every time setOrientation runs, whether
     * the change came from the sensor or from toggleOrientation.
     */
    public interface OrientationCallback {
        void onOrientationChanged2(int orientation);
    }
}
