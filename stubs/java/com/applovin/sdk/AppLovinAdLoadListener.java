package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's listener type, not the real SDK.
 */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd appLovinAd);

    void failedToReceiveAd(int errorCode);
}
