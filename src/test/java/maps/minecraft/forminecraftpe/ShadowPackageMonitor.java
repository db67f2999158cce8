package maps.minecraft.forminecraftpe;

import android.content.Context;
import android.os.Looper;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's package manager cannot register package monitors, which the platform
 * ShareActionProvider does; this shadow leaves the monitor unregistered.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
    /**
     * This stays empty so a ShareActionProvider can be built under Robolectric; nothing then hears
     * package changes.
     */
    @Implementation
    protected void register(Context context, Looper thread, UserHandle user, boolean externalStorage) {
    }
}
