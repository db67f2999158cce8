package com.applovin.sdk;

import android.location.Location;

/**
 * Stand-in for the AppLovin SDK's targeting data, not the real SDK.
 */
public class AppLovinTargetingData {
    private Location location;

    public void setLocation(Location location) {
        this.location = location;
    }
}
