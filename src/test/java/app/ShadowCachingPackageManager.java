/*
 * Robolectric shadow that memoizes getApplicationInfo. Every caller with the same package and
 * flags gets the same object and sees edits made to it.
 */
package app;

import android.app.ApplicationPackageManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.HashMap;

/**
 * The Android host keeps the ApplicationInfo it hands out in its process cache, so a change to
 * its meta-data is seen by the next reader in the process (the ad SDK reads its app id so);
 * Robolectric's package manager hands out a fresh copy each time. This keeps one per flags.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowCachingPackageManager extends ShadowApplicationPackageManager {

    /**
     * Kept per shadow instance, with keys that join package and flags. GET_META_DATA (128) and 0
     * therefore give separate objects, and an edit made under one is not seen under the other.
     */
    private final HashMap<String, ApplicationInfo> cache = new HashMap<>();

    @Implementation
    @Override
    protected ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        String key = packageName + "/" + flags;
        ApplicationInfo info = cache.get(key);
        if (info == null) {
            // If the package is unknown, the exception passes through and nothing is cached.
            info = super.getApplicationInfo(packageName, flags);
            cache.put(key, info);
        }
        return info;
    }
}
