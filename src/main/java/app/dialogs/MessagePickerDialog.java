/*
 * Builds a dialog with a title, a scrolling list of check boxes and Cancel and Send buttons. It
 * has one check box per dialog of the selected account whose user or chat is known. dialogIds and
 * rows are filled side by side in onCreate, so index i of one matches index i of the other, and
 * sendToPicked walks rows and sends to the id at the same index through SendMessagesHelper. The
 * account is fixed when the dialog is built, so a later account switch does not change where the
 * messages go.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;

/**
 * Lists the account's dialogs with a check box each; Send sends the messages to every dialog
 * picked, closes and reports to the callback. With quote the messages are forwarded as they are;
 * otherwise, with fromMyName, they are sent again as the account's own messages (their current
 * text and media, captions dropped with hideCaption).
 */
public class MessagePickerDialog extends Dialog {

    public interface PickerCallback {
        void onComplete();
    }

    private final ArrayList<MessageObject> messages;
    private final boolean quote;
    private final boolean fromMyName;
    private final boolean hideCaption;
    private final PickerCallback callback;
    private final Theme.ResourcesProvider resourcesProvider;
    /**
     * Read once at construction; every lookup and send uses this account.
     */
    private final int currentAccount = UserConfig.selectedAccount;
    /** The listed dialogs' ids, in the order of their rows. */
    private final ArrayList<Long> dialogIds = new ArrayList<>();
    /**
     * Must stay the same length and order as dialogIds, since sendToPicked pairs them by index.
     */
    private final ArrayList<CheckBoxCell> rows = new ArrayList<>();

    public MessagePickerDialog(Context context, ArrayList<MessageObject> messages, boolean quote, boolean fromMyName, boolean hideCaption, PickerCallback callback, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.messages = messages;
        this.quote = quote;
        this.fromMyName = fromMyName;
        this.hideCaption = hideCaption;
        this.callback = callback;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));

        TextView titleView = new TextView(context);
        titleView.setText(LocaleController.getString(R.string.ShareSendTo));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack, resourcesProvider));
        titleView.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(16), AndroidUtilities.dp(20), AndroidUtilities.dp(8));
        content.addView(titleView);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        MessagesController controller = MessagesController.getInstance(currentAccount);
        // Rows follow the order getAllDialogs returns.
        for (TLRPC.Dialog dialog : controller.getAllDialogs()) {
            String name = dialogName(controller, dialog.id);
            // A dialog without a name gets neither a row nor an id, which keeps the two lists
            // aligned.
            if (name == null) {
                continue;
            }
            CheckBoxCell cell = new CheckBoxCell(context, 1);
            cell.setTextAndCheck(name, null, false, false);
            // A click toggles the box with animation; the checked states are read only when Send
            // is pressed.
            cell.setOnClickListener(v -> cell.setChecked(!cell.isChecked(), true));
            dialogIds.add(dialog.id);
            rows.add(cell);
            list.addView(cell);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        // Height 0 with weight 1 gives the list the space left between the title and the buttons,
        // so the buttons stay on screen however long the list is.
        content.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.RIGHT);
        // Cancel comes before Send, and the row's gravity pushes both to the right.
        buttons.addView(button(context, R.string.Cancel, false));
        buttons.addView(button(context, R.string.Send, true));
        content.addView(buttons);
        setContentView(content);
    }

    private TextView button(Context context, int text, boolean send) {
        TextView button = new TextView(context);
        button.setText(LocaleController.getString(text).toUpperCase());
        button.setTextColor(Theme.getColor(Theme.key_dialogButton, resourcesProvider));
        button.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        button.setOnClickListener(v -> {
            if (send) {
                sendToPicked();
            } else {
                dismiss();
            }
        });
        return button;
    }

    /** A user's name or a chat's title; null for a peer that is not known (or a secret chat). */
    private static String dialogName(MessagesController controller, long dialogId) {
        // Positive ids are looked up as users. Every other id is looked up as a chat by its
        // negation: -100 looks up chat 100, and 0 also takes this path.
        if (dialogId > 0) {
            TLRPC.User user = controller.getUser(dialogId);
            return user != null ? UserObject.getUserName(user) : null;
        }
        TLRPC.Chat chat = controller.getChat(-dialogId);
        return chat != null ? chat.title : null;
    }

    /** Does nothing until a dialog is picked. */
    private void sendToPicked() {
        boolean sent = false;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isChecked()) {
                // One send per picked dialog. The own-name flag is true only without quote, so
                // quote wins over fromMyName, and hideCaption is passed on as given.
                SendMessagesHelper.getInstance(currentAccount).sendMessage(messages, dialogIds.get(i), !quote && fromMyName, hideCaption, true, 0, 0);
                sent = true;
            }
        }
        // With nothing picked, the dialog stays open and the callback is not called.
        if (!sent) {
            return;
        }
        // Dismissed before the callback runs.
        dismiss();
        if (callback != null) {
            callback.onComplete();
        }
    }
}
