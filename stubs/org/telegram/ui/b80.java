// Stand-in for the host's dialogs screen (DialogsActivity) as the code reaches it under its shrunk name; here only
// its static loader of the account's dialogs and its use as a picker: the chosen dialogs go to its delegate (W_2).
package org.telegram.ui;

import org.telegram.messenger.AccountInstance;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

import java.util.ArrayList;

public class b80 extends BaseFragment {

    /** Loads the first page of the account's dialogs (dialogsNeedReload tells when they are in). */
    public static void P9(AccountInstance accountInstance) {
        accountInstance.getMessagesController().loadDialogs(0, 100, 0, true);
    }

    /** The picker's delegate: told which dialogs were chosen, with the comment and send options. */
    public interface W_2 {
        boolean didSelectDialogs(b80 fragment, ArrayList dids, CharSequence message, boolean param, boolean notify,
                                 int scheduleDate, int scheduleRepeatPeriod, eX topicsFragment);

        default boolean canSelectStories() {
            return T80.a(this);
        }

        default boolean didSelectStories(b80 fragment) {
            return T80.b(this, fragment);
        }
    }

    private W_2 delegate;

    /** One row per dialog of the account; tapping a row chooses that dialog. */
    @Override
    public View createView(Context context) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        MessagesController controller = MessagesController.getInstance(getCurrentAccount());
        for (TLRPC.Dialog dialog : controller.getAllDialogs()) {
            TLRPC.User user = dialog.id > 0 ? controller.getUser(dialog.id) : null;
            TLRPC.Chat chat = dialog.id < 0 ? controller.getChat(-dialog.id) : null;
            TextView row = new TextView(context);
            row.setText(user != null ? user.first_name : chat != null ? chat.title : String.valueOf(dialog.id));
            long id = dialog.id;
            row.setOnClickListener(v -> {
                ArrayList<Long> dids = new ArrayList<>();
                dids.add(id);
                didSelectDialogs(dids, null, true, 0);
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        fragmentView = scroll;
        return fragmentView;
    }

    public void setDelegate(W_2 delegate) {
        this.delegate = delegate;
    }

    /** The user chose these dialogs (ids) and pressed send; false when there is no delegate or it declined. */
    public boolean didSelectDialogs(ArrayList<Long> dids, CharSequence message, boolean notify, int scheduleDate) {
        return delegate != null && delegate.didSelectDialogs(this, dids, message, false, notify, scheduleDate, 0, null);
    }
}
