// Stand-in for the host's chat screen: a plain page with the chat's or user's name for the dialog in its arguments
// (user_id, chat_id or enc_id).
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class ChatActivity extends BaseFragment {

    public ChatActivity(Bundle args) {
        super(args);
    }

    /** The dialog this chat shows: a user's id, a chat's id negated, or a secret chat's id in the upper 32 bits. */
    public long getDialogId() {
        long encId = arguments.getLong("enc_id", 0);
        if (encId != 0) {
            return encId << 32;
        }
        long userId = arguments.getLong("user_id", 0);
        return userId != 0 ? userId : -arguments.getLong("chat_id", 0);
    }

    @Override
    public View createView(Context context) {
        long dialogId = getDialogId();
        MessagesController controller = getMessagesController();
        TLObject peer;
        if ((int) dialogId == 0) {
            TLRPC.EncryptedChat chat = controller.getEncryptedChat((int) (dialogId >> 32));
            peer = chat != null ? controller.getUser(chat.p) : null;
        } else {
            peer = dialogId > 0 ? controller.getUser(dialogId) : controller.getChat(-dialogId);
        }
        actionBar.setTitle(peer != null ? DialogObject.getName(peer) : "");
        // This stub shows only the title over an empty text view; the host's screen builds its
        // message list and input panel here.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setBackgroundColor(Theme.getColor(Theme.key_background));
        fragmentView = textView;
        return fragmentView;
    }
}
