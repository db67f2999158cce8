package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's listener type, not the real SDK.
 */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd appLovinAd);
}
