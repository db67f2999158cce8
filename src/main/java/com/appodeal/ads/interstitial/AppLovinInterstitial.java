/*
 * Loads and shows AppLovin interstitials through one shared p holder that also carries the
 * AppLovin activity class name. getInstance builds the holder once and passes it through f()
 * before storing it. Loading, in the three-argument a, sets up the SDK from the entry's
 * applovin_key, sets location targeting, and requests the next interstitial with a listener that
 * later stores the received ad in the ad field. Showing, in the two-argument a, renders that
 * stored ad with the same sdk and listener, so it depends on a load having completed first.
 */
package com.appodeal.ads.interstitial;

import android.app.Activity;
import android.os.Build;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.appodeal.ads.ao;
import com.appodeal.ads.o;
import com.appodeal.ads.p;
import com.appodeal.ads.r;
import com.appodeal.ads.s;

public class AppLovinInterstitial extends s {
    private static p instance;
    /**
     * Package-private so AppLovinInterstitialListener can store each non-video ad it receives
     * here.
     */
    AppLovinAd ad;
    private AppLovinInterstitialListener listener;
    private AppLovinSdk sdk;

    private static String[] getActivityClasses() {
        return new String[]{"com.applovin.adview.AppLovinInterstitialActivity"};
    }

    /**
     * The first call fixes the holder, and later arguments are ignored. If ao.a(requiredClasses)
     * fails, the holder wraps a null interstitial.
     */
    public static p getInstance(String adUnitId, String[] requiredClasses) {
        if (instance == null) {
            AppLovinInterstitial appLovinInterstitial = null;
            if (ao.a(requiredClasses)) {
                appLovinInterstitial = new AppLovinInterstitial();
            }
            instance = new p(adUnitId, getActivityClasses(), appLovinInterstitial).f();
        }
        return instance;
    }

    @Override
    public void a(Activity activity, int index) {
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(this.sdk, activity);
        dialog.setAdDisplayListener(this.listener);
        dialog.setAdClickListener(this.listener);
        dialog.showAndRender(this.ad);
    }

    @Override
    public void a(Activity activity, int index, int checks) {
        try {
            // Below Honeycomb nothing is requested: r.b is called with index, checks and the
            // holder, and the method returns.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                r.b(index, checks, instance);
                return;
            }
            this.sdk = AppLovinSdk.getInstance(o.p.get(index).l.getString("applovin_key"), new AppLovinSdkSettings(), activity);
            this.sdk.initializeSdk();
            this.sdk.getTargetingData().setLocation(ao.e(activity));
            AppLovinAdService adService = this.sdk.getAdService();
            // This one listener serves both the load request and the display and click callbacks
            // set later in the two-argument a.
            this.listener = new AppLovinInterstitialListener(instance, index, checks);
            adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this.listener);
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
