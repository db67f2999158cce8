package com.appodeal.ads.networks;

import android.app.Activity;

import com.my.target.common.CustomParams;

/**
 * Stand-in for the ad core's myTarget settings, not the real SDK: the targeting parameters handed
 * to the SDK, of which the stand-in core sets none.
 */
public class m {
    public static CustomParams a(Activity activity) {
        return new CustomParams();
    }
}
