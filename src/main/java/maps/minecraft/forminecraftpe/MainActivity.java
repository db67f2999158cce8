/*
 * Reads the catalogue asset once in onCreate, builds allList from it with lock states taken from
 * the unlocked preferences, and gives each pager position a PlaceholderFragment named by its tab
 * title. Tab fragments take their maps from allList through prepareMapsArray. After a finished
 * rewarded ad, the map's name is written to preferences, allList is refilled in place, and every
 * DataChangeListener child fragment of each tab fragment is told to refresh. The share intent can
 * arrive before or after the menu exists, so it is kept in a field and applied by whichever of the
 * two comes second.
 */
package maps.minecraft.forminecraftpe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ShareActionProvider;

import com.appodeal.ads.Appodeal;
import com.multiplayerformcpe.mcpe.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import maps.minecraft.forminecraftpe.datamodel.Map;
import maps.minecraft.forminecraftpe.fragments.PlaceholderFragment;
import maps.minecraft.forminecraftpe.network.DataChangeListener;

/**
 * Holds the maps catalogue and a tab for all maps plus one per category, in catalogue order.
 * Premium maps stay locked until a rewarded ad is watched to the end; the unlocked names are kept
 * in preferences.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Its launch intent both tells whether the game is installed and opens it.
     */
    private static final String MCPE_PACKAGE = "com.mojang.minecraftpe";
    /**
     * Name of the preferences file that maps each unlocked map's name to true.
     */
    private static final String UNLOCKED = "unlocked";

    /**
     * Final and only ever cleared and refilled, so code that keeps this reference sees each
     * refill.
     */
    public final ArrayList<Map> allList = new ArrayList<>();
    /**
     * Native ads wrapped as Map entries, with a null image, an empty category and "0" as the
     * Russian description, kept apart from allList.
     */
    public final ArrayList<Map> nativeAds = new ArrayList<>();
    /**
     * Parsed once here and read again by every prepareAllMapsArray call.
     */
    private JSONArray catalogue;
    private ShareActionProvider shareActionProvider;
    /**
     * Kept so that onCreateOptionsMenu can apply an intent that was set before the menu existed.
     */
    Intent shareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // The \A delimiter makes Scanner return the whole asset as one token.
            catalogue = new JSONArray(new Scanner(getAssets().open("maps.json"), "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // A missing or malformed catalogue stops the activity from starting.
            throw new IllegalStateException("the maps catalogue cannot be read", e);
        }
        // Must come after the catalogue is parsed, because it iterates over the catalogue.
        prepareAllMapsArray();
        Appodeal.initialize(this, (ViewGroup) findViewById(R.id.banner_container));
        for (Appodeal.NativeAd ad : Appodeal.getNativeAds(3)) {
            nativeAds.add(new Map(ad.getTitle(), null, "", ad.getDescription(), "0"));
        }

        // Categories appear in order of first appearance; for example, maps in Adventure, Parkour,
        // Adventure give the tabs allmaps, Adventure, Parkour.
        final List<String> tabs = new ArrayList<>();
        tabs.add("allmaps");
        for (Map map : allList) {
            if (!tabs.contains(map.getCategory())) {
                tabs.add(map.getCategory());
            }
        }
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PlaceholderFragment.newInstance(tabs.get(position));
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Appodeal.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The provider exists only once the menu has been inflated.
        shareActionProvider = (ShareActionProvider) menu.findItem(R.id.menu_item_share).getActionProvider();
        // May still be null if setShareIntent has not run yet; a later setShareIntent call then
        // applies the intent.
        shareActionProvider.setShareIntent(shareIntent);
        return true;
    }

    public void setShareIntent(Intent intent) {
        shareIntent = intent;
        if (shareActionProvider != null) {
            shareActionProvider.setShareIntent(intent);
        }
    }

    /**
     * Refills allList in place from the catalogue, so lists that hold it see the new lock states.
     */
    public void prepareAllMapsArray() {
        SharedPreferences unlocked = getSharedPreferences(UNLOCKED, MODE_PRIVATE);
        // Clearing rather than assigning a new list keeps the object that other code holds.
        allList.clear();
        for (int i = 0; i < catalogue.length(); i++) {
            String name = catalogue.optJSONObject(i).optString("name");
            // A name that is missing from the preferences counts as not unlocked.
            allList.add(new Map(catalogue.optJSONObject(i), unlocked.getBoolean(name, false)));
        }
    }

    /**
     * Builds a new list, in allList order, of the entries whose category matches; it holds the Map
     * objects of that moment, since a refill creates new ones.
     */
    public ArrayList<Map> prepareMapsArray(String category) {
        ArrayList<Map> maps = new ArrayList<>();
        for (Map map : allList) {
            if (map.getCategory().equals(category)) {
                maps.add(map);
            }
        }
        return maps;
    }

    /**
     * Shows the rewarded ad; only one watched to the end unlocks the map.
     */
    public void showRewarded(final Map map) {
        Appodeal.showRewardedVideo(this, new Appodeal.RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoClosed(boolean finished) {
                // An ad that closes unfinished changes nothing.
                if (finished) {
                    // apply updates the in-memory preferences at once, so the refill below already
                    // sees the unlock.
                    getSharedPreferences(UNLOCKED, MODE_PRIVATE).edit().putBoolean(map.getName(), true).apply();
                    prepareAllMapsArray();
                    // Map lists sit in child fragments of each tab fragment, so both levels are
                    // walked.
                    for (Fragment tab : getSupportFragmentManager().getFragments()) {
                        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                            if (fragment instanceof DataChangeListener) {
                                ((DataChangeListener) fragment).onDataChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Unlocks the named map through the same rewarded ad.
     */
    public void unlock(String name) {
        // Each map with that name starts showRewarded; a name that is not in allList does nothing.
        for (Map map : allList) {
            if (map.getName().equals(name)) {
                showRewarded(map);
            }
        }
    }

    public boolean canAccessMCPE() {
        // A null launch intent means the package is not installed or has no launcher activity.
        return getPackageManager().getLaunchIntentForPackage(MCPE_PACKAGE) != null;
    }

    public void openApp() {
        // The launch intent is passed on unchecked; canAccessMCPE reports whether it exists.
        startActivity(getPackageManager().getLaunchIntentForPackage(MCPE_PACKAGE));
    }
}
