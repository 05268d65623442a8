/*
 * Robolectric tests for the dialog screens. Each test builds its users, chats and dialogs directly
 * in account 0's MessagesController or MessagesStorage, then launches a screen through Screens. It
 * drives the screen by clicks, touch events and looper idling, and Screens.idle after each tap
 * lets posted work run before the asserts.
 */
package app.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.U7;

import java.time.Duration;

import app.Screens;
import app.legacy.DialogListFragment;
import app.legacy.FavoritesStore;
import app.legacy.HiddenDialogsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {

    /**
     * Both the test and the screens under it read account 0, so state set here is what the screens
     * show.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final MessagesController controller = MessagesController.getInstance(0);

    private TLRPC.User user(long id, String name) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = name;
        controller.putUser(user);
        return user;
    }

    /**
     * Returns the chat so a test can set more on it, as the megagroup case does.
     */
    private TLRPC.Chat chat(long id, String title, boolean channel, boolean creator) {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = id;
        chat.title = title;
        chat.p = channel;
        chat.creator = creator;
        controller.putChat(chat);
        return chat;
    }

    /**
     * Built but not stored, so each test chooses whether the controller or MessagesStorage holds
     * it. Every dialog gets the same last message date.
     */
    private TLRPC.Dialog dialog(long id, int unread) {
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = id;
        dialog.unread_count = unread;
        dialog.last_message_date = 1_700_000_000;
        return dialog;
    }

    /**
     * A message with id 1 whose sender and recipient are both the user; the list test uses it for
     * the row's preview.
     */
    private void message(long userId, String text) {
        TLRPC.Message message = new TLRPC.Message();
        message.id = 1;
        message.date = 1_700_000_000;
        message.message = text;
        message.fromId = new TLRPC.TL_peerUser(userId);
        message.toId = new TLRPC.TL_peerUser(userId);
        controller.putMessage(new MessageObject(0, message, false, false));
    }

    /**
     * Idles first so that a dialog opened by the last tap has been created.
     */
    private static Dialog latestDialog() {
        Screens.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogListShowsDialogsOnceAndDeletesOrLeavesThem() {
        // With no dialogs stored, the list shows the NoResult text.
        assertTrue(Screens.texts(Screens.root(Screens.launch(DialogListFragment.class))).contains(context.getString(R.string.NoResult)));

        user(7, "Ann");
        // 120 unread is above the 99 the row shows, so the badge reads 99+.
        controller.putDialog(dialog(7, 120));
        // A 100-character text is cut to 77 characters plus three dots, 80 in all.
        message(7, "x".repeat(100));
        chat(100, "News", true, false);
        controller.putDialog(dialog(-100, 3));
        LaunchActivity activity = Screens.launch(DialogListFragment.class);
        RecyclerView list = Screens.find(Screens.root(activity), RecyclerView.class, v -> true).get(0);
        assertEquals(2, list.getAdapter().getItemCount());
        String texts = Screens.texts(list).toString();
        assertTrue(texts.contains("Ann") && texts.contains("News") && texts.contains("99+") && texts.contains("x".repeat(77) + "..."));

        list.findContainingItemView(Screens.text(list, "Ann")).performClick();
        // The option labelled R.string.CedInfos deletes the user dialog, and the row count drops
        // from 2 to 1.
        Screens.text(latestDialog().getWindow().getDecorView(), context.getString(R.string.CedInfos)).performClick();
        Screens.idle();
        assertNull(controller.getDialog(7));
        assertEquals(1, list.getAdapter().getItemCount());

        // News now stands one row higher than when it was bound.
        list.findContainingItemView(Screens.text(list, "News")).performClick();
        Screens.text(latestDialog().getWindow().getDecorView(), context.getString(R.string.LeaveChannel)).performClick();
        Screens.idle();
        // Leaving a channel is confirmed by a ChatsDeletedUndo toast, and the list ends empty.
        assertEquals(context.getString(R.string.ChatsDeletedUndo), ShadowToast.getTextOfLatestToast());
        assertNull(controller.getDialog(-100));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSwipedDialogThatIsNotLeftComesBack() {
        user(7, "Ann");
        controller.putDialog(dialog(7, 0));
        chat(100, "News", true, false);
        controller.putDialog(dialog(-100, 0));
        RecyclerView list = Screens.find(Screens.root(Screens.launch(DialogListFragment.class)), RecyclerView.class, v -> true).get(0);
        for (String name : new String[] {"Ann", "News"}) {
            View row = list.findContainingItemView(Screens.text(list, name));
            // Touches go through the vertical middle of the row.
            float y = row.getTop() + row.getHeight() / 2f;
            // The finger goes down at x 5 and moves every 20 px from 25 to the list's width, with
            // x / 4 as the event time, so it travels 4 px per millisecond. It lifts at the full
            // width.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
            for (int x = 25; x <= list.getWidth(); x += 20) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, x / 4, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(0, list.getWidth() / 4, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
            Screens.idle();
            // The swipe's offset is applied when the list draws.
            list.draw(new Canvas());
            Screens.idle();
            list.draw(new Canvas());
        }
        // The channel is left; a user dialog is not, so its row is back in place rather than a gap.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(controller.getDialog(-100));
        assertEquals(0f, list.findContainingItemView(Screens.text(list, "Ann")).getTranslationX(), 0f);
    }

    /** Taps leave on the dialog actions, checks the question asked and answers OK. */
    private void confirmLeaving(View root, int question) {
        // The leave button, R.id.left, opens a confirmation dialog whose texts must include the
        // question.
        root.findViewById(R.id.left).performClick();
        Dialog ask = latestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains(context.getString(question)));
        // The dialog shows OK in upper case, so the lookup uppercases it.
        Screens.text(ask.getWindow().getDecorView(), context.getString(R.string.OK).toUpperCase()).performClick();
        Screens.idle();
    }

    @Test
    public void dialogActionsToggleTheStoresMuteAndPinAndAskBeforeLeaving() {
        // A channel id past the int range.
        long id = -3_000_000_000L;
        // The chat id is 3000000000, above the int maximum 2147483647, so every lookup below
        // passes only if the id stays a long throughout.
        chat(-id, "News", true, false);
        controller.putDialog(dialog(id, 0));
        LaunchActivity activity = Screens.launch(DialogListFragment.class);
        Bundle args = new Bundle();
        args.putLong("dialogid", id);
        DialogActionsFragment actions = new DialogActionsFragment(args);
        // The actions are shown as a dialog fragment through the activity's android.app fragment
        // manager.
        actions.show(activity.getFragmentManager(), "actions");
        Screens.idle();
        View root = actions.getDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(root).contains("News"));
        // U7.Kc is expected to be set while the actions are shown and null again once they close.
        assertNotNull(U7.Kc);

        // An array so the observer lambda can count; each of the four toggles must post
        // jsonTransposeCache once.
        int[] posted = {0};
        NotificationCenter.getInstance(0).addObserver((n, account, a) -> posted[0]++, NotificationCenter.jsonTransposeCache);
        root.findViewById(R.id.fav).performClick();
        assertTrue(FavoritesStore.getInstance().contains(id));
        root.findViewById(R.id.fav).performClick();
        assertFalse(FavoritesStore.getInstance().contains(id));
        root.findViewById(R.id.hidden).performClick();
        assertTrue(HiddenDialogsStore.getInstance().contains(id));
        root.findViewById(R.id.hidden).performClick();
        assertFalse(HiddenDialogsStore.getInstance().contains(id));
        assertEquals(4, posted[0]);

        root.findViewById(R.id.mute).performClick();
        // Mute and pin act on the controller's dialog at once, with no confirmation.
        assertTrue(controller.isDialogMuted(id, 0));
        root.findViewById(R.id.pin).performClick();
        assertTrue(controller.getDialog(id).pinned);

        confirmLeaving(root, R.string.ChannelLeaveAlert);
        assertNull(controller.getDialog(id));

        root.findViewById(R.id.close).performClick();
        Screens.idle();
        assertNull(U7.Kc);
    }

    @Test
    public void dialogActionsBuiltAgainBySystemDeleteAndBlockABotWithALargeId() {
        // A positive id above the int range, this time for a user.
        long id = 3_000_000_000L;
        user(id, "Robo").bot = true;
        controller.putDialog(dialog(id, 0));
        LaunchActivity activity = Screens.launch(DialogListFragment.class);
        Bundle args = new Bundle();
        args.putLong("dialogid", id);
        // The system builds a fragment again through the no-argument constructor.
        DialogActionsFragment actions = (DialogActionsFragment) android.app.Fragment.instantiate(activity, DialogActionsFragment.class.getName(), args);
        actions.show(activity.getFragmentManager(), "actions");
        Screens.idle();
        View root = actions.getDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(root).contains("Robo"));
        // For a bot, leaving asks AreYouSureDeleteThisChat, and OK both removes the dialog and
        // adds the id to blockedPeers.
        confirmLeaving(root, R.string.AreYouSureDeleteThisChat);
        assertNull(controller.getDialog(id));
        assertTrue(controller.blockedPeers.contains(id));
    }

    @Test
    public void dialogStatsCountsAfterThePagedLoadAndAPickerOpensTheChat() {
        user(7, "Ann");
        chat(100, "News", true, true);
        // Dialogs go only into MessagesStorage, so the controller learns of them only through the
        // screen's paged load.
        MessagesStorage.getInstance(0).putDialog(dialog(7, 0));
        MessagesStorage.getInstance(0).putDialog(dialog(-100, 0));
        user(8, "Eve");
        TLRPC.EncryptedChat secret = new TLRPC.Rf();
        secret.id = 5;
        // secret.p is set to 8, the id of the user created just above, and the dialog id 5L << 32
        // is 21474836480.
        secret.p = 8;
        controller.putEncryptedChat(secret);
        MessagesStorage.getInstance(0).putDialog(dialog(5L << 32, 0));
        // A basic group and a supergroup: one in each group row.
        chat(101, "Team", false, false);
        chat(102, "Devs", false, false).megagroup = true;
        MessagesStorage.getInstance(0).putDialog(dialog(-101, 0));
        MessagesStorage.getInstance(0).putDialog(dialog(-102, 0));
        // A bot, counted among the users and once in the total.
        user(9, "Robo").bot = true;
        MessagesStorage.getInstance(0).putDialog(dialog(9, 0));
        // Closed within the 200 ms before the first page is asked for: nothing fails, and a later opening loads.
        Screens.launch(DialogStatsFragment.class.getName(), null).getLastFragment().finishFragment();
        // 300 ms passes the 200 ms delay, yet the controller still holds no dialogs because the
        // screen was closed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, controller.getAllDialogs().size());
        LaunchActivity activity = Screens.launch(DialogStatsFragment.class.getName(), null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After the delay the load is under way behind a progress dialog.
        assertTrue(latestDialog() instanceof ProgressDialog);
        Screens.idle();
        // Once the looper drains, the progress dialog is gone and all six dialogs are loaded:
        // users 7 and 9, the encrypted chat, and chats 100, 101 and 102.
        assertFalse(latestDialog().isShowing());
        assertEquals(6, controller.getAllDialogs().size());

        ListView list = Screens.find(Screens.root(activity), ListView.class, v -> true).get(0);
        // The screen closed before counting saved no counts, so no row shows a change against zero.
        assertEquals("[EmojiToggle: 5, XdeGplReplies, 2, ApprovedAtthemeConvert, 1, DcaDeleteVcard, 1, PopupLog, 1]", Screens.texts(list).toString());
        // Row 13 lists the channels the account created.
        list.performItemClick(null, 13, 0);
        ListView picker = ((android.app.AlertDialog) latestDialog()).getListView();
        // Only chat 100 is flagged as created by the account, so it is the single entry.
        assertEquals("News", picker.getAdapter().getItem(0).toString());
        picker.performItemClick(null, 0, 0);
        Screens.idle();
        assertTrue(activity.getLastFragment() instanceof ChatActivity);
        // The chat opens under its dialog id, -100.
        assertEquals(-100, ((ChatActivity) activity.getLastFragment()).getDialogId());

        // Row 6 lists the secret chats; the chat page shows the secret chat's user.
        activity.getLastFragment().finishFragment();
        Screens.idle();
        // Back on the stats screen, row 6 opens the secret-chat picker, and its first entry is
        // chosen.
        list.performItemClick(null, 6, 0);
        ((android.app.AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals(5L << 32, ((ChatActivity) activity.getLastFragment()).getDialogId());
        assertEquals("Eve", activity.getLastFragment().getActionBar().getTitle());
    }

    @Test
    public void inviteContactsAdapterListsTheContactSections() {
        user(7, "Ann");
        user(8, "Bob");
        // Two contacts, ids 7 and 8, differing only in the second argument of TLRPC.Em.
        ContactsController.getInstance(0).addContact(new TLRPC.Em(7, true));
        ContactsController.getInstance(0).addContact(new TLRPC.Em(8, false));
        InviteContactsAdapter all = new InviteContactsAdapter(context, 0, false, null, false);
        // Mode 0 without phone-book contacts gives three groups. The first group has four
        // children, the second starts with user 7, and getCount comes to 7.
        assertEquals(3, all.getGroupCount());
        assertEquals(4, all.getChildCount(0));
        assertEquals("Ann", ((TLRPC.User) all.getChild(1, 0)).first_name);
        assertEquals(4 + 2 + 1, all.getCount());

        // Mode 2 narrows the list to one group holding only user 7.
        InviteContactsAdapter mutual = new InviteContactsAdapter(context, 2, false, null, false);
        assertEquals(1, mutual.getGroupCount());
        assertEquals("Ann", ((TLRPC.User) mutual.getChild(0, 0)).first_name);
        // getView renders a row holding exactly one TextView with the name.
        View row = mutual.getView(0, null, new ListView(context));
        assertEquals(1, Screens.find(row, TextView.class, v -> "Ann".contentEquals(v.getText())).size());

        ContactsController.Contact zed = new ContactsController.Contact();
        zed.first_name = "Zed";
        ContactsController.getInstance(0).phoneBookContacts.add(zed);
        // With phone-book contacts included, a fourth group appears at index 3, and the added
        // contact's row is visible and shows its first name.
        InviteContactsAdapter phone = new InviteContactsAdapter(context, 0, true, null, false);
        assertEquals(4, phone.getGroupCount());
        View zedRow = phone.getChildView(3, 0, null, new ListView(context));
        assertEquals(View.VISIBLE, zedRow.getVisibility());
        assertEquals(1, Screens.find(zedRow, TextView.class, v -> "Zed".contentEquals(v.getText())).size());
    }
}
