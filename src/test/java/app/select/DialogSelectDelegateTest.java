/*
 * Exercises DialogSelectDelegate as a b80 picker's delegate: a message selected in y9 is
 * forwarded, with an optional comment, to the dialogs the picker reports. The first half sends to
 * two dialogs at once through didSelectDialogs, the second taps a single row. Results are read
 * from each dialog's message list in MessagesController after Screens.idle().
 */
package app.select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.b80;

import java.util.ArrayList;
import java.util.Arrays;

import app.Screens;
import x.y9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogSelectDelegateTest {

    /**
     * Registers a user named "U" plus its id in account 0's controller, so pickers and rows can
     * resolve it.
     */
    private static TLRPC.User user(long id) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = "U" + id;
        MessagesController.getInstance(0).putUser(user);
        return user;
    }

    @Test
    public void chosenDialogsGetTheCommentAndTheSelectedMessages() {
        MessagesController state = MessagesController.getInstance(0);
        user(10);
        user(20);
        user(30);
        TLRPC.Message message = new TLRPC.Message();
        message.id = 7;
        message.message = "picked";
        message.fromId = new TLRPC.TL_peerUser(10);
        message.toId = new TLRPC.TL_peerUser(10);
        MessageObject picked = new MessageObject(0, message, false, false);
        state.putMessage(picked);
        y9 selection = new y9();
        // The message goes from and to user 10, the id also handed to the delegate and later used
        // to read the selection back.
        selection.select(picked);

        LaunchActivity activity = Screens.launch(null, null);
        b80 picker = new b80();
        activity.getActionBarLayout().presentFragment(picker);
        DialogSelectDelegate delegate = new DialogSelectDelegate(picker, 0, 10, selection);
        picker.setDelegate(delegate);
        assertFalse(delegate.canSelectStories());
        // An empty choice sends nothing and reports false.
        assertFalse(picker.didSelectDialogs(new ArrayList<>(), "none", true, 0));

        assertTrue(picker.didSelectDialogs(new ArrayList<>(Arrays.asList(20L, 30L)), "look", true, 0));
        Screens.idle();
        for (long id : new long[]{20, 30}) {
            ArrayList<MessageObject> got = state.dialogMessage.get(id);
            // The comment lands just before the forwarded copy, which carries fwdFrom.
            assertEquals("look", got.get(got.size() - 2).messageOwner.message);
            assertEquals("picked", got.get(got.size() - 1).messageOwner.message);
            assertNotNull(got.get(got.size() - 1).messageOwner.fwdFrom);
        }
        // After sending, the selection under 10 is emptied and the picker has left the fragment
        // stack.
        assertTrue(selection.a(10).isEmpty());
        assertFalse(activity.getActionBarLayout().getFragmentStack().contains(picker));

        // Tapping a dialog's row in the picker forwards the selection there alone.
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = 20;
        // Dialog 20 is put into the state so the second picker has a row for it.
        state.putDialog(dialog);
        selection.select(picked);
        b80 second = new b80();
        activity.getActionBarLayout().presentFragment(second);
        second.setDelegate(new DialogSelectDelegate(second, 0, 10, selection));
        int before = state.dialogMessage.get(20L).size();
        Screens.text(second.getFragmentView(), "U20").performClick();
        Screens.idle();
        assertEquals(before + 1, state.dialogMessage.get(20L).size());
        // Dialog 30 still holds only the comment and the forward from the first send.
        assertEquals(2, state.dialogMessage.get(30L).size());
    }
}
