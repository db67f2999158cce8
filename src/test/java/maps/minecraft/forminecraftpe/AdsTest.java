/*
 * Robolectric tests of the ad flows in MainActivity. They steer the ad classes through hooks those
 * classes expose: Appodeal.finishNextRewardedVideo picks how the next rewarded ad ends,
 * AppLovinAdService.next picks the ad served, and r.shown records which interstitial appeared.
 * Each test starts a fresh activity, so unlocks saved in preferences and the served-ad hook are
 * the state that carries between activities.
 */
package maps.minecraft.forminecraftpe;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdService;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.interstitial.AppLovinInterstitial;
import com.appodeal.ads.interstitial.MyTargetInterstitial;
import com.appodeal.ads.r;
import com.multiplayerformcpe.mcpe.R;
import com.my.target.ads.MyTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import maps.minecraft.forminecraftpe.datamodel.Map;

import static maps.minecraft.forminecraftpe.AppDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void aFinishedRewardedAdUnlocksTheMapForGoodAndRefreshesTheLists() {
        MainActivity activity = start();
        // Taken before the unlock, so the assertion on its button checks a list that was already
        // built.
        View adventure = tab(activity, 1).getView();
        // Makes the next rewarded video close as finished.
        Appodeal.finishNextRewardedVideo();
        // Tapping the button on card 2 of the all-maps tab starts the rewarded ad here.
        card(tab(activity, 0), 2).findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertFalse(map(activity, "Sky Island").isLocked());
        // The refill keeps catalogue order, so the unlocked map stays at index 5.
        assertEquals("Sky Island", activity.allList.get(5).getName());
        assertEquals(View.GONE, adventure.findViewById(R.id.button).getVisibility());
        // A fresh activity reads the unlock back from preferences, so it outlasts this activity.
        assertFalse(map(start(), "Sky Island").isLocked());
    }

    @Test
    public void unlockingWithoutFinishingTheRewardedAdLeavesTheMapLocked() {
        MainActivity activity = start();
        // No finishNextRewardedVideo call was made, so this ad closes unfinished.
        activity.unlock("Sky Island");
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertTrue(map(activity, "Sky Island").isLocked());
    }

    @Test
    public void myTargetBannerIsShownAtTheBottomAndDestroyed() {
        // Built through a controller instead of start() so the test can destroy the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        ViewGroup banner = controller.get().findViewById(R.id.banner_container);
        View ad = banner.getChildAt(0);
        assertTrue(ad instanceof MyTargetView);
        assertTrue(ad.isShown());
        // onDestroy calls Appodeal.destroy, which must both remove the banner and hide it.
        controller.destroy();
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void appLovinInterstitialIsShown() {
        start();
        assertSame(AppLovinInterstitial.getInstance(null, null), r.shown);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppLovinInterstitialAdDialog);
    }

    @Test
    public void anAppLovinVideoAdOrFailedLoadHandsOnToTheMyTargetInterstitial() {
        try {
            // Runs twice: once with a video ad served and once with no ad at all.
            for (AppLovinAd served : Arrays.asList(new AppLovinAd(true), null)) {
                AppLovinAdService.next = served;
                start();
                assertSame(MyTargetInterstitial.getInstance(null, null), r.shown);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            // Restores the default non-video ad so that later tests get the AppLovin interstitial
            // again.
            AppLovinAdService.next = new AppLovinAd(false);
        }
    }

    private static Map map(MainActivity activity, String name) {
        for (Map map : activity.allList) {
            if (map.getName().equals(name)) {
                return map;
            }
        }
        // Fails the test with the missing name as its message.
        throw new AssertionError(name);
    }
}
