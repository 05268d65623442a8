// Stand-in for the host's bridge to ChatInputView.ChatInputDelegate's default methods: each does what the default
// does (nothing, or the plain answer).
package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatFragment;

import x.InputHost;

public class InputDelegateHelper {

    public static void onAttachClick(ChatInputView.ChatInputDelegate delegate) {
    }

    public static void onStickerClick(ChatInputView.ChatInputDelegate delegate) {
    }

    public static boolean isRecordingAllowed(ChatInputView.ChatInputDelegate delegate) {
        return true;
    }

    public static void onSendLongClick(ChatInputView.ChatInputDelegate delegate) {
    }

    public static void onEditModeChanged(ChatInputView.ChatInputDelegate delegate, boolean show) {
    }

    public static boolean canSendMessage(ChatInputView.ChatInputDelegate delegate) {
        return true;
    }

    public static int getMaxLength(ChatInputView.ChatInputDelegate delegate) {
        return 4096;
    }

    public static void onOffsetChanged(ChatInputView.ChatInputDelegate delegate, float offset) {
    }

    public static TLRPC.InputPeer getInputPeer(ChatInputView.ChatInputDelegate delegate) {
        return null;
    }

    public static boolean shouldSend(ChatInputView.ChatInputDelegate delegate, long realDialogId, long mediaPreview) {
        return false;
    }

    public static TLRPC.InputDocument getInputDocument(ChatInputView.ChatInputDelegate delegate) {
        return null;
    }

    public static void onKeyboardHidden(ChatInputView.ChatInputDelegate delegate) {
    }

    public static void onEmojiPanelOpen(ChatInputView.ChatInputDelegate delegate) {
    }

    public static void onGifPanelOpen(ChatInputView.ChatInputDelegate delegate) {
    }

    public static ChatFragment.ChatWallpaper getChatTheme(ChatInputView.ChatInputDelegate delegate) {
        return null;
    }

    public static boolean isSendingEnabled(ChatInputView.ChatInputDelegate delegate) {
        return true;
    }

    public static void onReplyClear(ChatInputView.ChatInputDelegate delegate) {
    }

    public static boolean isEmojiEnabled(ChatInputView.ChatInputDelegate delegate) {
        return true;
    }

    public static int getCursorPosition(ChatInputView.ChatInputDelegate delegate) {
        return 0;
    }

    public static InputHost getSuggestionHost(ChatInputView.ChatInputDelegate delegate) {
        return null;
    }

    public static void onTypingStopped(ChatInputView.ChatInputDelegate delegate) {
    }
}
