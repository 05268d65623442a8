/*
 * Robolectric tests for UserSettingsFragment, a list of per-user records, each with six check-box
 * flags, and for its custom transition. A record is added by opening the contacts picker from
 * action bar menu item 2 and picking a user. That opens an AlertDialog of CheckBoxCells whose
 * positive button stores the flags. Tapping a row reopens the dialog with the stored flags and a
 * neutral Delete button, and menu item 1 clears all records after a confirmation. Each row's text
 * line is the PostGplKudashov title followed by the names of the set flags.
 */
package app.dialogs;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.ContactsActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.b80;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<CheckBoxCell> boxes(AlertDialog dialog) {
        return Screens.find(dialog.getWindow().getDecorView(), CheckBoxCell.class, v -> true);
    }

    /** The text line of each row. */
    private String row(ListView list, int position) {
        String title = context.getString(R.string.PostGplKudashov);
        return Screens.find(list.getAdapter().getView(position, null, list), TextView.class,
                v -> v.getText().toString().startsWith(title)).get(0).getText().toString();
    }

    /**
     * The picker must list exactly one user. Tapping it must return to this screen, which then
     * shows the new record's dialog.
     */
    private static void addFromContacts(LaunchActivity activity, UserSettingsFragment screen) {
        screen.getActionBar().createMenu().getItem(2).performClick();
        ContactsActivity picker = (ContactsActivity) activity.getLastFragment();
        List<UserCell> cells = Screens.find(picker.getFragmentView(), UserCell.class, v -> true);
        assertEquals(1, cells.size());
        cells.get(0).performClick();
        assertTrue(activity.getLastFragment() == screen);
    }

    @Test
    public void addsEditsAndDeletesFlagRecords() {
        TLRPC.User self = new TLRPC.User();
        self.id = 1;
        self.first_name = "Me";
        TLRPC.User carol = new TLRPC.User();
        carol.id = 5;
        carol.first_name = "Carol";
        // Both users are added as contacts. The picker still lists only Carol, because id 1 is the
        // account's own user.
        for (TLRPC.User user : new TLRPC.User[]{self, carol}) {
            MessagesController.getInstance(0).putUser(user);
            TLRPC.Em contact = new TLRPC.Em();
            contact.a = user.id;
            ContactsController.getInstance(0).addContact(contact);
        }
        LaunchActivity activity = Screens.launch(UserSettingsFragment.class);
        UserSettingsFragment screen = (UserSettingsFragment) activity.getLastFragment();
        ListView list = Screens.find(screen.getFragmentView(), ListView.class, v -> true).get(0);
        Screens.text(screen.getFragmentView(), context.getString(R.string.UnderlineDispose));

        // The picker (without the account's own user) opens a new record's dialog: six boxes, no Delete.
        addFromContacts(activity, screen);
        AlertDialog dialog = (AlertDialog) screen.getVisibleDialog();
        assertEquals(6, boxes(dialog).size());
        // A new record's dialog has no neutral button, so there is no Delete.
        assertNull(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        boxes(dialog).get(0).performClick();
        boxes(dialog).get(5).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, list.getCount());
        assertEquals(1, Screens.find(list.getAdapter().getView(0, null, list), TextView.class, v -> v.getText().toString().equals("Carol")).size());
        // Boxes 0 and 5 checked give the title, then ": ", then their two flag names joined by ",
        // ".
        assertEquals(context.getString(R.string.PostGplKudashov) + ": " + context.getString(R.string.XfRefYet) + ", "
                + context.getString(R.string.AmplitudeMarkupDifferent), row(list, 0));

        // A tap opens the stored flags; OK updates them.
        list.performItemClick(null, 0, 0);
        dialog = (AlertDialog) screen.getVisibleDialog();
        assertTrue(boxes(dialog).get(0).isChecked() && boxes(dialog).get(5).isChecked());
        // Unchecking box 0 leaves only box 5, so the row shows the title and that single name.
        boxes(dialog).get(0).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, list.getCount());
        assertEquals(context.getString(R.string.PostGplKudashov) + ": " + context.getString(R.string.AmplitudeMarkupDifferent), row(list, 0));

        // Delete removes the record.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) screen.getVisibleDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(0, list.getCount());

        // Delete all asks, then clears the list.
        addFromContacts(activity, screen);
        ((AlertDialog) screen.getVisibleDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, list.getCount());
        screen.getActionBar().createMenu().getItem(1).performClick();
        ((AlertDialog) screen.getVisibleDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, list.getCount());
    }

    @Test
    public void transitionOverTheDialogsScreenEndsAndReleasesNotifications() {
        LaunchActivity activity = Screens.launch(b80.class);
        UserSettingsFragment screen = new UserSettingsFragment();
        activity.getActionBarLayout().presentFragment(screen);
        // The same checks run for opening and for closing. Each must return an animation, call the
        // end callback within 500 ms of looper time, and leave NotificationCenter with no
        // animation in progress.
        for (boolean open : new boolean[]{true, false}) {
            AtomicBoolean done = new AtomicBoolean();
            assertNotNull(screen.onCustomTransitionAnimation(open, () -> done.set(true)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(done.get());
            assertFalse(NotificationCenter.getInstance(0).isAnimationInProgress());
        }
    }
}
