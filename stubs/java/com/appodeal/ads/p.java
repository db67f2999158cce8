package com.appodeal.ads;

/**
 * Stand-in for the ad core's holder of one interstitial network's adapter, not the real SDK.
 */
public class p {
    private final s interstitial;

    public p(String adUnitId, String[] activityClasses, s interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * A real core's further setup of the holder; the stand-in has none.
     */
    public p f() {
        return this;
    }

    public s h() {
        return interstitial;
    }
}
