// Stand-in for the host's alerts helper: builds the host's alert dialogs.
package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.K_2;

public class Rr {

    /** An alert with a title and a message. */
    public static K_2.a_2 a4(Context context, String title, String message) {
        K_2.a_2 builder = new K_2.a_2(context);
        builder.setTitle(title);
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        return builder;
    }

    /** The host's alert about bots, with an OK button. */
    public static K_2.a_2 S3(Context context, Object resourcesProvider) {
        K_2.a_2 builder = a4(context, "Bots", "Bots can be added to groups and chats.");
        builder.setPositiveButton(LocaleController.getString(R.string.OK), null);
        return builder;
    }

    /**
     * Checks whether the account may send to the dialog now: not to a chat it has left. When it may not, an alert
     * says so and true is returned.
     */
    public static boolean V7(Context context, int account, long dialogId, boolean withComment) {
        if (dialogId >= 0) {
            return false;
        }
        org.telegram.tgnet.TLRPC.Chat chat = org.telegram.messenger.MessagesController.getInstance(account).getChat(-dialogId);
        if (chat == null || !org.telegram.messenger.ChatObject.isNotInChat(chat)) {
            return false;
        }
        K_2.a_2 builder = a4(context, LocaleController.getString(R.string.SendMessageTitle), chat.title);
        builder.setPositiveButton(LocaleController.getString(R.string.OK), null);
        builder.show();
        return true;
    }
}
