package maps.minecraft.forminecraftpe;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.multiplayerformcpe.mcpe.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import maps.minecraft.forminecraftpe.datamodel.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a person would: starts it, opens a tab, taps a card, waits.
 */
public class AppDriver {
    public static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle(0);
        return activity;
    }

    /**
     * Runs the main looper for the given time, a frame at a time, then what is due.
     */
    public static void idle(long millis) {
        // Steps of 16 ms, about one frame at 60 Hz. idle(50) takes 4 steps (0, 16, 32, 48), then
        // runs what is due.
        for (long frame = 0; frame < millis; frame += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Shows the tab at position and returns the fragment in its container.
     */
    public static Fragment tab(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        idle(0);
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position.
        // The tab's content sits in its child container tab_container.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getChildFragmentManager().findFragmentById(R.id.tab_container);
    }

    public static View card(Fragment list, int position) {
        // The row must be laid out, or findViewHolderForAdapterPosition gives null.
        return ((RecyclerView) list.getView()).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the main looper until condition holds, while work goes on in the background.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit of 10 s because background work runs on real threads. Each round runs
        // the looper 50 ms, then sleeps 20 ms.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    public static void pressBack(MainActivity activity) {
        // Down then up, so the press reaches Back handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public static List<String> names(List<Map> maps) {
        List<String> names = new ArrayList<>();
        for (Map map : maps) {
            names.add(map.getName());
        }
        return names;
    }
}
