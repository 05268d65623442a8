// Stand-in for the host's bridge to MessageCell.MessageCellDelegate's default methods: each does what the default
// does (nothing, or the plain answer).
package org.telegram.ui.Cells;

import android.os.Bundle;
import android.text.style.CharacterStyle;

import org.telegram.messenger.BotInlineKeyboard;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.Photo;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatStyle;

import java.util.ArrayList;

public class MessageCellHelper {

    public static String getCellTag(MessageCell.MessageCellDelegate delegate, MessageCell messageCell) {
        return null;
    }

    public static void onIndexChanged(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, int showSilent) {
    }

    public static void onReactionLongClick(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, TLRPC.Reaction reaction) {
    }

    public static boolean onEntityPressed(MessageCell.MessageCellDelegate delegate, MessageCell cell, TLRPC.MessageEntity entity, boolean longPress) {
        return false;
    }

    public static void onCellAttached(MessageCell.MessageCellDelegate delegate, MessageCell message) {
    }

    public static void onCellDetached(MessageCell.MessageCellDelegate delegate, MessageCell message) {
    }

    public static void onCheckedChanged(MessageCell.MessageCellDelegate delegate, MessageCell message, boolean search) {
    }

    public static void onTextBlockClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, MessageObject.TextLayoutBlock urlBlock) {
    }

    public static void onPhotoClick(MessageCell.MessageCellDelegate delegate, MessageCell message, TLRPC.PhotoSize photoSize, boolean isSpoiler, float x, float y) {
    }

    public static void onPlaybackChanged(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, boolean playing) {
    }

    public static void onMediaLongClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, float x, float y) {
    }

    public static void onUserAvatarClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, TLRPC.UserFull user, float x, float y, boolean longPress) {
    }

    public static void onProfilePhotoClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, Photo object, boolean longPress) {
    }

    public static boolean onTextSelectionChanged(MessageCell.MessageCellDelegate delegate, MessageCell cell, boolean reset) {
        return false;
    }

    public static void onCellHeightChanged(MessageCell.MessageCellDelegate delegate, int h) {
    }

    public static boolean onCommandClick(MessageCell.MessageCellDelegate delegate, MessageCell message, int selectedIndex) {
        return false;
    }

    public static boolean isInSelectionMode(MessageCell.MessageCellDelegate delegate) {
        return false;
    }

    public static void onImageTouch(MessageCell.MessageCellDelegate delegate, MessageCell message, ImageReceiver receiver, TLRPC.FileLocation location, float x, float y) {
    }

    public static void onSelectionChanged(MessageCell.MessageCellDelegate delegate) {
    }

    public static void onVoteClick(MessageCell.MessageCellDelegate delegate, MessageCell message) {
    }

    public static void onDocumentClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, TLRPC.UserFull owner, TLRPC.Document document, String messageOverride) {
    }

    public static void onDocumentLongClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, float x, float y) {
    }

    public static void onBotButtonClick(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, BotInlineKeyboard.ButtonCustom button) {
    }

    public static void onChatClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, TLRPC.Chat chat, int account, float x, float y, boolean longPress) {
    }

    public static void onPollClick(MessageCell.MessageCellDelegate delegate, MessageCell message, int b, float x, float y, boolean longPress) {
    }

    public static boolean onEntityLongClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, TLRPC.MessageEntity entity) {
        return false;
    }

    public static boolean onStyleClick(MessageCell.MessageCellDelegate delegate, MessageCell message, ChatStyle unread) {
        return false;
    }

    public static CharacterStyle getSelectedSpan(MessageCell.MessageCellDelegate delegate, MessageCell messageCell) {
        return null;
    }

    public static boolean isSwipeEnabled(MessageCell.MessageCellDelegate delegate) {
        return false;
    }

    public static void onTimeClick(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, long reaction) {
    }

    public static boolean isMessageVisible(MessageCell.MessageCellDelegate delegate, MessageObject messageObject) {
        return true;
    }

    public static void onButtonTouch(MessageCell.MessageCellDelegate delegate, MessageCell cell, float x, float y) {
    }

    public static void onCellLongPress(MessageCell.MessageCellDelegate delegate, MessageCell messageCell) {
    }

    public static void onSpoilerClick(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, int muteVoice, int adminVoiceToRemove) {
    }

    public static void onLinkPreviewClick(MessageCell.MessageCellDelegate delegate, MessageCell messageCell) {
    }

    public static void onMediaGroupClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, ArrayList messArr, int x, int y, int z) {
    }

    public static void onWebPageClick(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, TLRPC.WebPage webPage, String url, boolean longPress) {
    }

    public static void onAudioDone(MessageCell.MessageCellDelegate delegate) {
    }

    public static void onBotButtonLongClick(MessageCell.MessageCellDelegate delegate, MessageCell cell, BotInlineKeyboard.ButtonCustom payload) {
    }

    public static boolean onKeyAction(MessageCell.MessageCellDelegate delegate, int checked, Bundle anchor) {
        return false;
    }

    public static void onHighlight(MessageCell.MessageCellDelegate delegate, MessageCell cell, float x, float y, boolean pressed) {
    }

    public static boolean onMessageLongClick(MessageCell.MessageCellDelegate delegate, MessageCell message, MessageObject text, boolean relative) {
        return false;
    }

    public static void onSwipe(MessageCell.MessageCellDelegate delegate, MessageCell cell, float x, float y) {
    }

    public static void onCellDrawn(MessageCell.MessageCellDelegate delegate, MessageCell cell) {
    }

    public static void onAnchorClick(MessageCell.MessageCellDelegate delegate, MessageCell messageCell, TLRPC.Reaction reaction) {
    }

    public static void onTextBlockRelease(MessageCell.MessageCellDelegate delegate, MessageCell messageCell) {
    }

    public static boolean shouldShowHeader(MessageCell.MessageCellDelegate delegate) {
        return false;
    }
}
