package com.appodeal.ads.interstitial;

import com.appodeal.ads.p;
import com.appodeal.ads.r;
import com.my.target.ads.InterstitialAd;

/**
 * One instance serves the load, display and click callbacks for a single index and sourceId,
 * with the same reports to r as AppLovinInterstitialListener.
 */
class MyTargetInterstitialListener implements InterstitialAd.InterstitialAdListener {
    private final p adHolder;
    private final int index;
    private final int sourceId;

    MyTargetInterstitialListener(p adHolder, int index, int sourceId) {
        this.adHolder = adHolder;
        this.index = index;
        this.sourceId = sourceId;
    }

    /**
     * Load and no-ad pass sourceId to r. Click, display and dismiss pass only the index and
     * holder.
     */
    public void onLoad(InterstitialAd interstitialAd) {
        r.a(this.index, this.sourceId, adHolder);
    }

    /**
     * The reason string is not passed on.
     */
    public void onNoAd(String reason, InterstitialAd interstitialAd) {
        r.b(this.index, this.sourceId, adHolder);
    }

    public void onClick(InterstitialAd interstitialAd) {
        r.b(this.index, adHolder);
    }

    public void onDisplay(InterstitialAd interstitialAd) {
        r.a(this.index, adHolder);
    }

    public void onDismiss(InterstitialAd interstitialAd) {
        r.c(this.index, adHolder);
    }
}
