/*
 * Takes a picture of the first screen after start-up and lists its visible texts, so the app can
 * be seen without a device. Native graphics mode makes drawing produce real pixels. printTexts
 * walks the view tree depth first and prints each non-empty TextView that has part of itself on
 * screen.
 */
package maps.minecraft.forminecraftpe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host: saves the first screen as target/screen.png and
 * prints the texts on it. Run it alone with -Dtest=AppStart; surefire does not run it otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppDriver.start();
        View screen = activity.getWindow().getDecorView();
        // The decor view already has its size, from the layout that start() ran.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the first screen as target/screen.png; its texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect returns false for views that are hidden, clipped or scrolled out,
        // so those are skipped.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so texts print in that order within each group.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
