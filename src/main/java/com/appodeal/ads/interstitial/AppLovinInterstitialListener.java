/*
 * Receives AppLovin load, display, hide and click callbacks for one interstitial and forwards each
 * to an r method with the stored index and holder; load results also pass sourceId.
 */
package com.appodeal.ads.interstitial;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.appodeal.ads.p;
import com.appodeal.ads.r;

class AppLovinInterstitialListener implements AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener {
    private final p adHolder;
    private final int index;
    /**
     * Holds the checks value passed in when AppLovinInterstitial starts loading.
     */
    private final int sourceId;

    AppLovinInterstitialListener(p adHolder, int index, int sourceId) {
        this.adHolder = adHolder;
        this.index = index;
        this.sourceId = sourceId;
    }

    public void adDisplayed(AppLovinAd appLovinAd) {
        r.a(this.index, adHolder);
    }

    public void adHidden(AppLovinAd appLovinAd) {
        r.c(this.index, adHolder);
    }

    public void adClicked(AppLovinAd appLovinAd) {
        r.b(this.index, adHolder);
    }

    public void adReceived(AppLovinAd appLovinAd) {
        // Video ads get the same r.b call as failedToReceiveAd and are not stored.
        if (appLovinAd.isVideoAd()) {
            r.b(this.index, this.sourceId, adHolder);
            return;
        }
        ((AppLovinInterstitial) adHolder.h()).ad = appLovinAd;
        r.a(this.index, this.sourceId, adHolder);
    }

    public void failedToReceiveAd(int errorCode) {
        r.b(this.index, this.sourceId, this.adHolder);
    }
}
