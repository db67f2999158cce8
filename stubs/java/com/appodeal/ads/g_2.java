package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.appodeal.ads.banner.MyTargetBanner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad core's banner part, not the real SDK. Each instance holds the settings (k)
 * of one banner network that a real core gets from its server; the class loads the myTarget
 * banner, shows it in the container once it reports loaded, and destroys it.
 */
public class g_2 {
    public static final List<g_2> x = new ArrayList<>();
    /**
     * Full-width banners, which the stand-in's settings leave off.
     */
    public static boolean s_2;
    static Activity activity;
    static ViewGroup container;
    private static h banner;
    public final JSONObject k;

    private g_2(JSONObject k) {
        this.k = k;
    }

    /**
     * Banner options as a real core hands them on; the stand-in has none.
     */
    public static class b {
    }

    static void a(Activity activity, ViewGroup container) {
        g_2.activity = activity;
        g_2.container = container;
        x.clear();
        x.add(new g_2(new JSONObject(Collections.singletonMap("mailru_slot_id", 6590))));
        banner = MyTargetBanner.getInstance("mailru", new String[]{"com.my.target.ads.MyTargetView"});
        if (banner.b() != null) {
            banner.b().a(activity, 0, 0);
        }
    }

    /**
     * Destroys each banner in the container and empties it.
     */
    static void a() {
        for (int i = 0; i < container.getChildCount(); i++) {
            banner.b().a(container.getChildAt(i));
        }
        container.removeAllViews();
    }

    /**
     * The adapter of network i has a banner: it is shown.
     */
    public static void a(int i, int checks, h holder) {
        holder.b().a(activity, holder, i, new b(), false, null);
    }

    public static void b(int i, int checks, h holder) {
        Log.d("Appodeal", "no banner from network " + i);
    }

    public static void b(int i, h holder) {
        Log.d("Appodeal", "banner of network " + i + " clicked");
    }
}
