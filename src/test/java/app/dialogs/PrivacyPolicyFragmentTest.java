/*
 * Tests PrivacyPolicyFragment, the first screen Screens.launch(null, null) shows. The policy link
 * opens the address stored in ProxySettings. Back and the back arrow replace the screen with
 * IntroFragment, and the bottom button replaces it with SetPersonalFragment. Tapping the animation
 * restarts it only once it has stopped.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.Components.LottieImageView;
import org.telegram.ui.IntroFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.SetPersonalFragment;

import java.time.Duration;

import app.Screens;
import app.autojoin.ProxySettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

    private LaunchActivity open() {
        LaunchActivity activity = Screens.launch(null, null);
        // Checking the first screen here makes every test fail early if launch lands anywhere
        // else.
        assertTrue(activity.getLastFragment() instanceof PrivacyPolicyFragment);
        return activity;
    }

    @Test
    public void policyLinkOpensTheStoredAddressWithASchemeBeforeABareOne() {
        ProxySettings.storeString(ProxySettings.PrefKey.stringMeanParent, "example.org/terms");
        LaunchActivity activity = open();
        // The link text ends in a space, and the lookup matches it exactly.
        Screens.text(Screens.root(activity), "Privacy Policy and Terms of Service ").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.org/terms", intent.getDataString());

        // The address is read on every click: changing it while the screen is open takes effect
        // without reopening.
        ProxySettings.storeString(ProxySettings.PrefKey.stringMeanParent, "https://example.org");
        Screens.text(Screens.root(activity), "Privacy Policy and Terms of Service ").performClick();
        assertEquals("https://example.org", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAndBackArrowPresentTheIntroInItsPlace() {
        LaunchActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.getLastFragment() instanceof IntroFragment);
        // Back replaces the screen rather than popping it: the stack holds only the intro, and the
        // activity keeps running.
        assertEquals(1, activity.getActionBarLayout().getFragmentStack().size());
        assertFalse(activity.isFinishing());

        activity = open();
        String back = RuntimeEnvironment.getApplication().getString(R.string.Back);
        // String.valueOf turns a missing description into "null", so views without one are
        // compared instead of throwing.
        Screens.find(Screens.root(activity), View.class, v -> back.contentEquals(String.valueOf(v.getContentDescription()))).get(0).performClick();
        assertTrue(activity.getLastFragment() instanceof IntroFragment);
        assertEquals(1, activity.getActionBarLayout().getFragmentStack().size());
    }

    @Test
    public void bottomButtonPresentsSetPersonalInItsPlace() {
        LaunchActivity activity = open();
        View button = Screens.text(Screens.root(activity), "VoidInit");
        // On a 300dp wide phone the button is capped at 260dp.
        button.measure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(300), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Under an AT_MOST spec of dp(300), the button measures dp(260), not the full width it is
        // allowed.
        assertEquals(AndroidUtilities.dp(260), button.getMeasuredWidth());
        button.performClick();
        assertTrue(activity.getLastFragment() instanceof SetPersonalFragment);
        assertEquals(1, activity.getActionBarLayout().getFragmentStack().size());
    }

    @Test
    public void tapReplaysTheAnimationOnlyOnceItHasStopped() {
        LaunchActivity activity = open();
        LottieImageView animation = Screens.find(Screens.root(activity), LottieImageView.class, v -> true).get(0);
        // Three seconds of main-looper time let the first playback run to its end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(animation.isPlaying());

        animation.performClick();
        assertTrue(animation.isPlaying());
        // A stopped animation restarts from 0 when tapped.
        assertEquals(0f, animation.getProgress(), 0.01f);

        animation.setProgress(0.5f);
        animation.performClick();
        assertTrue(animation.isPlaying());
        // Tapping while playing does not restart: the progress stays at 0.5.
        assertEquals(0.5f, animation.getProgress(), 0.01f);
    }
}
