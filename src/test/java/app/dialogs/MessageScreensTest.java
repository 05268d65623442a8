/*
 * Tests MessageDetailsFragment and ReactionPoolFragment against a message seeded by MessageSeed
 * into account 0's MessagesController. open passes the dialog id, the message id and optional text
 * as fragment arguments. rows lays the list out on a tall viewport and reads each TitleValueCell
 * as one joined string. clip reads the clipboard, and lastTo takes the newest message of a dialog.
 * Tests change the seeded chat and message, so each starts with MessageSeed.seed().
 */
package app.dialogs;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

import app.MessageSeed;
import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MessagesController state = MessagesController.getInstance(0);

    private static LaunchActivity open(Class<?> screen, String text) {
        Bundle args = new Bundle();
        args.putLong("dialog", MessageSeed.DIALOG_ID);
        args.putLong("message", MessageSeed.MESSAGE_ID);
        // The key is left out entirely when there is no text, rather than stored as null.
        if (text != null) {
            args.putString("text", text);
        }
        return Screens.launch(screen.getName(), args);
    }

    /**
     * Dialogs stack, so the latest shown dialog is the one the last click opened.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private String clip() {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Throws if the dialog has no message list or an empty one, since get(size - 1) needs at least
     * one entry.
     */
    private TLRPC.Message lastTo(long dialogId) {
        ArrayList<MessageObject> messages = state.dialogMessage.get(dialogId);
        return messages.get(messages.size() - 1).messageOwner;
    }

    @Test
    public void detailsShowThePeersTextAndFileAndCopyARow() {
        MessageSeed.seed();
        LaunchActivity activity = open(MessageDetailsFragment.class, null);
        RecyclerListView list = Screens.find(Screens.root(activity), RecyclerListView.class, v -> true).get(0);
        List<String> rows = rows(list);
        String dc = context.getString(R.string.RefundInner);
        // Each expected row reads value first, then title. The rows cover the channel and its DC
        // and id, the sender with username and DC, the text, the reply peer and ids, and the
        // document's name, type and size.
        for (String row : new String[]{"Morning News | Enter channel name", "Amsterdam, NL - DC2 | " + dc, "700 | ID",
                "Alice Smith | " + context.getString(R.string.XceaaFolder), "@alice | Username", "Amsterdam, NL - DC4 | " + dc,
                MessageSeed.TEXT + " | " + context.getString(R.string.MultipleGift), "1234 | " + context.getString(R.string.ImportHashtag),
                "Bob | " + context.getString(R.string.XceaaFolder), "Miami FL, USA - DC1 | " + dc, "702 | ID",
                "41 | ID", "Earlier post | " + context.getString(R.string.MultipleGift), "703 | ID",
                "report.pdf | " + context.getString(R.string.BorderedCntBot), "application/pdf | " + context.getString(R.string.IntermediateUnpinned),
                "2.0 KB | " + context.getString(R.string.BceeLong)}) {
            assertTrue(row + " in " + rows, rows.contains(row));
        }

        ((View) Screens.text(list, "Alice Smith").getParent()).performClick();
        // A short tap opens a dialog whose Copy item puts the value on the clipboard and confirms
        // with a bulletin.
        Screens.text(dialogView(), context.getString(R.string.Copy)).performClick();
        assertEquals("Alice Smith", clip());
        assertEquals(context.getString(R.string.TextCopied), Bulletin.lastShown.text);

        ((View) Screens.text(list, "701").getParent()).performLongClick();
        // A long press copies at once, with no dialog.
        assertEquals("701", clip());

        // A channel that restricts forwarding keeps its texts: the long press tells why instead.
        state.getChat(MessageSeed.CHAT_ID).noforwards = true;
        ((View) Screens.text(list, "Bob").getParent()).performLongClick();
        assertEquals(context.getString(R.string.ForwardsRestrictedInfoChannel), Bulletin.lastShown.text);
        // The clipboard still holds "701" from before, which proves the long press on the
        // restricted channel's row copied nothing.
        assertEquals("701", clip());

        // A document with no file name and no local file keeps its type and size rows.
        state.getMessage(MessageSeed.DIALOG_ID, MessageSeed.MESSAGE_ID).messageOwner.media.document.file_name = null;
        // The rows are built when the screen opens, so a fresh screen is opened after the name is
        // cleared and the cached file is deleted.
        new java.io.File(context.getCacheDir(), "report.pdf").delete();
        rows = rows(Screens.find(Screens.root(open(MessageDetailsFragment.class, null)), RecyclerListView.class, v -> true).get(0));
        assertTrue(rows.toString(), rows.contains("application/pdf | " + context.getString(R.string.IntermediateUnpinned)));
        assertTrue(rows.toString(), rows.contains("2.0 KB | " + context.getString(R.string.BceeLong)));
    }

    private static List<String> rows(RecyclerListView list) {
        // The 20000 px exact height lets RecyclerListView bind every row at once; a screen-sized
        // viewport would leave later rows unbound and missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (TitleValueCell cell : Screens.find(list, TitleValueCell.class, v -> true)) {
            // Texts are joined in the order Screens.texts returns them, which the expectations
            // show as value then title.
            rows.add(String.join(" | ", Screens.texts(cell)));
        }
        return rows;
    }

    @Test
    public void reactionPoolSendsTheEditedCopyToThePickedDialog() {
        // seed returns the seeded MessageObject, so its display text can be overwritten here.
        MessageObject original = MessageSeed.seed();
        // A host list names a file message by its kind; the copy must still take the message's own text.
        original.messageText = "File";
        // The text argument prefills the editor in place of the message's own text.
        LaunchActivity activity = open(ReactionPoolFragment.class, "Hi there");
        Object screen = activity.getLastFragment();
        View root = Screens.root(activity);
        EditText field = Screens.find(root, EditText.class, v -> true).get(0);
        assertEquals("Hi there", field.getText().toString());
        // Looks up the message's own text on screen, not the "File" label set above.
        Screens.text(root, MessageSeed.TEXT);

        field.setText("Price drop!");
        // The send button is found by its content description, since it shows no text.
        Screens.find(root, ImageView.class, v -> context.getString(R.string.Send).contentEquals(v.getContentDescription())).get(0).performClick();
        ((View) Screens.text(dialogView(), "Alice Smith").getParent()).performClick();
        // Confirms the picker after Alice Smith's row was ticked; idle then lets the send finish.
        Screens.text(dialogView(), "SEND").performClick();
        Screens.idle();

        TLRPC.Message sent = lastTo(MessageSeed.ALICE);
        assertEquals("Price drop!", sent.message);
        assertEquals("report.pdf", sent.media.document.file_name);
        // The copy takes the edited text and the original document, while the seeded message keeps
        // its text. After the toast, the editor screen has been replaced.
        assertEquals(MessageSeed.TEXT, original.messageOwner.message);
        assertEquals(context.getString(R.string.EarlyMd), ShadowToast.getTextOfLatestToast());
        assertNotSame(screen, activity.getLastFragment());
    }
}
