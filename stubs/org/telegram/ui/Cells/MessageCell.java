// Stand-in for the host's ChatMessageCell as the code reaches it under another name, with its delegate's methods under
// their full names (those the code leaves to the interface bridge through MessageCellHelper).
package org.telegram.ui.Cells;

import android.content.Context;
import android.os.Bundle;
import android.text.style.CharacterStyle;

import org.telegram.messenger.BotInlineKeyboard;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.Photo;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatStyle;
import org.telegram.ui.MessageStyleHolder;

import java.util.ArrayList;

public class MessageCell extends ChatMessageCell {

    public interface MessageCellDelegate {
        void onReactionClick(MessageCell messageCell, TLRPC.Reaction reaction);
        default String getCellTag(MessageCell messageCell) {
            return MessageCellHelper.getCellTag(this, messageCell);
        }
        default void onIndexChanged(MessageCell messageCell, int showSilent) {
            MessageCellHelper.onIndexChanged(this, messageCell, showSilent);
        }
        void onCellPressed(MessageCell cell);
        default void onReactionLongClick(MessageCell messageCell, TLRPC.Reaction reaction) {
            MessageCellHelper.onReactionLongClick(this, messageCell, reaction);
        }
        void onMessageUpdated(MessageObject messageObject);
        default boolean onEntityPressed(MessageCell cell, TLRPC.MessageEntity entity, boolean longPress) {
            return MessageCellHelper.onEntityPressed(this, cell, entity, longPress);
        }
        default void onCellAttached(MessageCell message) {
            MessageCellHelper.onCellAttached(this, message);
        }
        void onTypeSelected(MessageCell messageCell, int emailType);
        default void onCellDetached(MessageCell message) {
            MessageCellHelper.onCellDetached(this, message);
        }
        void onUsernameClick(MessageCell cell, String username);
        void onSpanPressed(MessageCell cell, CharacterStyle span, boolean pressed);
        void onCellTouch(MessageCell cell, float x, float y);
        void onCellHidden(MessageCell messageCell);
        default void onCheckedChanged(MessageCell message, boolean search) {
            MessageCellHelper.onCheckedChanged(this, message, search);
        }
        void onCellShown(MessageCell messageCell);
        default void onTextBlockClick(MessageCell cell, MessageObject.TextLayoutBlock urlBlock) {
            MessageCellHelper.onTextBlockClick(this, cell, urlBlock);
        }
        default void onPhotoClick(MessageCell message, TLRPC.PhotoSize photoSize, boolean isSpoiler, float x, float y) {
            MessageCellHelper.onPhotoClick(this, message, photoSize, isSpoiler, x, y);
        }
        void onFileOpen(MessageObject messageObject, String fileName, String filePathFinal, String mime, String caption, int width, int height);
        default void onPlaybackChanged(MessageCell messageCell, boolean playing) {
            MessageCellHelper.onPlaybackChanged(this, messageCell, playing);
        }
        default void onMediaLongClick(MessageCell cell, float x, float y) {
            MessageCellHelper.onMediaLongClick(this, cell, x, y);
        }
        default void onUserAvatarClick(MessageCell cell, TLRPC.UserFull user, float x, float y, boolean longPress) {
            MessageCellHelper.onUserAvatarClick(this, cell, user, x, y, longPress);
        }
        default void onProfilePhotoClick(MessageCell cell, Photo object, boolean longPress) {
            MessageCellHelper.onProfilePhotoClick(this, cell, object, longPress);
        }
        void onCellRefresh(MessageCell cell);
        default boolean onTextSelectionChanged(MessageCell cell, boolean reset) {
            return MessageCellHelper.onTextSelectionChanged(this, cell, reset);
        }
        boolean onUserLongClick(MessageCell message, TLRPC.UserFull location, float x, float y);
        default void onCellHeightChanged(int h) {
            MessageCellHelper.onCellHeightChanged(this, h);
        }
        default boolean onCommandClick(MessageCell message, int selectedIndex) {
            return MessageCellHelper.onCommandClick(this, message, selectedIndex);
        }
        default boolean isInSelectionMode() {
            return MessageCellHelper.isInSelectionMode(this);
        }
        default void onImageTouch(MessageCell message, ImageReceiver receiver, TLRPC.FileLocation location, float x, float y) {
            MessageCellHelper.onImageTouch(this, message, receiver, location, x, y);
        }
        default void onSelectionChanged() {
            MessageCellHelper.onSelectionChanged(this);
        }
        void onCellDoubleTap(MessageCell cell, float x, float y);
        void onInvalidate();
        default void onVoteClick(MessageCell message) {
            MessageCellHelper.onVoteClick(this, message);
        }
        default void onDocumentClick(MessageCell cell, TLRPC.UserFull owner, TLRPC.Document document, String messageOverride) {
            MessageCellHelper.onDocumentClick(this, cell, owner, document, messageOverride);
        }
        default void onDocumentLongClick(MessageCell cell, float x, float y) {
            MessageCellHelper.onDocumentLongClick(this, cell, x, y);
        }
        default void onBotButtonClick(MessageCell messageCell, BotInlineKeyboard.ButtonCustom button) {
            MessageCellHelper.onBotButtonClick(this, messageCell, button);
        }
        void onCellReleased(MessageCell messageCell);
        boolean isChatPreview();
        default void onChatClick(MessageCell cell, TLRPC.Chat chat, int account, float x, float y, boolean longPress) {
            MessageCellHelper.onChatClick(this, cell, chat, account, x, y, longPress);
        }
        default void onPollClick(MessageCell message, int b, float x, float y, boolean longPress) {
            MessageCellHelper.onPollClick(this, message, b, x, y, longPress);
        }
        default boolean onEntityLongClick(MessageCell cell, TLRPC.MessageEntity entity) {
            return MessageCellHelper.onEntityLongClick(this, cell, entity);
        }
        default boolean onStyleClick(MessageCell message, ChatStyle unread) {
            return MessageCellHelper.onStyleClick(this, message, unread);
        }
        default CharacterStyle getSelectedSpan(MessageCell messageCell) {
            return MessageCellHelper.getSelectedSpan(this, messageCell);
        }
        default boolean isSwipeEnabled() {
            return MessageCellHelper.isSwipeEnabled(this);
        }
        default void onTimeClick(MessageCell messageCell, long reaction) {
            MessageCellHelper.onTimeClick(this, messageCell, reaction);
        }
        void onCellsChanged();
        void onItemSelected(MessageCell messageCell, int index);
        default boolean isMessageVisible(MessageObject messageObject) {
            return MessageCellHelper.isMessageVisible(this, messageObject);
        }
        default void onButtonTouch(MessageCell cell, float x, float y) {
            MessageCellHelper.onButtonTouch(this, cell, x, y);
        }
        default void onCellLongPress(MessageCell messageCell) {
            MessageCellHelper.onCellLongPress(this, messageCell);
        }
        default void onSpoilerClick(MessageCell messageCell, int muteVoice, int adminVoiceToRemove) {
            MessageCellHelper.onSpoilerClick(this, messageCell, muteVoice, adminVoiceToRemove);
        }
        boolean canReply();
        default void onLinkPreviewClick(MessageCell messageCell) {
            MessageCellHelper.onLinkPreviewClick(this, messageCell);
        }
        default void onMediaGroupClick(MessageCell cell, ArrayList messArr, int x, int y, int z) {
            MessageCellHelper.onMediaGroupClick(this, cell, messArr, x, y, z);
        }
        default void onWebPageClick(MessageCell messageCell, TLRPC.WebPage webPage, String url, boolean longPress) {
            MessageCellHelper.onWebPageClick(this, messageCell, webPage, url, longPress);
        }
        boolean isEditing();
        boolean onChatLongClick(MessageCell cell, TLRPC.Chat chat, int account, float x, float y);
        default void onAudioDone() {
            MessageCellHelper.onAudioDone(this);
        }
        default void onBotButtonLongClick(MessageCell cell, BotInlineKeyboard.ButtonCustom payload) {
            MessageCellHelper.onBotButtonLongClick(this, cell, payload);
        }
        default boolean onKeyAction(int checked, Bundle anchor) {
            return MessageCellHelper.onKeyAction(this, checked, anchor);
        }
        PlaybackControl.PlaybackItem getPlaybackItem();
        default void onHighlight(MessageCell cell, float x, float y, boolean pressed) {
            MessageCellHelper.onHighlight(this, cell, x, y, pressed);
        }
        boolean isMessageSelected(MessageObject messageObject);
        default boolean onMessageLongClick(MessageCell message, MessageObject text, boolean relative) {
            return MessageCellHelper.onMessageLongClick(this, message, text, relative);
        }
        default void onSwipe(MessageCell cell, float x, float y) {
            MessageCellHelper.onSwipe(this, cell, x, y);
        }
        default void onCellDrawn(MessageCell cell) {
            MessageCellHelper.onCellDrawn(this, cell);
        }
        default void onAnchorClick(MessageCell messageCell, TLRPC.Reaction reaction) {
            MessageCellHelper.onAnchorClick(this, messageCell, reaction);
        }
        default void onTextBlockRelease(MessageCell messageCell) {
            MessageCellHelper.onTextBlockRelease(this, messageCell);
        }
        boolean isScrolling();
        void onMessageClick(MessageObject messageObject);
        String getGroupTitle(long groupId);
        default boolean shouldShowHeader() {
            return MessageCellHelper.shouldShowHeader(this);
        }
        MessageStyleHolder getStyleHolder();
        void onCellsReset();
    }

    private MessageCellDelegate messageCellDelegate;

    public MessageCell(Context context, int account) {
        super(context, account);
    }

    public void setDelegate(MessageCellDelegate delegate) {
        // The stored delegate is never called, so no tap or other event reaches it, unlike the
        // host's cell, which reports to its delegate.
        messageCellDelegate = delegate;
    }
}
