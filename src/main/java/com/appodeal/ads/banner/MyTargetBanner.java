/*
 * Loads a MyTarget banner for one configured network entry and hands it to a single shared h
 * holder. getInstance creates that holder once, wrapping a MyTargetBanner only when
 * ao.a(requiredClasses) is true and null otherwise. The three-argument a reads the slot id from
 * the entry at index, sizes and initializes a MyTargetView, attaches a listener bound to the
 * holder, index and checks, and starts loading. The six-argument a, c and a(View) all work on the
 * view that load created, so they depend on it having run first.
 */
package com.appodeal.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.ao;
import com.appodeal.ads.g_2;
import com.appodeal.ads.h;
import com.appodeal.ads.k;
import com.appodeal.ads.networks.m;
import com.my.target.ads.MyTargetView;

public class MyTargetBanner extends k {

    private static h instance;

    private MyTargetView targetView;

    /**
     * Only the first call builds the holder; later calls return it and ignore their arguments.
     */
    public static h getInstance(String adUnitId, String[] requiredClasses) {
        if (instance == null) {
            MyTargetBanner banner = null;
            if (ao.a(requiredClasses)) {
                banner = new MyTargetBanner();
            }
            instance = new h(adUnitId, banner);
        }
        return instance;
    }

    @Override
    public void a(Activity activity, int index, int checks) {
        try {
            int slotId = g_2.x.get(index).k.getInt("mailru_slot_id");
            targetView = new MyTargetView(activity);
            // Height is 50 multiplied by ao.i(activity), rounded; a factor of 2 gives 100. Width
            // is MATCH_PARENT when g_2.s_2 is set, otherwise 320 scaled the same way.
            b_3 = 50;
            if(g_2.s_2) {
                targetView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(b_3 * ao.i(activity))));
            } else {
                targetView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(320.0F * ao.i(activity)),
                        Math.round(b_3 * ao.i(activity))));
            }
            targetView.init(slotId, m.a(activity), false);
            targetView.setListener(new MyTargetBannerListener(instance, index, checks));
            targetView.load();
        } catch (Throwable th) {
            // The throw keyword only satisfies the compiler, since rethrow itself throws the
            // original throwable unchanged, checked or not.
            throw rethrow(th);
        }
    }

    @Override
    public void a(Activity activity, h holder, int index, g_2.b option, boolean flag, g_2.b secondOption) {
        targetView.start();
        super.a(activity, holder, index, option, flag, secondOption);
    }

    @Override
    public void a(View view) {
        // Views of any other type are left untouched.
        if (view instanceof MyTargetView) {
            ((MyTargetView) view).destroy();
        }
    }

    @Override
    public ViewGroup c() {
        return this.targetView;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
