package com.appodeal.ads;

import android.app.Activity;

import com.appodeal.ads.interstitial.AppLovinInterstitial;
import com.appodeal.ads.interstitial.MyTargetInterstitial;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad core's interstitial part, not the real SDK. Each instance holds the settings
 * (l) of one interstitial network that a real core gets from its server, in the order the
 * networks are tried; r hears the adapters' reports.
 */
public class o {
    public static final List<o> p = new ArrayList<>();
    static Activity activity;
    public final JSONObject l;
    private final p holder;

    private o(p holder, String key, Object value) {
        this.holder = holder;
        this.l = new JSONObject(Collections.singletonMap(key, value));
    }

    static void a(Activity activity) {
        o.activity = activity;
        r.shown = null;
        p.clear();
        p.add(new o(AppLovinInterstitial.getInstance("applovin", new String[]{"com.applovin.sdk.AppLovinSdk"}),
                "applovin_key", "stand-in-key"));
        p.add(new o(MyTargetInterstitial.getInstance("mailru", new String[]{"com.my.target.ads.InterstitialAd"}),
                "mailru_slot_id", 6591));
        a(0);
    }

    /**
     * Loads the interstitial of network i, or of the next one when its adapter is missing.
     */
    static void a(int i) {
        if (i < p.size()) {
            s interstitial = p.get(i).holder.h();
            if (interstitial == null) {
                a(i + 1);
            } else {
                interstitial.a(activity, i, 0);
            }
        }
    }
}
