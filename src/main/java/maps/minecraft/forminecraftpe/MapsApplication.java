/*
 * Application subclass whose startup runs only the default platform initialization.
 */
package maps.minecraft.forminecraftpe;

import android.app.Application;

public class MapsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
