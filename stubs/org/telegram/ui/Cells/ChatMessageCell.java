// Stand-in for the host's ChatMessageCell: a message bubble with the file of the message's media (when it has one)
// above the message's text, or its caption for a media message.
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public class ChatMessageCell extends LinearLayout {

    /** What the cell reports to its screen; the code knows these methods only by their shrunk names. */
    public interface ChatMessageCellDelegate {
        boolean a();

        void A(ChatMessageCell cell, TLRPC.k4_2 user);

        void D(ChatMessageCell cell);

        void I(ChatMessageCell cell, int id);

        void K(ChatMessageCell cell, String url);
    }

    public final int currentAccount;
    private final TextView mediaView;
    private final TextView textView;

    public ChatMessageCell(Context context, int account) {
        super(context);
        currentAccount = account;
        setOrientation(VERTICAL);
        int pad = AndroidUtilities.dp(10);
        setPadding(pad, pad, pad, pad);
        // The same rounded white background serves every message. The host draws distinct incoming
        // and outgoing bubbles from theme drawables.
        setBackground(Theme.e3(AndroidUtilities.dp(12), Theme.getColor(Theme.key_windowBackgroundWhite)));
        mediaView = new TextView(context);
        mediaView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mediaView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteLinkText));
        addView(mediaView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The stand-in cell reports nothing to its delegate. */
    public void setDelegate(ChatMessageCellDelegate delegate) {
    }

    /**
     * The grouping and neighbour flags are ignored, while the host uses them to shape the bubble
     * and group it with nearby messages.
     */
    public void setMessageObject(MessageObject messageObject, Object groupedMessages, boolean bottomNear, boolean topNear, boolean firstInChat) {
        TLRPC.Document document = messageObject.getDocument();
        mediaView.setText(document != null ? document.file_name : null);
        mediaView.setVisibility(document != null && document.file_name != null ? View.VISIBLE : View.GONE);
        CharSequence text = messageObject.caption != null ? messageObject.caption : messageObject.messageText;
        textView.setText(text);
        textView.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
