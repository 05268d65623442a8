/*
 * Checks that initMobileAds takes the app id from ProxySettings and writes it into the application
 * meta-data. The SDK must report that same id afterwards, and the meta-data is left alone when the
 * two already agree.
 */
package app.dialogs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.autojoin.ProxySettings;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdsInitializerTest {

    private static final String APP_ID = "com.google.android.gms.ads.APPLICATION_ID";

    /**
     * Fetched with GET_META_DATA on every call; the assertions rely on this returning the object
     * initMobileAds edited.
     */
    private static Bundle metaData(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    }

    @Test
    public void startsWithTheStoredAppIdWritingItIntoTheManifestWhenItDiffers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing stored: the same as the manifest's empty id, which is left as it is.
        AdsInitializer.initMobileAds(context);
        assertEquals("", MobileAds.getApplicationId());
        assertEquals("", metaData(context).getString(APP_ID));

        // A second init with a stored id must change both the meta-data and the id the SDK
        // reports.
        ProxySettings.storeString(ProxySettings.PrefKey.toCompileEntries, "ca-app-pub-1~2");
        AdsInitializer.initMobileAds(context);
        assertEquals("ca-app-pub-1~2", metaData(context).getString(APP_ID));
        assertEquals("ca-app-pub-1~2", MobileAds.getApplicationId());
    }
}
