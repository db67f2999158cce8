package com.appodeal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad-mediation core's entry point, not the real SDK. It plays the host's part for
 * the bundled adapters (banners through g_2, interstitials through o), hands out plain native ads
 * and shows a blank rewarded ad that counts as watched to the end only when a test asks for it.
 */
public class Appodeal {
    private static boolean finishNextRewardedVideo;

    public interface RewardedVideoCallbacks {
        void onRewardedVideoClosed(boolean finished);
    }

    public static class NativeAd {
        private final String title;

        NativeAd(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return "Sponsored";
        }
    }

    /**
     * Loads the bottom banner into bannerContainer and an interstitial, each shown once loaded.
     */
    public static void initialize(Activity activity, ViewGroup bannerContainer) {
        g_2.a(activity, bannerContainer);
        o.a(activity);
    }

    /**
     * Destroys the banner.
     */
    public static void destroy() {
        g_2.a();
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            ads.add(new NativeAd("Ad " + i));
        }
        return ads;
    }

    /**
     * Shows a blank ad; callbacks hear whether it finished once it is closed.
     */
    public static void showRewardedVideo(Activity activity, final RewardedVideoCallbacks callbacks) {
        final boolean finished = finishNextRewardedVideo;
        finishNextRewardedVideo = false;
        Dialog ad = new Dialog(activity);
        ad.setContentView(new View(activity));
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callbacks.onRewardedVideoClosed(finished);
            }
        });
        ad.show();
    }

    /**
     * Only a test calls this: the next rewarded ad is watched to the end.
     */
    public static void finishNextRewardedVideo() {
        finishNextRewardedVideo = true;
    }
}
