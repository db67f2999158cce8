package com.appodeal.ads;

/**
 * Stand-in for the ad core's holder of one banner network's adapter, not the real SDK.
 */
public class h {
    private final k banner;

    public h(String adUnitId, k banner) {
        this.banner = banner;
    }

    k b() {
        return banner;
    }
}
