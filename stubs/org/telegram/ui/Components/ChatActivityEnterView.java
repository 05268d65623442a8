// Stand-in for the host's ChatActivityEnterView: a chat's input panel, a text field with a send button and an optional
// top view above them. The stand-in has no emoji panel, so it has no popup views and no emoji padding. The code
// reaches most members by their shrunk names.
package org.telegram.ui.Components;

import android.app.Activity;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ChatActivity;

public class ChatActivityEnterView extends LinearLayout {

    protected final Activity parentActivity;
    protected final ChatLayout sizeNotifierLayout;
    private final FrameLayout topViewContainer;
    private final EditText messageEditText;
    private final ImageView sendButton;
    private long dialogId;
    private int currentAccount;

    public ChatActivityEnterView(Activity context, ChatLayout parent, ChatActivity fragment, boolean isChat) {
        super(context);
        parentActivity = context;
        sizeNotifierLayout = parent;
        setOrientation(VERTICAL);
        setBackgroundColor(Theme.getColor(Theme.key_chat_messagePanelBackground));
        topViewContainer = new FrameLayout(context);
        topViewContainer.setVisibility(GONE);
        addView(topViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.BOTTOM);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageEditText = new EditText(context);
        messageEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        messageEditText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        row.addView(messageEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new ImageView(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setScaleType(ImageView.ScaleType.CENTER);
        sendButton.setContentDescription(context.getString(R.string.Send));
        row.addView(sendButton, new LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(48)));
    }

    /** onDestroy: hides the keyboard before the panel is dropped. */
    public void T1() {
        AndroidUtilities.hideKeyboard(messageEditText);
    }

    /** setDialogId: the dialog the panel writes to. */
    public void V3(long dialogId, int account) {
        this.dialogId = dialogId;
        currentAccount = account;
    }

    public long getDialogId() {
        return dialogId;
    }

    /** getEditField. */
    public EditText h8() {
        return messageEditText;
    }

    public void setFieldText(CharSequence text) {
        messageEditText.setText(text);
        messageEditText.setSelection(messageEditText.length());
    }

    /** The field's text (empty when nothing is typed). */
    public CharSequence getFieldText() {
        return messageEditText.getText();
    }

    public View getSendButton() {
        return sendButton;
    }

    /** closeKeyboard. */
    public void S9() {
        AndroidUtilities.hideKeyboard(messageEditText);
    }

    /** addTopView: puts the view above the field, height in dp; it stays hidden until v7 shows it. */
    public void d4(View view, int height) {
        topViewContainer.removeAllViews();
        topViewContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(height)));
    }

    /** showTopView: shows the top view, and the keyboard when asked. */
    public void v7(boolean animated, boolean openKeyboard) {
        // The animated flag is ignored and the view appears at once; the host's panel can slide it
        // in.
        topViewContainer.setVisibility(VISIBLE);
        if (openKeyboard) {
            AndroidUtilities.showKeyboard(messageEditText);
        }
    }

    public int getEmojiPadding() {
        // Always 0 in this stub; the host's panel returns the height of its emoji panel while that
        // is open.
        return 0;
    }

    public boolean isPopupView(View view) {
        // Always false in this stub; the host's panel answers true for its own emoji view or bot
        // keyboard.
        return false;
    }
}
