// Stand-in for the host's ChatActivityEnterView as the code reaches it under another name, with its delegate's methods
// under their full names (those the code leaves to the interface bridge through InputDelegateHelper).
package org.telegram.ui.Components;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.ChatFragment;

import x.InputHost;

public class ChatInputView extends ChatActivityEnterView {

    public interface ChatInputDelegate {
        boolean isInScheduleMode();
        default void onAttachClick() {
            InputDelegateHelper.onAttachClick(this);
        }
        void onMessageEditEnd();
        default void onStickerClick() {
            InputDelegateHelper.onStickerClick(this);
        }
        void onPanelClosed();
        void onPanelOpened();
        default boolean isRecordingAllowed() {
            return InputDelegateHelper.isRecordingAllowed(this);
        }
        void onAudioRecordStarted();
        void onTextChanged(CharSequence text, boolean parseText, boolean scheduled);
        default void onSendLongClick() {
            InputDelegateHelper.onSendLongClick(this);
        }
        void onAudioRecordCanceled();
        void onSendWithCaption(CharSequence caption, boolean notify, int scheduleDate, int ttlPeriod, long paymentStars);
        void onTopViewShown(View v, boolean show, CharSequence text);
        void onMessageSend(int id, boolean notify, int scheduleDate, int ttlPeriod, int effectId, long stars, long monoForumPeer);
        void onCursorChanged(int cursorPosition);
        default void onEditModeChanged(boolean show) {
            InputDelegateHelper.onEditModeChanged(this, show);
        }
        default boolean canSendMessage() {
            return InputDelegateHelper.canSendMessage(this);
        }
        default int getMaxLength() {
            return InputDelegateHelper.getMaxLength(this);
        }
        default void onOffsetChanged(float offset) {
            InputDelegateHelper.onOffsetChanged(this, offset);
        }
        void onLengthChanged(int length);
        default TLRPC.InputPeer getInputPeer() {
            return InputDelegateHelper.getInputPeer(this);
        }
        default boolean shouldSend(long realDialogId, long mediaPreview) {
            return InputDelegateHelper.shouldSend(this, realDialogId, mediaPreview);
        }
        void onSelectionChanged(int start, int end);
        default TLRPC.InputDocument getInputDocument() {
            return InputDelegateHelper.getInputDocument(this);
        }
        default void onKeyboardHidden() {
            InputDelegateHelper.onKeyboardHidden(this);
        }
        default void onEmojiPanelOpen() {
            InputDelegateHelper.onEmojiPanelOpen(this);
        }
        default void onGifPanelOpen() {
            InputDelegateHelper.onGifPanelOpen(this);
        }
        default ChatFragment.ChatWallpaper getChatTheme() {
            return InputDelegateHelper.getChatTheme(this);
        }
        void onSilentChanged(boolean silent);
        void onWindowSizeChanged();
        default boolean isSendingEnabled() {
            return InputDelegateHelper.isSendingEnabled(this);
        }
        default void onReplyClear() {
            InputDelegateHelper.onReplyClear(this);
        }
        void onBotCommandsShown(boolean show);
        void onQuickReply(CharSequence quickReplyMsg);
        void onStickersExpanded();
        void onMessageEditCancel();
        default boolean isEmojiEnabled() {
            return InputDelegateHelper.isEmojiEnabled(this);
        }
        default int getCursorPosition() {
            return InputDelegateHelper.getCursorPosition(this);
        }
        default InputHost getSuggestionHost() {
            return InputDelegateHelper.getSuggestionHost(this);
        }
        void onRequestLayout();
        default void onTypingStopped() {
            InputDelegateHelper.onTypingStopped(this);
        }
        void onFocusLost();
        void onWebPagePreviewToggled(boolean disableWebPage);
        void onScrollProgress(int end, float p);
    }

    private ChatInputDelegate delegate;

    public ChatInputView(Activity context, ChatLayout parent, ChatActivity fragment, boolean isChat) {
        super(context, parent, fragment, isChat);
    }

    public void setDelegate(ChatInputDelegate delegate) {
        this.delegate = delegate;
    }

    public EditText getInputField() {
        return h8();
    }

    public void hideKeyboard() {
        S9();
    }

    /** The keyboard is up when the screen's layout lost more than 20dp of its height to it. */
    public boolean isKeyboardVisible() {
        return sizeNotifierLayout != null && sizeNotifierLayout.getKeyboardHeight() > AndroidUtilities.dp(20);
    }

    /** Which of the attach, emoji and voice buttons show; the stand-in's panel has only its send button. */
    public void setupButtons(boolean attach, boolean emoji, boolean audio) {
    }

    public void setSendEnabled(boolean enabled, boolean animated) {
        View sendButton = getSendButton();
        sendButton.setEnabled(enabled);
        sendButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public void release() {
        T1();
    }
}
