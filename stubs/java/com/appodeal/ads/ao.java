package com.appodeal.ads;

import android.app.Activity;
import android.location.Location;

/**
 * Stand-in for the ad core's helpers, not the real SDK.
 */
public class ao {
    /**
     * Whether every named class is there to load.
     */
    public static boolean a(String[] classNames) {
        try {
            for (String name : classNames) {
                Class.forName(name);
            }
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Pixels per dp.
     */
    public static float i(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * The location ads are targeted at; the stand-in core knows none.
     */
    public static Location e(Activity activity) {
        return null;
    }
}
