/*
 * Robolectric tests that launch each settings list screen in a LaunchActivity, tap its rows by
 * adapter position, and check the stored values, row texts, dialogs and fragment navigation that
 * follow. Rows are reached by forcing a measure and layout of the shown RecyclerView at a fixed
 * size, so that view holders exist for the positions under test. Each tap is followed by
 * Screens.idle, so work posted to the main looper settles before anything is asserted. Values are
 * read back through ProxySettings for some keys and straight from one SharedPreferences file for
 * others.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.Lx;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.MH;
import org.telegram.ui.Mk;

import java.time.Duration;

import app.Screens;
import app.autojoin.ProxySettings;
import app.autojoin.ProxySettings.PrefKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsListScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read directly for the keys a screen stores outside ProxySettings, such as
     * throwableCourierLang, siteInterfacesScore, runLocalThis and factTypedPermission.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);

    /**
     * Only the first view that is actually shown counts. Lists of fragments lower on the stack
     * stay attached but fail isShown, so they are skipped.
     */
    private static RecyclerView list(LaunchActivity activity) {
        return Screens.find(Screens.root(activity), RecyclerView.class, View::isShown).get(0);
    }

    /** The row at a position of the screen on top, as laid out now. */
    private static View row(LaunchActivity activity, int position) {
        // Idles first so adapter changes posted by the last tap are applied before the rows are
        // bound.
        Screens.idle();
        RecyclerView list = list(activity);
        // A 4000-pixel exact height lays out every row these tests reach, up to position 7. A
        // position outside the laid-out range has no holder, so the itemView call on the next line
        // would throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(LaunchActivity activity, int position) {
        row(activity, position).performClick();
        Screens.idle();
    }

    /**
     * Always the most recently shown dialog of any kind. A test that opens one and leaves it
     * showing must dismiss it before the next call, or it reads the wrong dialog.
     */
    private static Dialog dialog() {
        Screens.idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Matches the exact visible text, so callers pass button labels in the case they are drawn in,
     * for example string(R.string.OK).toUpperCase().
     */
    private static void tapText(Dialog dialog, String text) {
        Screens.text(dialog.getWindow().getDecorView(), text).performClick();
        Screens.idle();
    }

    private String string(int res) {
        return context.getString(res);
    }

    @Test
    public void proxySettingsSwitchesFlipTheirValuesAndTheFirstRebuildsTheApp() {
        LaunchActivity activity = Screens.launch(ProxySettingsFragment.class);
        // The rebuild count is captured before the tap so the check below sees exactly one rebuild
        // caused by it.
        int rebuilds = MH.l6().rebuilds;
        tap(activity, 0);
        assertTrue(ProxySettings.getBool(PrefKey.staticMovement));
        assertEquals(rebuilds + 1, MH.l6().rebuilds);
        // The rebuild replaces the activity, so every later row is read through the new
        // LaunchActivity.instance rather than the one launched.
        assertTrue(LaunchActivity.instance != activity);
        activity = LaunchActivity.instance;
        assertTrue(((TextCheckCell) row(activity, 0)).isChecked());
        tap(activity, 1);
        assertTrue(ProxySettings.getBool(PrefKey.music));
        assertTrue(((TextCheckCell) row(activity, 1)).isChecked());
        // A second tap on the same row turns music back to false, which shows the row flips the
        // stored value rather than setting it.
        tap(activity, 1);
        assertFalse(ProxySettings.getBool(PrefKey.music));
        tap(activity, 2);
        assertTrue(ProxySettings.getBool(PrefKey.phoneCalls));
    }

    @Test
    public void chatSettingsFontRowsShowTheirFontAndSwitchesFlipOneStoredValue() {
        // Stored before launch so the font rows read a value at first bind.
        ProxySettings.storeString(PrefKey.typeForegroundInto, "fonts/thera/vanya.ttf");
        LaunchActivity activity = Screens.launch(ChatSettingsFragment.class);
        assertEquals(string(R.string.FbfPage), ((TextDetailSettingsCell) row(activity, 2)).getValueTextView().getText().toString());
        assertEquals(string(R.string.ForeignFingerprint), ((TextDetailSettingsCell) row(activity, 1)).getValueTextView().getText().toString());

        // Row 6 starts checked while throwableCourierLang is absent, which agrees with the default
        // of true used in the read below. One tap writes false into the preferences file and
        // unchecks the row.
        assertTrue(((TextCheckCell) row(activity, 6)).isChecked());
        tap(activity, 6);
        assertFalse(prefs.getBoolean("throwableCourierLang", true));
        assertFalse(((TextCheckCell) row(activity, 6)).isChecked());
        tap(activity, 7);
        assertFalse(ProxySettings.getBool(PrefKey.toStartsFiles));

        // Row 3 opens FontSelectFragment on top of the chat settings screen.
        tap(activity, 3);
        assertTrue(activity.getLastFragment() instanceof FontSelectFragment);
    }

    @Test
    public void fontSelectStoresTheChoiceClosesAndTheRowShowsIt() {
        ProxySettings.storeString(PrefKey.annotationToolsOs, "fonts/thera/elara.ttf");
        LaunchActivity activity = Screens.launch(ChatSettingsFragment.class);
        tap(activity, 3);
        BaseFragment fonts = activity.getLastFragment();
        // In the font list, row 4 is the one matching the stored path: its first text is
        // SubjectPreparedLocal and its ImageView is visible.
        View checked = row(activity, 4);
        assertEquals(string(R.string.SubjectPreparedLocal), Screens.texts(checked).get(0));
        assertEquals(View.VISIBLE, Screens.find(checked, android.widget.ImageView.class, v -> true).get(0).getVisibility());
        // Loads this typeface into the cache so the assertion after the choice can see whether
        // choosing a font dropped it.
        AndroidUtilities.getTypeface("fonts/rmedium.ttf");

        tap(activity, 2);
        assertEquals("fonts/thera/rionach.ttf", ProxySettings.getString(PrefKey.annotationToolsOs));
        // Passes if the cache was cleared entirely or just lost this one entry.
        assertTrue(AndroidUtilities.typefaceCache.isEmpty() || !AndroidUtilities.typefaceCache.containsKey("fonts/rmedium.ttf"));
        assertTrue(fonts.isFinishing());
        assertTrue(activity.getLastFragment() instanceof ChatSettingsFragment);
        // After the font screen finishes, chat settings row 3 rebinds and shows the new choice.
        assertEquals(string(R.string.InEndChunk), ((TextDetailSettingsCell) row(activity, 3)).getValueTextView().getText().toString());
    }

    @Test
    public void prefsEditSwitchFlipsAndTheEditDialogStoresTheText() {
        LaunchActivity activity = Screens.launch(PrefsEditFragment.class);
        tap(activity, 0);
        assertTrue(ProxySettings.getBool(PrefKey.objectUidValue));
        // With nothing stored under siteInterfacesScore, row 1 shows the OkayKeywords text.
        assertEquals(string(R.string.OkayKeywords), ((TextDetailSettingsCell) row(activity, 1)).getValueTextView().getText().toString());

        tap(activity, 1);
        // This screen uses the platform AlertDialog, not the one in org.telegram.ui.ActionBar,
        // which is why it is cast to the fully qualified type.
        android.app.AlertDialog dialog = (android.app.AlertDialog) dialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class, v -> true).get(0).setText("my words");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("my words", prefs.getString("siteInterfacesScore", null));
        // onResume is called by hand because the dialog does not rebind the list itself; only
        // after this does row 1 show the stored text.
        activity.getLastFragment().onResume();
        assertEquals("my words", ((TextDetailSettingsCell) row(activity, 1)).getValueTextView().getText().toString());
    }

    @Test
    public void channelSettingsSwitchFlipsAndTheSheetStoresTheChoice() {
        LaunchActivity activity = Screens.launch(ChannelSettingsFragment.class);
        tap(activity, 0);
        assertTrue(ProxySettings.getBool(PrefKey.errorSelfReference));

        tap(activity, 1);
        // The sheet lists options by text. Choosing CharProtected stores the int 2 under
        // runLocalThis, and row 1 then shows that option's text.
        tapText(dialog(), string(R.string.CharProtected));
        assertEquals(2, prefs.getInt("runLocalThis", 0));
        assertEquals(string(R.string.CharProtected), ((TextDetailSettingsCell) row(activity, 1)).getValueTextView().getText().toString());
    }

    @Test
    public void stickerSettingsRowsShowTheirAlertScreenSheetAndSwitch() {
        LaunchActivity activity = Screens.launch(StickerSettingsFragment.class);
        assertEquals(string(R.string.ExchangeRemaining), Screens.texts(row(activity, 0)).get(0));

        tap(activity, 1);
        assertTrue(dialog().isShowing());
        // Dismissed here so that the next dialog() call returns the sheet from row 5, not this
        // dialog.
        dialog().dismiss();

        tap(activity, 6);
        assertTrue(ProxySettings.getBool(PrefKey.showMaptypeLess));

        tap(activity, 5);
        // Reset so that the latest toast can only come from the choice below.
        ShadowToast.reset();
        tapText(dialog(), string(R.string.ShortcutDataBy));
        assertEquals(1, ProxySettings.getInt(PrefKey.failureHwLoading));
        assertEquals(string(R.string.XadeEnableObjs), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clearNextStartedActivities();
        // The restart is not immediate: the main looper is advanced 1500 ms of virtual time before
        // the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());

        tap(activity, 2);
        assertTrue(activity.getLastFragment() instanceof Mk);
    }

    @Test
    public void presetListRangeDialogStoresTheStepAndRestarts() {
        // Seeded before launch so row 0 binds to 13000 and shows ExportedPhone.
        prefs.edit().putInt("factTypedPermission", 13000).commit();
        LaunchActivity activity = Screens.launch(PresetListFragment.class);
        assertEquals(string(R.string.ExportedPhone), ((TextDetailSettingsCell) row(activity, 0)).getValueTextView().getText().toString());
        tap(activity, 1);
        assertTrue(ProxySettings.getBool(PrefKey.objLinkFill));

        tap(activity, 0);
        // OK without touching the range leaves the stored 13000 unchanged.
        tapText(dialog(), string(R.string.OK).toUpperCase());
        assertEquals(13000, prefs.getInt("factTypedPermission", 0));

        tap(activity, 0);
        Dialog dialog = dialog();
        Lx range = Screens.find(dialog.getWindow().getDecorView(), Lx.class, v -> true).get(0);
        // Clicking child 6 of the range view and then OK stores 25000. The same value reaches
        // MediaController's raw density, and a restart activity is started.
        range.getChildAt(6).performClick();
        tapText(dialog, string(R.string.OK).toUpperCase());
        assertEquals(25000, prefs.getInt("factTypedPermission", 0));
        assertEquals(25000, MediaController.getInstance().getRawDensity());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // onResume makes row 0 rebind to the new 25000, which shows RecordFindRestriction.
        activity.getLastFragment().onResume();
        assertEquals(string(R.string.RecordFindRestriction), ((TextDetailSettingsCell) row(activity, 0)).getValueTextView().getText().toString());
    }

    @Test
    public void longPressCopiesTheRowLinkAndListenersForwardToTheFragment() {
        LaunchActivity activity = Screens.launch(ChatSettingsFragment.class);
        ChatSettingsFragment screen = (ChatSettingsFragment) activity.getLastFragment();
        // A long press returns true and opens a menu dialog. Its CopyLink entry puts row 1's link
        // on the clipboard and shows a Bulletin.
        assertTrue(row(activity, 1).performLongClick());
        tapText(dialog(), string(R.string.CopyLink));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://t.me/oggChannelExtras/v?r=cancellationTxFile", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(Bulletin.lastShown);

        // A listener built directly over the screen handles a click at position 3 like a tap on
        // that row and opens FontSelectFragment.
        new FragmentItemClickListener(screen).onItemClick(row(activity, 3), 3, 0, 0);
        assertTrue(activity.getLastFragment() instanceof FontSelectFragment);
        // Finishing the font screen puts chat settings back on top, so row() lays out its list
        // again.
        activity.getLastFragment().finishFragment();
        // The touch listener consumes a touch on row 1 and shows a dialog, the same path the long
        // press took above.
        assertTrue(new FragmentTouchListener(screen, activity).onItemTouch(row(activity, 1), 1, 0, 0));
        assertTrue(dialog().isShowing());
    }
}
