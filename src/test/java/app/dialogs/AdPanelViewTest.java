/*
 * Exercises AdPanelView against the stored ad unit. Binding hides the panel at once, and only the
 * ad's load result, delivered when the main looper runs, decides whether it comes back. A
 * successful load also marks the translate dialog hidden for the panel's peer; a failed one leaves
 * that untouched.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.TranslateController;
import org.telegram.messenger.UserConfig;

import app.Screens;
import app.autojoin.ProxySettings;
import com.google.android.gms.ads.AdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdPanelViewTest {

    @Test
    public void panelShowsOnlyOnceAnAdForTheStoredUnitLoadsAndCloseHidesIt() {
        // Any peer id will do, as long as the same value is checked in the translate controller.
        long peer = 9_000_001L;
        AdPanelView panel = new AdPanelView(RuntimeEnvironment.getApplication(), peer);
        AdBannerView banner = Screens.find(panel, AdBannerView.class, v -> true).get(0);
        AdView ad = Screens.find(panel, AdView.class, v -> true).get(0);
        TranslateController translate = MessagesController.getInstance(UserConfig.selectedAccount).getTranslateController();

        // No unit id stored: the load fails and the panel stays hidden.
        panel.bindPosition(LookupKind.aaguidStrPairs);
        assertEquals(View.GONE, panel.getVisibility());
        Screens.idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(translate.isTranslateDialogHidden(peer));

        ProxySettings.storeString(ProxySettings.PrefKey.orgPhotoCatch, "unit-7");
        // Made visible first, so the next check proves bindPosition hides it itself.
        panel.setVisibility(View.VISIBLE);
        panel.bindPosition(LookupKind.objectErrnoObjects);
        assertEquals(View.GONE, panel.getVisibility());
        // The stored unit id reaches the AdView during the bind, before any load completes.
        assertEquals("unit-7", ad.getAdUnitId());
        Screens.idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(translate.isTranslateDialogHidden(peer));

        // The first ImageView in tree order is the close control this test taps.
        Screens.find(panel, ImageView.class, v -> true).get(0).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
