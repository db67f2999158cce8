package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's ad sizes, not the real SDK.
 */
public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
