/*
 * Robolectric tests for ShareAlert, the sheet that picks dialogs to share a message, a text or a
 * link into. Before each test, seed fills account 0's MessagesController and ContactsController
 * with three users, two chats, four dialogs, one preferHelperEntry entry and one contact, then
 * launches a LaunchActivity with no fragment. The tests open sheets over that activity and drive
 * the grid, tabs, search field, counter and send button. Results are read from dialogMessage, the
 * clipboard or the sheet's own state. Grid helpers force a 1080x4000 layout so every seeded cell
 * is built, and they find cells by the text of their first TextView.
 */
package app.dialogs;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.r0_2;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.P4_2;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.eD;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareAlertTest {

    private final MessagesController state = MessagesController.getInstance(0);
    private LaunchActivity activity;

    @Before
    public void seed() {
        // Three users: Robo is the only bot, and Carol gets no dialog below, so she is reached
        // only through the contacts list.
        user(101, "Alice", false);
        user(102, "Robo", true);
        user(103, "Carol", false);
        chat(201, "Team", false);
        // Chat 202 is a channel with "news" assigned to y. The link copied in the link test is
        // built from this value and message id 5.
        chat(202, "News", true).y = "news";
        // Chats go in with negated ids (-201, -202) and users with their own ids. User 103 is left
        // out, so the default grid holds four cells.
        for (long id : new long[]{101, 102, -201, -202}) {
            TLRPC.Dialog dialog = new TLRPC.Dialog();
            dialog.id = id;
            state.putDialog(dialog);
        }
        // The isEmpty guards keep a second run of seed in the same process from adding a duplicate
        // entry or contact.
        if (state.preferHelperEntry.isEmpty()) {
            state.preferHelperEntry.add(state.getDialog(-201));
        }
        if (ContactsController.getInstance(0).contacts.isEmpty()) {
            TLRPC.Em contact = new TLRPC.Em();
            contact.a = 103;
            ContactsController.getInstance(0).addContact(contact);
        }
        activity = Screens.launch(null, null);
    }

    private void user(long id, String name, boolean bot) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = name;
        user.bot = bot;
        state.putUser(user);
    }

    private TLRPC.Chat chat(long id, String title, boolean channel) {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = id;
        chat.title = title;
        chat.p = channel;
        // Every seeded chat is marked admin; the last link-test case depends on sharing from a
        // chat the account administers.
        chat.admin = true;
        state.putChat(chat);
        return chat;
    }

    /**
     * Builds message 5 in chat 202 from user 1. It is stored only while dialog -202 has no
     * messages, so repeated calls don't pile up copies, but a fresh MessageObject is always
     * returned.
     */
    private MessageObject post() {
        TLRPC.Message message = new TLRPC.Message();
        message.id = 5;
        message.message = "news post";
        message.fromId = new TLRPC.TL_peerUser(1);
        message.toId = new TLRPC.Peer();
        message.toId.c = 202;
        MessageObject object = new MessageObject(0, message, false, false);
        if (state.dialogMessage.get(-202L) == null) {
            state.putMessage(object);
        }
        return object;
    }

    private static ShareAlert open(ShareAlert sheet) {
        sheet.show();
        Screens.idle();
        return sheet;
    }

    /** The cells the grid shows now, laid out. */
    private static List<r0_2> cells(ShareAlert sheet) {
        Screens.idle();
        // Reads the sheet's listView field directly, so this always reflects the adapter currently
        // attached, whether that is dialogs or search.
        RecyclerListView list = sheet.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return Screens.find(list, r0_2.class, v -> true);
    }

    private static List<String> names(ShareAlert sheet) {
        List<String> names = new ArrayList<>();
        for (r0_2 cell : cells(sheet)) {
            names.add(Screens.find(cell, TextView.class, v -> true).get(0).getText().toString());
        }
        return names;
    }

    private static r0_2 cell(ShareAlert sheet, String name) {
        for (r0_2 cell : cells(sheet)) {
            // A cell matches if any of its TextViews has exactly this text. Names shared by two
            // tabs still resolve, because only the cells laid out now are searched.
            if (Screens.find(cell, TextView.class, v -> v.getText().toString().equals(name)).size() > 0) {
                return cell;
            }
        }
        throw new AssertionError("No cell " + name);
    }

    private static void tap(ShareAlert sheet, String name) {
        cell(sheet, name).performClick();
        Screens.idle();
    }

    private static List<ImageView> tabs(ShareAlert sheet) {
        // Tab icons are the ImageViews whose direct parent is a RelativeLayout; the tests expect
        // seven of them.
        return Screens.find(sheet.getContainerView(), ImageView.class, v -> v.getParent() instanceof RelativeLayout);
    }

    private static String counter(ShareAlert sheet) {
        // The count is drawn as text rather than held in a TextView. A Canvas subclass records the
        // last string passed to drawText, and the view is laid out at 84x48 first so it has a size
        // to draw into. If nothing is drawn, the result is null.
        String[] drawn = new String[1];
        sheet.selectedCountView.layout(0, 0, 84, 48);
        sheet.selectedCountView.draw(new Canvas(Bitmap.createBitmap(84, 48, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn[0] = text;
            }
        });
        return drawn[0];
    }

    private static String lastText(long dialogId) {
        ArrayList<MessageObject> messages = MessagesController.getInstance(0).dialogMessage.get(dialogId);
        // Returns null when the dialog has no message list. Otherwise it returns the text of the
        // newest message, which is the last element.
        return messages == null ? null : messages.get(messages.size() - 1).messageOwner.message;
    }

    @Test
    public void tabsAndSwipesShowEachKindAndKeepTheSelection() {
        ShareAlert sheet = open(ShareAlert.createForMessage(activity, null, "hello", false, null, false));
        // The default tab shows the four dialogs in seed order; Carol is absent because she has no
        // dialog.
        assertEquals(List.of("Alice", "Robo", "Team", "News"), names(sheet));
        tap(sheet, "Alice");
        tap(sheet, "News");
        // Two selections give a counter of "2" and make the send button container visible.
        assertEquals("2", counter(sheet));
        assertEquals(View.VISIBLE, sheet.sendButtonContainer.getVisibility());

        List<ImageView> tabs = tabs(sheet);
        assertEquals(7, tabs.size());
        // Tabs 1 to 6 each match one seed: Alice, the non-bot user with a dialog; Team, the
        // non-channel chat; News, the channel; Robo, the bot; Team again as the one
        // preferHelperEntry entry; and Carol, the only contact.
        String[][] expected = {{"Alice"}, {"Team"}, {"News"}, {"Robo"}, {"Team"}, {"Carol"}};
        for (int i = 1; i < 7; i++) {
            tabs.get(i).performClick();
            assertEquals(List.of(expected[i - 1]), names(sheet));
        }
        tabs.get(1).performClick();
        // Switching tabs keeps the selection: Alice, picked on the default tab, is still checked
        // on tab 1.
        assertTrue(cell(sheet, "Alice").isChecked());

        // A leftward swipe steps to the next tab (groups), a rightward one back.
        sheet.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 600, 0));
        // An 800-pixel leftward drag moves from tab 1 to tab 2, so only Team is shown.
        sheet.listView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals(List.of("Team"), names(sheet));
        sheet.listView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 100, 600, 0));
        sheet.listView.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 900, 600, 0));
        assertEquals(List.of("Alice"), names(sheet));

        // Tapping a selected cell unselects it, so the counter drops from 2 to 1.
        tap(sheet, "Alice");
        assertEquals("1", counter(sheet));
    }

    @Test
    public void searchFindsByNameAndSelectAllTakesTheTab() {
        ShareAlert sheet = open(ShareAlert.createForMessage(activity, null, "hello", false, null, false));
        // The eD filter excludes the other EditText in the container, leaving the search field.
        EditText search = Screens.find(sheet.getContainerView(), EditText.class, v -> !(v instanceof eD)).get(0);
        search.setText("ali");
        // Advances the main looper 400 ms of virtual time before checking that the search adapter
        // replaced the dialogs adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(sheet.searchAdapter, sheet.listView.getAdapter());
        assertEquals(List.of("Alice"), names(sheet));
        tap(sheet, "Alice");
        // Picking a search result switches back to the dialogs adapter with that dialog selected.
        assertEquals(sheet.dialogsAdapter, sheet.listView.getAdapter());
        assertTrue(cell(sheet, "Alice").isChecked());

        tabs(sheet).get(2).performClick();
        P4_2 selectAll = Screens.find(sheet.getContainerView(), P4_2.class, v -> !(v.getParent() instanceof r0_2)).get(0);
        // The select-all control is the P4_2 that is not inside a grid cell. On tab 2 it checks
        // Team, and with Alice kept the counter reads 2.
        selectAll.performClick();
        assertTrue(cell(sheet, "Team").isChecked());
        assertEquals("2", counter(sheet));
        tabs(sheet).get(0).performClick();
        // Select-all touched only the tab's own dialogs: News on the default tab stays unchecked
        // while Alice stays selected.
        assertFalse(cell(sheet, "News").isChecked());
        assertTrue(cell(sheet, "Alice").isChecked());
    }

    @Test
    public void sendSendsToEverySelectedDialogHonouringTheSwitches() {
        MessageObject post = post();
        ShareAlert sheet = open(ShareAlert.createForMessage(activity, post, null, false, null, false));
        tap(sheet, "Alice");
        // With the quote switch flipped, the post reaches Alice as a forward, so the newest
        // message there has fwdFrom set.
        sheet.getQuoteSwitch().performClick();
        sheet.getSendButton().performClick();
        Screens.idle();
        ArrayList<MessageObject> toAlice = state.dialogMessage.get(101L);
        assertNotNull(toAlice.get(toAlice.size() - 1).messageOwner.fwdFrom);
        assertFalse(sheet.isShowing());

        sheet = open(ShareAlert.createForMessage(activity, null, "hello", false, null, false));
        tap(sheet, "Team");
        tap(sheet, "Robo");
        sheet.commentField.setText("look");
        // Each selected dialog gets the comment first and then the shared text. That is why "look"
        // is second to last and "hello" is last in both -201 and 102.
        sheet.getSendButton().performClick();
        Screens.idle();
        for (long id : new long[]{-201, 102}) {
            ArrayList<MessageObject> messages = state.dialogMessage.get(id);
            assertEquals("look", messages.get(messages.size() - 2).messageOwner.message);
            assertEquals("hello", lastText(id));
        }
        assertFalse(sheet.isShowing());
    }

    @Test
    public void linkIsExportedAndCopiedAndTheSwitcherPicksTheText() {
        // Passing true as the fourth argument gives the sheet a COPY LINK control. Pressing it
        // copies the channel's post link and shows a Bulletin.
        ShareAlert sheet = open(ShareAlert.createForMessage(activity, post(), null, true, null, false));
        Screens.idle();
        Screens.text(sheet.getContainerView(), "COPY LINK").performClick();
        Screens.idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://t.me/news/5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(Bulletin.lastShown);

        // Two texts and two links with the switcher enabled. "Listen only" selects the second text
        // and the second link.
        sheet = open(new ShareAlert(activity, null, null, "speak", "listen", false, "https://t.me/a", "https://t.me/b", false, true));
        // The tabs sit under the taller header that the switcher makes.
        View tabsBar = (View) tabs(sheet).get(0).getParent().getParent().getParent();
        assertEquals(sheet.searchLayout.getBottom(), tabsBar.getTop());
        Screens.text(sheet.getContainerView(), "Listen only").performClick();
        Screens.text(sheet.getContainerView(), "COPY LINK").performClick();
        Screens.idle();
        assertEquals("https://t.me/b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A fresh sheet is opened because the one above was left in the switcher's second state.
        sheet = open(new ShareAlert(activity, null, null, "speak", "listen", false, "https://t.me/a", "https://t.me/b", false, true));
        Screens.text(sheet.getContainerView(), "Listen only").performClick();
        tap(sheet, "Alice");
        sheet.getSendButton().performClick();
        Screens.idle();
        assertEquals("listen", lastText(101));

        // Shared from a chat the account administers, a text with a link has no messages to count forwards of.
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("chat_id", 201);
        // A sheet with one text and one link, opened with a U7 whose arguments carry chat_id 201.
        // Sending to Alice delivers the plain text "speak".
        sheet = open(new ShareAlert(activity, new org.telegram.ui.U7(args), null, "speak", null, false, "https://t.me/a", null, false, false));
        tap(sheet, "Alice");
        sheet.getSendButton().performClick();
        Screens.idle();
        assertEquals("speak", lastText(101));
    }
}
