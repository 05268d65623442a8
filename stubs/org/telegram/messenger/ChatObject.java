// Stand-in for the host's ChatObject: what a chat is (channel, supergroup) and what the account may do in it.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class ChatObject {

    public static final int ACTION_SEND_POLLS = 10;

    /** Broadcast channels and supergroups; basic groups are not channels. */
    public static boolean isChannel(TLRPC.Chat chat) {
        return chat != null && (chat.p || chat.megagroup);
    }

    public static boolean hasAdminRights(TLRPC.Chat chat) {
        return chat != null && (chat.creator || chat.admin);
    }

    public static boolean isActionBannedByDefault(TLRPC.Chat chat, int action) {
        return chat != null && (chat.bannedRights & (1 << action)) != 0;
    }

    /** Admins may always; in a broadcast channel only they may; elsewhere unless polls are banned for all. */
    public static boolean canSendPolls(TLRPC.Chat chat) {
        if (chat == null) {
            return false;
        }
        if (hasAdminRights(chat)) {
            return true;
        }
        if (isChannel(chat) && !chat.megagroup) {
            return false;
        }
        return !isActionBannedByDefault(chat, ACTION_SEND_POLLS);
    }

    public static boolean isNotInChat(TLRPC.Chat chat) {
        return chat == null || chat.left;
    }
}
