/*
 * Shows one message in a ChatMessageCell laid over the chat wallpaper, padded on all sides.
 * setMessages keeps its single cell while the account stays the same and swaps in a new cell when
 * the account changes.
 */
package app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The message as its chat shows it: its bubble over the chat background. MessageDetailsFragment
 * puts it at the top of its list.
 */
public class MessageContainerView extends FrameLayout {

    /**
     * Null until the first setMessages; after that it is the only child view.
     */
    private ChatMessageCell cell;

    /** parentLayout is the screen stack the list is on; the preview opens nothing from it. */
    public MessageContainerView(Context context, ActionBarLayout parentLayout) {
        super(context);
        setBackground(Theme.getWallpaper());
        setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12));
    }

    /** Binds the message; a message of another account gets a new cell. */
    public void setMessages(MessageObject message) {
        // A cell is built for one account, so a message of another account needs a new one;
        // removeAllViews drops the old cell first so only one child remains.
        if (cell == null || cell.currentAccount != message.currentAccount) {
            removeAllViews();
            cell = new ChatMessageCell(getContext(), message.currentAccount);
            addView(cell, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
        }
        cell.setMessageObject(message, null, false, false, false);
    }
}
