package com.applovin.sdk;

/**
 * Stand-in for an AppLovin ad, not the real SDK: a blank ad, video or not.
 */
public class AppLovinAd {
    private final boolean video;

    public AppLovinAd(boolean video) {
        this.video = video;
    }

    public boolean isVideoAd() {
        return video;
    }
}
