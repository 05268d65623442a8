/*
 * Starts the Google Mobile Ads SDK with an app id kept in ProxySettings under toCompileEntries.
 * initMobileAds compares that value with the APPLICATION_ID entry of the manifest meta-data, read
 * by getStoredAppId, and initializes at once when they are equal. When they differ, it puts the
 * stored value into the meta-data bundle it fetched and then initializes. Both completion
 * callbacks ignore the status.
 */
package app.dialogs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.autojoin.ProxySettings;

public abstract class AdsInitializer {

    public static void initMobileAds(final Context context) {
        // getStoredAppId turns any lookup failure into an empty string, which sends the call to
        // the else branch.
        if (ProxySettings.getString2(ProxySettings.PrefKey.toCompileEntries).equals(getStoredAppId(context))) {
            MobileAds.initialize(context, AdsInitializer::onInitComplete);
        }
        else {
            // stored app id differs from the manifest one: write it into the meta-data first
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);

                // metaData is null when the manifest declares no meta-data; putString then throws,
                // the catch swallows it, and MobileAds is not initialized on this path.
                Bundle bundle = ai.metaData;
                bundle.putString("com.google.android.gms.ads.APPLICATION_ID",
                        ProxySettings.getString2(ProxySettings.PrefKey.toCompileEntries));

                MobileAds.initialize(context, AdsInitializer::onInitCompleteUpdated);

            } catch (Exception e) {
                // do nothing
            }
        }

    }

    private static void onInitComplete(InitializationStatus initializationStatus) {

    }

    private static void onInitCompleteUpdated(InitializationStatus initializationStatus) {

    }


    /**
     * Returns an empty string for a missing package, a null metaData bundle or a missing key.
     */
    private static String getStoredAppId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = ai.metaData;

            return bundle.getString("com.google.android.gms.ads.APPLICATION_ID", "");
        } catch (Exception e) {
          return "";
        }
    }

}
