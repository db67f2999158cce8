package com.appodeal.ads;

import android.util.Log;

/**
 * Stand-in for the ad core's interstitial reports, not the real SDK: a loaded interstitial is
 * shown, and a network that fails hands on to the next one.
 */
public class r {
    /**
     * The holder of the interstitial on screen, null while none shows.
     */
    public static p shown;

    public static void a(int i, int checks, p holder) {
        holder.h().a(o.activity, i);
    }

    public static void b(int i, int checks, p holder) {
        o.a(i + 1);
    }

    public static void a(int i, p holder) {
        shown = holder;
    }

    public static void c(int i, p holder) {
        shown = null;
    }

    public static void b(int i, p holder) {
        Log.d("Appodeal", "interstitial of network " + i + " clicked");
    }
}
