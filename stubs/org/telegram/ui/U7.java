// Stand-in for the host's profile page of a user or chat (arguments user_id or chat_id); `Kc` is the page that is
// open now.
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

public class U7 extends BaseFragment {

    public static U7 Kc;

    public U7(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        Kc = this;
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        if (Kc == this) {
            Kc = null;
        }
        super.onFragmentDestroy();
    }

    /** The chat shown, or null for a chat with a user. */
    public TLRPC.Chat getCurrentChat() {
        long chatId = arguments != null ? arguments.getLong("chat_id", 0) : 0;
        return chatId != 0 ? getMessagesController().getChat(chatId) : null;
    }

    @Override
    public View createView(Context context) {
        actionBar.setAddToContainer(false);
        long userId = arguments.getLong("user_id", 0);
        MessagesController controller = getMessagesController();
        TLObject peer = userId != 0 ? controller.getUser(userId) : controller.getChat(arguments.getLong("chat_id", 0));
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 24, 0, 24);
        textView.setText(peer != null ? DialogObject.getName(peer) : "");
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragmentView = textView;
        return fragmentView;
    }
}
