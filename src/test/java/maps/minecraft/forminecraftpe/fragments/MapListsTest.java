/*
 * Drives MainActivity's map tabs through the AppDriver helpers. One test covers the all-maps tab:
 * card labels and buttons, the ad a button opens, going to details and back, and the order after a
 * data change. One covers the order and ad slots of the category tabs. One times the image
 * transition to and from details.
 */
package maps.minecraft.forminecraftpe.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.multiplayerformcpe.mcpe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import maps.minecraft.forminecraftpe.MainActivity;
import maps.minecraft.forminecraftpe.datamodel.Map;

import static maps.minecraft.forminecraftpe.AppDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MapListsTest {
    @Test
    public void allMapsListOpensDetailsOrTheRewardedAdAndPutsFreeMapsFirstAfterAChange() {
        MainActivity activity = start();
        AllMapsFragment list = (AllMapsFragment) tab(activity, 0);
        // Card 2 is an Adventure map with a visible button; card 0 has no button view, so
        // findViewById gives null.
        View skyIsland = card(list, 2);
        assertEquals("Adventure", ((TextView) skyIsland.findViewById(R.id.textView2)).getText());
        assertEquals(View.VISIBLE, skyIsland.findViewById(R.id.button).getVisibility());
        assertNull(card(list, 0).findViewById(R.id.button));

        // Kept so the next check can tell that the button tap opened a new dialog while the tab
        // still holds the list.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        skyIsland.findViewById(R.id.button).performClick();
        assertNotSame(interstitial, ShadowDialog.getLatestDialog());
        assertSame(list, tab(activity, 0));

        card(list, 1).findViewById(R.id.textView).performClick();
        idle(0);
        assertTrue(tab(activity, 0) instanceof DetailsFragment);
        pressBack(activity);
        idle(0);
        assertTrue(tab(activity, 0) instanceof AllMapsFragment);

        // Fetched again so onDataChanged acts on what the tab holds after the back press, not on
        // the earlier reference.
        list = (AllMapsFragment) tab(activity, 0);
        list.onDataChanged();
        idle(20);
        assertEquals(Arrays.asList("Castle Quest", "Lost Temple", "Dragon Cave", "Jungle Escape", "Rainbow Parkour",
                "Sky Island", "Lava Jump"), names(activity.allList));
        assertEquals("Dragon Cave", ((TextView) card(list, 2).findViewById(R.id.textView)).getText());
    }

    @Test
    public void categoryListsSortByNameDescendingWithNativeAdsEveryThirdPlaceWhenLongAlsoAfterAChange() {
        MainActivity activity = start();
        RecyclerListFragment adventure = (RecyclerListFragment) tab(activity, 1);
        // Five Adventure maps sorted by name from Z to A, with native ads at index 2 and 5; Ad 1
        // and Ad 2 are the titles the stub's getNativeAds gives.
        List<String> withAds = Arrays.asList("Sky Island", "Lost Temple", "Ad 1", "Jungle Escape", "Dragon Cave", "Ad 2",
                "Castle Quest");
        assertEquals(withAds, names(adventure.maps));
        adventure.onDataChanged();
        // A second onDataChanged adds no further ads.
        assertEquals(withAds, names(adventure.maps));
        // With only two maps this tab gets no ad slot.
        assertEquals(Arrays.asList("Rainbow Parkour", "Lava Jump"), names(((RecyclerListFragment) tab(activity, 2)).maps));
    }

    @Test
    public void categoryTitleTapOpensDetailsWithTheImageTransitionInAndOut() throws Exception {
        MainActivity activity = start();
        final View lostTemple = card(tab(activity, 1), 1);
        waitFor(() -> ((android.widget.ImageView) lostTemple.findViewById(R.id.imageView)).getDrawable() != null);
        // With the choreographer paused, the transition is still under way after idle(20), so the
        // image's offset is caught mid-move.
        ShadowChoreographer.setPaused(true);
        lostTemple.findViewById(R.id.textView).performClick();
        idle(20);
        DetailsFragment details = (DetailsFragment) tab(activity, 1);
        View image = details.getView().findViewById(R.id.details_imageview);
        assertNotEquals(0, image.getTranslationY(), 0);
        idle(1000);
        assertEquals(0, image.getTranslationY(), 0);

        pressBack(activity);
        idle(100);
        // The details fragment stays in the tab while the image moves out; the list is back only
        // after idle(1000).
        assertNotEquals(0, image.getTranslationY(), 0);
        assertSame(details, tab(activity, 1));
        idle(1000);
        assertTrue(tab(activity, 1) instanceof RecyclerListFragment);
    }
}
