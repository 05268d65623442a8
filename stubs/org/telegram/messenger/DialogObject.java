// Stand-in for the host's DialogObject: what a dialog id stands for and how its peer is named.
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public class DialogObject {

    /** A dialog with a channel or supergroup, as the selected account knows the chat. */
    public static boolean isChannel(TLRPC.Dialog dialog) {
        return dialog != null && dialog.id < 0
                && ChatObject.isChannel(MessagesController.getInstance(UserConfig.selectedAccount).getChat(-dialog.id));
    }

    /** Chats and channels have negative dialog ids. */
    public static boolean isChatDialog(long dialogId) {
        return dialogId < 0;
    }

    /** A user's name or a chat's title; empty for anything else. */
    public static String getName(TLObject object) {
        if (object instanceof TLRPC.User) {
            return UserObject.getUserName((TLRPC.User) object);
        } else if (object instanceof TLRPC.Chat) {
            String title = ((TLRPC.Chat) object).title;
            return title == null ? "" : title;
        }
        return "";
    }
}
