/*
 * Runs once the picker's choice is confirmed. It reads the chosen messages from the selector and
 * sends through the account's SendMessagesHelper. Only after that does it clear the selection and
 * close screens, so the selection must be final before the call.
 */
package app.select;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.b80;
import org.telegram.ui.eX;

import x.y9;

public abstract class DialogSelectActions {

    /**
     * Sends to every chosen dialog the typed comment first, then forwards the messages chosen in
     * the source dialog, with the picker's notify and schedule choice. The selection is then
     * cleared and the picker closed, with the topics screen it was reached through. No dialog
     * chosen sends nothing and returns false.
     */
    public static boolean onDialogsSelected(b80 fragment, int accountId, long dialogId, y9 selector, b80 caller, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, eX topicsFragment) {
        // A null list is treated like an empty one.
        if (dids == null || dids.isEmpty()) {
            return false;
        }
        // The list is read once and reused for every peer. With no selector it is empty, so only
        // the typed comment goes out.
        ArrayList<MessageObject> messages = selector != null ? selector.a(dialogId) : new ArrayList<>();
        SendMessagesHelper helper = SendMessagesHelper.getInstance(accountId);
        for (Object did : dids) {
            // The raw list must hold Long ids; anything else fails the cast.
            long peer = (Long) did;
            if (message != null && message.length() > 0) {
                helper.sendMessage(SendMessagesHelper.SendMessageParams.of(message.toString(), peer, null, null, null, true, null, null, null, notify, scheduleDate, 0, null, false));
            }
            helper.sendMessage(messages, peer, false, false, notify, scheduleDate, 0);
        }
        if (selector != null) {
            selector.b();
        }
        if (topicsFragment != null) {
            topicsFragment.finishFragment();
        }
        if (caller != null) {
            caller.finishFragment();
        }
        return true;
    }
}
