/*
 * Drives LogsFragment end to end. It logs an exception through FileLog and opens the screen, then
 * checks the loading dialog and the list of log lines. After that it presses the copy, share and
 * clear menu items and the back button. All steps share one screen and one ListView, so clearing
 * has to come after copy and share, which both read the log contents.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.LaunchActivity;

import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheLogAndItsItemsCopyShareAndClear() {
        // Logged before launch, so the file already holds the line the list must show first.
        FileLog.e(new IllegalStateException("disk full"));
        LaunchActivity activity = Screens.launch(LogsFragment.class);
        LogsFragment screen = (LogsFragment) activity.getLastFragment();
        // The loading dialog is the first one shown; by the time launch returns it has been shown
        // and closed again.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertEquals(1, Screens.find(loading.getWindow().getDecorView(), TextView.class,
                v -> v.getText().toString().equals(context.getString(R.string.Loading))).size());
        assertFalse(loading.isShowing());
        ListView lines = Screens.find(screen.getFragmentView(), ListView.class, v -> true).get(0);
        assertTrue(lines.getCount() > 2);
        // Each list item is a log line: here a level letter " E " followed by the exception class
        // and its message.
        assertTrue(lines.getItemAtPosition(0).toString().endsWith(" E java.lang.IllegalStateException: disk full"));

        ActionBarMenu menu = screen.getActionBar().createMenu();
        // Menu ids 200, 201 and 202 act as copy, share and clear, as the assertions after each
        // click show.
        menu.getItem(200).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("disk full"));
        assertEquals(context.getString(R.string.TextCopied), ShadowToast.getTextOfLatestToast());

        menu.getItem(201).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT wraps the actual ACTION_SEND intent
        // carrying the log text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("disk full"));

        menu.getItem(202).performClick();
        // Runs pending main-looper work so the clear has finished. The file is then gone and the
        // ListView already on screen is empty in place.
        Screens.idle();
        assertFalse(FileLog.getLogFile().exists());
        assertEquals(0, lines.getCount());

        screen.getActionBar().getBackButton().performClick();
        // The back arrow finishes the screen instead of leaving it on the stack.
        assertTrue(screen.isFinishing());
    }
}
