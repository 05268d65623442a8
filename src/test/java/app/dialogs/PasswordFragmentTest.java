/*
 * Tests PasswordFragment's two entry fields and Save button. save types both entries, clears the
 * toast record, presses Save, lets pending work run, and returns the toast this press produced.
 * stored reads the saved value straight from shared preferences.
 */
package app.dialogs;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.R;
import org.telegram.ui.LaunchActivity;

import java.util.List;

import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Types both entries and presses Save; returns the toast it shows, or null. */
    private String save(LaunchActivity activity, String first, String second) {
        List<EditText> fields = Screens.find(Screens.root(activity), EditText.class, v -> true);
        fields.get(0).setText(first);
        fields.get(1).setText(second);
        // With the record cleared, null can only mean this press showed no toast.
        ShadowToast.reset();
        Screens.text(Screens.root(activity), context.getString(R.string.Save)).performClick();
        Screens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String stored() {
        return context.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE).getString("withoutAwaitUi", null);
    }

    @Test
    public void badEntriesShowTheirToastAndStoreNothing() {
        LaunchActivity activity = Screens.launch(PasswordFragment.class);
        assertEquals(context.getString(R.string.XbbMask), save(activity, "secret12", "secret13"));
        // An empty first entry with a non-empty second still gets the mismatch toast. Only two
        // empty entries get their own toast.
        assertEquals(context.getString(R.string.XbbMask), save(activity, "", "secret13"));
        assertEquals(context.getString(R.string.CdcUidShow), save(activity, "", ""));
        // Six equal characters are rejected, and seven are accepted in the next test, so seven is
        // the minimum length.
        assertEquals(context.getString(R.string.OptimizePidPng), save(activity, "short6", "short6"));
        assertNull(stored());
        assertTrue(activity.getLastFragment() instanceof PasswordFragment);
    }

    @Test
    public void equalEntriesOfSevenOrMoreAreStoredAndTheScreenCloses() {
        LaunchActivity activity = Screens.launch(PasswordFragment.class);
        PasswordFragment screen = (PasswordFragment) activity.getLastFragment();
        // Success shows no toast. The value is stored as typed, and the screen both finishes and
        // leaves the fragment stack.
        assertNull(save(activity, "seven77", "seven77"));
        assertEquals("seven77", stored());
        assertTrue(screen.isFinishing());
        assertFalse(activity.getActionBarLayout().getFragmentStack().contains(screen));
    }
}
