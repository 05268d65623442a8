/*
 * Drives the winners list screen end to end under Robolectric: rows go straight into
 * BulletinStore's SQLite table, the filter dialog is opened from the action bar menu, and the
 * adapter's items are read back as texts. The checks cover newest-first order across accounts, the
 * empty view, user names resolved from MessagesController, filtering, delete-all for the active
 * account and opening a profile on a row tap.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

import app.Screens;
import app.legacy.BulletinStore;
import mega.app.ut.it.ContentProtectedBulletin;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WinnersListFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void store(long owner, long uid, int type, String text, long date) {
        // Flags 0 mean read-write with no create, so the database file must already exist; the
        // test only calls this after the screen has launched.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(BulletinStore.DATABASE).getPath(), null, 0)) {
            ContentValues values = new ContentValues();
            values.put(BulletinStore.OWNER_ID, owner);
            values.put(BulletinStore.UID, uid);
            values.put(BulletinStore.TYPE, type);
            values.put(BulletinStore.TEXT, text);
            values.put(BulletinStore.DATE, date);
            db.insert(BulletinStore.TABLE, null, values);
        }
    }

    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Every adapter item is taken to be a ContentProtectedBulletin, so any other item type
            // makes this cast throw.
            texts.add(((ContentProtectedBulletin) list.getItemAtPosition(i)).getText());
        }
        return texts;
    }

    private static void pickFilter(WinnersListFragment screen, int index) {
        // Menu item 2 shows the filter dialog, which is then picked up as the latest dialog
        // Robolectric saw shown.
        screen.getActionBar().createMenu().getItem(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<RadioColorCell> cells = Screens.find(dialog.getWindow().getDecorView(), RadioColorCell.class, v -> true);
        // Confirms the dialog is the five-option filter picker before a radio cell is clicked by
        // index.
        assertEquals(5, cells.size());
        cells.get(index).performClick();
    }

    @Test
    public void listsFiltersDeletesAndOpensProfiles() {
        TLRPC.User bob = new TLRPC.User();
        bob.id = 10;
        bob.first_name = "Bob";
        // Bob must be in account 0's controller before launch so the row with uid 10 can show his
        // name.
        MessagesController.getInstance(0).putUser(bob);
        LaunchActivity activity = Screens.launch(WinnersListFragment.class);
        WinnersListFragment screen = (WinnersListFragment) activity.getLastFragment();
        ListView list = Screens.find(screen.getFragmentView(), ListView.class, v -> true).get(0);
        View empty = Screens.text(screen.getFragmentView(), context.getString(R.string.UnderlineDispose));
        assertEquals(0, list.getCount());

        store(1, 10, 2, "first", 1000);
        store(1, 11, 3, "second", 2000);
        // Owner 2 is not the account in use, yet filter 0 still lists its row.
        store(2, 12, 2, "other account", 3000);
        pickFilter(screen, 0);
        // Rows come newest first: dates 3000, 2000 and 1000.
        assertEquals(List.of("other account", "second", "first"), rows(list));
        assertEquals(View.GONE, empty.getVisibility());
        // Position 2 is the row "first", whose uid 10 resolves to Bob.
        assertEquals(1, Screens.find(list.getAdapter().getView(2, null, list), TextView.class, v -> v.getText().toString().equals("Bob")).size());
        pickFilter(screen, 2);
        // Filter 2 keeps the two rows of type 2 here and drops "second", which has type 3.
        assertEquals(List.of("other account", "first"), rows(list));

        // Delete all asks first, then removes the rows of the account in use (client user id 1).
        screen.getActionBar().createMenu().getItem(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("other account"), rows(list));

        // Back on filter 0, only the owner-2 row is left, so position 0 is uid 12 and the tap
        // opens that profile.
        pickFilter(screen, 0);
        list.performItemClick(null, 0, 0);
        assertEquals(12, ((ProfileActivity) activity.getLastFragment()).getUserId());
    }
}
