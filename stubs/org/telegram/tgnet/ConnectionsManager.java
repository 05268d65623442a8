// Stand-in for the host's ConnectionsManager: an in-process stand-in of the messaging server. Each request is answered
// later on the UI thread through its RequestDelegate, from the account's state in MessagesController, which the
// answer also changes (leaving a chat deletes its dialog, a sent message lands in its dialog). A request it cannot
// answer gets a TL_error. No network is used.
package org.telegram.tgnet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

import java.util.ArrayList;

public class ConnectionsManager {

    private static final ConnectionsManager[] instances = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private int lastRequestToken;

    private ConnectionsManager(int account) {
        currentAccount = account;
    }

    public static synchronized ConnectionsManager getInstance(int num) {
        if (instances[num] == null) {
            instances[num] = new ConnectionsManager(num);
        }
        return instances[num];
    }

    /**
     * This is the device clock; the real ConnectionsManager corrects it by the measured difference
     * from the server's time.
     */
    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Returns the request's token; the answer comes later on the UI thread. */
    public int sendRequest(TLObject request, RequestDelegate delegate) {
        int token = ++lastRequestToken;
        // The delegate is run on the UI thread here; the real ConnectionsManager calls it on its
        // network thread, which is why callers switch to the UI thread themselves.
        AndroidUtilities.runOnUIThread(() -> {
            TLObject answer = answer(request);
            if (delegate == null) {
                return;
            }
            if (answer instanceof TLRPC.TL_error) {
                delegate.run(null, (TLRPC.TL_error) answer);
            } else {
                delegate.run(answer, null);
            }
        });
        return token;
    }

    private MessagesController state() {
        return MessagesController.getInstance(currentAccount);
    }

    private long selfId() {
        return UserConfig.getInstance(currentAccount).getClientUserId();
    }

    private static TLRPC.TL_error error(String text) {
        return new TLRPC.TL_error(400, text);
    }

    private TLObject answer(TLObject request) {
        if (request instanceof TLRPC.O1_2) {
            return resolveUsername((TLRPC.O1_2) request);
        } else if (request instanceof TLRPC.dq) {
            return leaveChannel((TLRPC.dq) request);
        } else if (request instanceof TLRPC.R4_2) {
            return deleteChatUser((TLRPC.R4_2) request);
        } else if (request instanceof TLRPC.fc) {
            return exportMessageLink((TLRPC.fc) request);
        } else if (request instanceof TLRPC.TL_messages_sendMessage) {
            return sendMessage((TLRPC.TL_messages_sendMessage) request);
        } else if (request instanceof TLRPC.TL_messages_forwardMessages) {
            return forwardMessages((TLRPC.TL_messages_forwardMessages) request);
        }
        return error("INPUT_METHOD_INVALID");
    }

    private TLObject resolveUsername(TLRPC.O1_2 req) {
        String name = req.b == null ? "" : req.b.startsWith("@") ? req.b.substring(1) : req.b;
        TLRPC.User user = state().listenerIsPv(name);
        TLRPC.Chat chat = state().getChatByUsername(name);
        if (user == null && chat == null) {
            return error("USERNAME_NOT_OCCUPIED");
        }
        TLRPC.H2_2 resolved = new TLRPC.H2_2();
        if (chat != null) {
            resolved.b.add(chat);
        }
        if (user != null) {
            resolved.c.add(user);
        }
        return resolved;
    }

    private TLObject leaveChannel(TLRPC.dq req) {
        TLRPC.Chat chat = req.a == null ? null : state().getChat(req.a.channel_id);
        if (!ChatObject.isChannel(chat)) {
            return error("CHANNEL_INVALID");
        }
        if (chat.left) {
            return error("USER_NOT_PARTICIPANT");
        }
        return leave(chat);
    }

    /** Only the account itself can be removed: the stand-in keeps no member lists. */
    private TLObject deleteChatUser(TLRPC.R4_2 req) {
        TLRPC.Chat chat = state().getChat(req.c);
        if (chat == null || ChatObject.isChannel(chat)) {
            return error("CHAT_ID_INVALID");
        }
        boolean self = req.d instanceof TLRPC.Xf || req.d != null && req.d.a == selfId();
        if (!self || chat.left) {
            return error("USER_NOT_PARTICIPANT");
        }
        return leave(chat);
    }

    private TLObject leave(TLRPC.Chat chat) {
        chat.left = true;
        state().deleteDialog(-chat.id, 0);
        TLRPC.Updates updates = new TLRPC.Updates();
        updates.chats.add(chat);
        return updates;
    }

    /** https://<linkPrefix>/<username>/<id>, or /c/<channel id>/<id> for a channel without a username. */
    private TLObject exportMessageLink(TLRPC.fc req) {
        TLRPC.Chat chat = req.d == null ? null : state().getChat(req.d.channel_id);
        if (!ChatObject.isChannel(chat)) {
            return error("CHANNEL_INVALID");
        }
        if (findMessage(-chat.id, req.e) == null) {
            return error("MESSAGE_ID_INVALID");
        }
        TLRPC.Bw link = new TLRPC.Bw();
        String prefix = "https://" + state().linkPrefix + "/";
        link.a = chat.y != null && !chat.y.isEmpty() ? prefix + chat.y + "/" + req.e : prefix + "c/" + chat.id + "/" + req.e;
        return link;
    }

    private MessageObject findMessage(long dialogId, int id) {
        ArrayList<MessageObject> messages = state().dialogMessage.get(dialogId);
        if (messages != null) {
            for (MessageObject message : messages) {
                if (message.getId() == id) {
                    return message;
                }
            }
        }
        return null;
    }

    /** Null when the account may write to the peer, else the error. */
    private TLRPC.TL_error checkWrite(long peer) {
        if (peer > 0) {
            return state().getUser(peer) != null || state().getDialog(peer) != null ? null : error("PEER_ID_INVALID");
        }
        TLRPC.Chat chat = state().getChat(-peer);
        if (chat == null) {
            return error("PEER_ID_INVALID");
        }
        if (chat.left || ChatObject.isChannel(chat) && !chat.megagroup && !ChatObject.hasAdminRights(chat)) {
            return error("CHAT_WRITE_FORBIDDEN");
        }
        return null;
    }

    private TLRPC.Message newMessage(long peer) {
        TLRPC.Message message = new TLRPC.Message();
        int id = 0;
        ArrayList<MessageObject> messages = state().dialogMessage.get(peer);
        if (messages != null) {
            for (MessageObject m : messages) {
                id = Math.max(id, m.getId());
            }
        }
        message.id = id + 1;
        message.date = getCurrentTime();
        message.fromId = new TLRPC.TL_peerUser(selfId());
        if (peer > 0) {
            message.toId = new TLRPC.TL_peerUser(peer);
        } else {
            message.toId = new TLRPC.Peer();
            message.toId.c = -peer;
        }
        return message;
    }

    private void deliver(TLRPC.Message message, TLRPC.Updates updates) {
        state().putMessage(new MessageObject(currentAccount, message, false, false));
        updates.messages.add(message);
    }

    private TLObject sendMessage(TLRPC.TL_messages_sendMessage req) {
        TLRPC.TL_error denied = checkWrite(req.peer);
        if (denied != null) {
            return denied;
        }
        if ((req.message == null || req.message.isEmpty()) && req.media == null) {
            return error("MESSAGE_EMPTY");
        }
        TLRPC.Message message = newMessage(req.peer);
        message.message = req.message;
        message.entities = req.entities;
        message.media = req.media;
        message.silent = req.silent;
        TLRPC.Updates updates = new TLRPC.Updates();
        deliver(message, updates);
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogsNeedReload);
        return updates;
    }

    /** The copies keep the original sender and date in their forward header. */
    private TLObject forwardMessages(TLRPC.TL_messages_forwardMessages req) {
        TLRPC.TL_error denied = checkWrite(req.to_peer);
        if (denied != null) {
            return denied;
        }
        TLRPC.Updates updates = new TLRPC.Updates();
        for (int id : req.id) {
            MessageObject source = findMessage(req.from_peer, id);
            if (source == null) {
                continue;
            }
            TLRPC.Message original = source.messageOwner;
            TLRPC.Message message = newMessage(req.to_peer);
            message.message = original.message;
            message.entities = original.entities;
            message.media = original.media;
            message.silent = req.silent;
            if (original.fwdFrom != null) {
                message.fwdFrom = original.fwdFrom;
            } else {
                message.fwdFrom = new TLRPC.MessageFwdHeader();
                message.fwdFrom.d = original.fromId;
                message.fwdFrom.f = original.date;
            }
            deliver(message, updates);
        }
        if (updates.messages.isEmpty()) {
            return error("MESSAGE_ID_INVALID");
        }
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogsNeedReload);
        return updates;
    }
}
