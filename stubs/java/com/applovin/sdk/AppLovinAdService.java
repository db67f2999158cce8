package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK's ad service, not the real SDK: it serves the ad in next, and
 * fails when that is null. A test may set next to a video ad or to null.
 */
public class AppLovinAdService {
    public static AppLovinAd next = new AppLovinAd(false);

    /**
     * Reports on the main thread, as the SDK does.
     */
    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        final AppLovinAd ad = next;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.failedToReceiveAd(204);
                } else {
                    listener.adReceived(ad);
                }
            }
        });
    }
}
