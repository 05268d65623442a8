// Stand-in for the host's chat screen as the code reaches it under its shrunk name: opened with the chat's id in
// its arguments ("chat_id") or a user's ("user_id").
package org.telegram.ui;

import android.os.Bundle;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public class U7 extends BaseFragment {

    public U7(Bundle args) {
        super(args);
    }

    /** The chat shown, or null for a chat with a user. */
    public TLRPC.Chat getCurrentChat() {
        Bundle args = getArguments();
        long chatId = args != null ? args.getLong("chat_id", 0) : 0;
        return chatId != 0 ? MessagesController.getInstance(getCurrentAccount()).getChat(chatId) : null;
    }
}
