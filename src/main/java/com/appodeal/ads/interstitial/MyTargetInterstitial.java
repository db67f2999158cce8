/*
 * Loads and shows MyTarget interstitials through one shared p holder that also carries the
 * MyTarget activity class name. getInstance builds the holder once and stores it without calling
 * f(). Loading, in the three-argument a, creates an InterstitialAd from the entry's
 * mailru_slot_id, attaches a listener bound to the holder, index and checks, and starts the load.
 * Showing, in the two-argument a, calls show on that same object, so it needs a load to have run
 * first.
 */
package com.appodeal.ads.interstitial;

import android.app.Activity;

import com.appodeal.ads.ao;
import com.appodeal.ads.networks.m;
import com.appodeal.ads.o;
import com.appodeal.ads.p;
import com.appodeal.ads.s;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitial extends s {
    private static p instance;
    private InterstitialAd interstitial;

    private static String[] getActivityClasses() {
        return new String[]{"com.my.target.ads.MyTargetActivity"};
    }

    /**
     * The first call fixes the holder, and later arguments are ignored. If ao.a(requiredClasses)
     * fails, the holder wraps a null interstitial.
     */
    public static p getInstance(String adUnitId, String[] requiredClasses) {
        if (instance == null) {
            MyTargetInterstitial myTargetInterstitial = null;
            if (ao.a(requiredClasses)) {
                myTargetInterstitial = new MyTargetInterstitial();
            }
            instance = new p(adUnitId, getActivityClasses(), myTargetInterstitial);
        }
        return instance;
    }

    @Override
    public void a(Activity activity, int index) {
        // Both arguments are unused; show acts on the InterstitialAd from the most recent load.
        this.interstitial.show();
    }

    @Override
    public void a(Activity activity, int index, int checks) {
        try {
            this.interstitial = new InterstitialAd(o.p.get(index).l.getInt("mailru_slot_id"), activity, m.a(activity));
            this.interstitial.setListener(new MyTargetInterstitialListener(instance, index, checks));
            this.interstitial.load();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
