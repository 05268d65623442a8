// Stand-in for the host's MessageObject: one message (messageOwner) with the text and caption shown for it.
package org.telegram.messenger;

import android.graphics.Paint;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

public class MessageObject {

    /** A block of a laid-out message text, as message cells hand it to their delegate. */
    public static class TextLayoutBlock {
    }

    public int currentAccount;
    public TLRPC.Message messageOwner;
    public CharSequence messageText;
    /** The media's caption; null for a message without media. */
    public CharSequence caption;
    public ArrayList<TLRPC.PhotoSize> photoThumbs = new ArrayList<>();
    public boolean scheduled;

    public MessageObject(int accountNum, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        // generateLayout and checkMediaExists are ignored: no text layout is built and no file is
        // checked, as the host's constructor does when they are set.
        currentAccount = accountNum;
        messageOwner = message;
        applyNewText();
    }

    /** Takes the text and caption again from messageOwner.message. */
    public void applyNewText() {
        String text = messageOwner.message != null ? messageOwner.message : "";
        messageText = text;
        caption = hasMedia() ? text : null;
    }

    private boolean hasMedia() {
        TLRPC.MessageMedia media = messageOwner.media;
        return media != null && !(media instanceof TLRPC.B6_2) && !(media instanceof TLRPC.wr);
    }

    public int getId() {
        return messageOwner.id;
    }

    /** The chat's or channel's id, 0 for a message between users. */
    public long getChatId() {
        return messageOwner.toId != null ? messageOwner.toId.c : 0;
    }

    /** The dialog the message is in: the negated chat id, or the other user of a private chat. */
    public long getDialogId() {
        TLRPC.Peer to = messageOwner.toId;
        if (to == null) {
            return 0;
        }
        if (to.c != 0) {
            return -to.c;
        }
        if (to.userId == UserConfig.getInstance(currentAccount).getClientUserId() && messageOwner.fromId != null) {
            return messageOwner.fromId.userId;
        }
        return to.userId;
    }

    public TLRPC.Document getDocument() {
        return messageOwner.media != null ? messageOwner.media.document : null;
    }

    /** The size of the message's file, 0 when it has none. */
    public long getSize() {
        TLRPC.Document document = getDocument();
        return document != null ? document.size : 0;
    }

    public boolean isPoll() {
        return messageOwner.media instanceof TLRPC.PC;
    }

    public boolean isPublicPoll() {
        return isPoll() && ((TLRPC.PC) messageOwner.media).public_voters;
    }

    public boolean isForwarded() {
        return messageOwner.fwdFrom != null;
    }

    /** The stand-in draws no animated emoji, so the text is returned as it is. */
    public static CharSequence replaceAnimatedEmoji(CharSequence text, ArrayList<TLRPC.MessageEntity> entities, Paint.FontMetricsInt fontMetricsInt) {
        return text;
    }
}
