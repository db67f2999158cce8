/*
 * Robolectric tests of the main screen, run on the catalogue in the test assets. They cover the
 * tab titles, the details screen opened from the first card with its texts, share intent,
 * permission request, parallax and store link, the Russian description with its English fallback,
 * and the placeholder map shown when no map is passed. Every test starts a fresh activity through
 * AppDriver.
 */
package maps.minecraft.forminecraftpe;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.multiplayerformcpe.mcpe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import maps.minecraft.forminecraftpe.fragments.AllMapsFragment;
import maps.minecraft.forminecraftpe.fragments.DetailsFragment;

import static maps.minecraft.forminecraftpe.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsAllMapsThenOneTabPerCategory() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        // allmaps plus the two categories in the test catalogue.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("allmaps", "Adventure", "Parkour"), Arrays.asList(pager.getAdapter().getPageTitle(0),
                pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        assertTrue(tab(activity, 0) instanceof AllMapsFragment);
    }

    @Test
    public void detailsShowTheMapAndShareItAndOpenTheStore() {
        MainActivity activity = start();
        card(tab(activity, 0), 0).performClick();
        idle(0);
        // The details now sit in the tab's container, so the tab is looked up again.
        View details = tab(activity, 0).getView();
        // The view named for the category shows the map's name here.
        assertEquals("Castle Quest", ((TextView) details.findViewById(R.id.details_textview_category)).getText());
        assertEquals("Storm the old castle and find the hidden crown.",
                ((TextView) details.findViewById(R.id.details_textview_description)).getText().toString());
        // Opening details sets the activity's share intent.
        assertTrue(activity.shareIntent.getStringExtra(Intent.EXTRA_TEXT).contains("Castle Quest"));
        // Opening details also asks for permission to write external storage.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        ScrollView scrollView = details.findViewById(R.id.scroll_view);
        // A scroll of 40 must move the image by half of that, 20.
        scrollView.scrollTo(0, 40);
        assertEquals(20, details.findViewById(R.id.details_imageview).getTranslationY(), 0);

        details.findViewById(R.id.app_install).performClick();
        // The install button starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    @Config(qualifiers = "ru")
    public void detailsShowTheRussianDescriptionOnARussianLocaleWhenThereIsOne() {
        // The ru qualifier sets a Russian locale: map 0 has a Russian description, while map 1 has
        // none and keeps its English one.
        MainActivity activity = start();
        assertEquals("Возьмите штурмом старый замок и найдите спрятанную корону.", description(activity, 0));
        assertEquals("Solve the puzzles of a temple lost in the desert.", description(activity, 1));
    }

    @Test
    public void detailsWithoutAMapShowThePlaceholderMap() {
        MainActivity activity = start();
        // Empty arguments carry no map, so details fall back to the placeholder map named testmap.
        DetailsFragment details = new DetailsFragment();
        details.setArguments(new Bundle());
        // commitNow builds the fragment's view before the assertion reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        assertEquals("testmap", ((TextView) details.getView().findViewById(R.id.details_textview_category)).getText());
    }

    private static String description(MainActivity activity, int position) {
        // Each call adds one more details fragment to the content view.
        DetailsFragment details = DetailsFragment.newInstance(activity.allList.get(position));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        return ((TextView) details.getView().findViewById(R.id.details_textview_description)).getText().toString();
    }
}
