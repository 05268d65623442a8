// Stand-in for the host's share sheet cell (ShareDialogCell) as the code reaches it under its shrunk name: the
// name of a user (positive id) or chat (negative id) over a round check.
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.P4_2;

public class r0_2 extends FrameLayout {

    private final TextView nameTextView;
    private final P4_2 checkBox;
    private final Theme.ResourcesProvider resourcesProvider;

    public r0_2(Context context, int type, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        nameTextView = new TextView(context);
        nameTextView.setTextSize(12);
        nameTextView.setMaxLines(2);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        nameTextView.setTextColor(Theme.getColor(type == 1 ? Theme.Cf : Theme.key_dialogTextBlack, resourcesProvider));
        LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        nameParams.topMargin = AndroidUtilities.dp(66);
        nameParams.leftMargin = nameParams.rightMargin = AndroidUtilities.dp(6);
        addView(nameTextView, nameParams);
        // This stub has no avatar above the name; the host's cell draws the dialog's photo there.
        checkBox = new P4_2(context, false);
        LayoutParams checkParams = new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        checkParams.topMargin = AndroidUtilities.dp(19);
        addView(checkBox, checkParams);
    }

    /** Shows a dialog: its given name, or the user's or chat's name from the account's state. */
    public void g(long dialogId, boolean checked, CharSequence name) {
        if (name == null) {
            MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
            if (dialogId > 0) {
                TLRPC.User user = controller.getUser(dialogId);
                name = user != null ? ContactsController.formatName(user.first_name, user.c) : "";
            } else {
                TLRPC.Chat chat = controller.getChat(-dialogId);
                name = chat != null ? chat.title : "";
            }
        }
        nameTextView.setText(name);
        l(checked, false);
    }

    /** Sets the check. */
    public void l(boolean checked, boolean animated) {
        checkBox.e(checked, animated);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
