// Stand-in for the host's SendMessagesHelper: turns a text, a forward or a resend "from my name" into a request to the
// server stand-in (ConnectionsManager), which puts the new messages into their dialogs. Scheduling is not kept.
package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SendMessagesHelper {

    private static final SendMessagesHelper[] instances = new SendMessagesHelper[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    /** A text message to one peer. */
    public static class SendMessageParams {
        public String message;
        public long peer;
        public ArrayList<TLRPC.MessageEntity> entities;
        public boolean notify;
        public int scheduleDate;

        public static SendMessageParams of(String message, long peer, MessageObject replyToMsg, MessageObject replyToTopMsg,
                                           TLRPC.WebPage webPage, boolean searchLinks, ArrayList<TLRPC.MessageEntity> entities,
                                           Object replyMarkup, HashMap<String, String> params, boolean notify, int scheduleDate,
                                           int ttl, Object sendAnimationData, boolean updateStickersOrder) {
            SendMessageParams result = new SendMessageParams();
            result.message = message;
            result.peer = peer;
            result.entities = entities;
            result.notify = notify;
            result.scheduleDate = scheduleDate;
            return result;
        }
    }

    private SendMessagesHelper(int account) {
        currentAccount = account;
    }

    public static synchronized SendMessagesHelper getInstance(int num) {
        if (instances[num] == null) {
            instances[num] = new SendMessagesHelper(num);
        }
        return instances[num];
    }

    private void send(TLObject req) {
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(new Exception(error.text));
            }
        });
    }

    public void sendMessage(SendMessageParams params) {
        if (params.message == null || params.message.isEmpty()) {
            return;
        }
        TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
        req.peer = params.peer;
        req.message = params.message;
        if (params.entities != null) {
            req.entities = params.entities;
        }
        req.silent = !params.notify;
        send(req);
    }

    /**
     * Forwards the messages to the peer, one request per source dialog; with forwardFromMyName they are sent again as
     * the account's own, captions dropped when hideCaption is set. The last argument is not used here.
     */
    public int sendMessage(ArrayList<MessageObject> messages, long peer, boolean forwardFromMyName, boolean hideCaption,
                           boolean notify, int scheduleDate, int unused) {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        if (forwardFromMyName) {
            for (MessageObject message : messages) {
                sendAsOwn(message, peer, hideCaption);
            }
            return 0;
        }
        LinkedHashMap<Long, TLRPC.TL_messages_forwardMessages> requests = new LinkedHashMap<>();
        for (MessageObject message : messages) {
            long from = message.getDialogId();
            TLRPC.TL_messages_forwardMessages req = requests.get(from);
            if (req == null) {
                req = new TLRPC.TL_messages_forwardMessages();
                req.from_peer = from;
                req.to_peer = peer;
                req.silent = !notify;
                requests.put(from, req);
            }
            req.id.add(message.getId());
        }
        for (TLRPC.TL_messages_forwardMessages req : requests.values()) {
            send(req);
        }
        return 0;
    }

    /** Sends the message's text and media again as a new message of the account, without a forward header. */
    public void processForwardFromMyName(MessageObject messageObject, long peer, int scheduleDate, int unused, Object unusedToo) {
        sendAsOwn(messageObject, peer, false);
    }

    private void sendAsOwn(MessageObject messageObject, long peer, boolean dropCaption) {
        TLRPC.Message owner = messageObject.messageOwner;
        TLRPC.MessageMedia media = owner.media instanceof TLRPC.B6_2 || owner.media instanceof TLRPC.wr ? null : owner.media;
        String text = dropCaption && media != null ? null : owner.message;
        if ((text == null || text.isEmpty()) && media == null) {
            return;
        }
        TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
        req.peer = peer;
        req.message = text;
        if (owner.entities != null) {
            req.entities = owner.entities;
        }
        req.media = media;
        send(req);
    }
}
