package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the ad core's base of interstitial adapters, not the real SDK.
 */
public abstract class s {
    /**
     * Shows the loaded interstitial.
     */
    public abstract void a(Activity activity, int i);

    /**
     * Loads the interstitial of network i; checks comes back in the reports.
     */
    public abstract void a(Activity activity, int i, int checks);
}
