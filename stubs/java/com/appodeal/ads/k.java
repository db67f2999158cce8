package com.appodeal.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad core's base of banner adapters, not the real SDK.
 */
public abstract class k {
    /**
     * The banner's height in dp.
     */
    public int b_3;

    /**
     * Loads the banner of network i; checks comes back in the reports.
     */
    public abstract void a(Activity activity, int i, int checks);

    /**
     * Shows the loaded banner in the core's container.
     */
    public void a(Activity activity, h holder, int i, g_2.b option, boolean flag, g_2.b secondOption) {
        g_2.container.removeAllViews();
        g_2.container.addView(c());
    }

    /**
     * Destroys a banner view.
     */
    public abstract void a(View view);

    public abstract ViewGroup c();
}
