package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's settings, not the real SDK; the stand-in reads none.
 */
public class AppLovinSdkSettings {
}
