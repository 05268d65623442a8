/*
 * Writes a fixed post and its peers straight into account 0's MessagesController. Tests compare
 * what a screen shows against the constants below. seed can run more than once, because it
 * replaces the post rather than adding a second copy.
 */
package app;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.Photo;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A channel post in the host stand-in's state for the message screens: forwarded from Bob, answering
 * Carol's post, sent by Alice, with a link and a PDF kept in the cache. Alice also has a dialog to send
 * to. Start seeds it when given a message: -Dargs=dialog=-700,message=42[,text=...].
 */
public final class MessageSeed {

    public static final long CHAT_ID = 700;
    /**
     * The chat's dialog id is its id negated: 700 gives -700, the dialog value the start options
     * pass.
     */
    public static final long DIALOG_ID = -CHAT_ID;
    public static final long ALICE = 701;
    public static final int MESSAGE_ID = 42;
    /**
     * Used both as the post's text and to place the link entity, so the link offset follows any
     * edit to the text.
     */
    public static final String TEXT = "Hello @bob, read https://example.org #news";

    private MessageSeed() {
    }

    /** Puts the post and its peers into account 0's state (again after a test changed them) and returns it. */
    public static MessageObject seed() {
        MessagesController state = MessagesController.getInstance(0);
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = CHAT_ID;
        chat.title = "Morning News";
        chat.y = "morningnews";
        chat.p = true;
        chat.m = photo(2);
        state.putChat(chat);
        // Only users given a dc above 0 get a photo; the last user, with dc 0, has none.
        state.putUser(user(ALICE, "Alice", "Smith", "alice", 4));
        state.putUser(user(702, "Bob", null, null, 1));
        state.putUser(user(703, "Carol", null, null, 0));
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = ALICE;
        state.putDialog(dialog);

        // Removing the earlier copy keeps a second seed from leaving two objects with id 42 in the
        // chat's message list.
        MessageObject existing = state.getMessage(DIALOG_ID, MESSAGE_ID);
        if (existing != null) {
            state.dialogMessage.get(DIALOG_ID).remove(existing);
        }
        TLRPC.Message message = new TLRPC.Message();
        message.id = MESSAGE_ID;
        message.fromId = new TLRPC.TL_peerUser(ALICE);
        message.toId = new TLRPC.Peer();
        message.toId.c = CHAT_ID;
        message.date = 1700000000;
        // Set 600 above date, so the post carries an edit time later than its send time.
        message.editDate = 1700000600;
        message.views = 1234;
        message.message = TEXT;
        TLRPC.MessageEntity link = new TLRPC.MessageEntity();
        // For the current TEXT, indexOf gives 17, and the link is 19 characters long.
        link.offset = TEXT.indexOf("https");
        link.length = "https://example.org".length();
        link.url = "https://example.org";
        message.entities.add(link);
        message.fwdFrom = new TLRPC.MessageFwdHeader();
        message.fwdFrom.d = new TLRPC.TL_peerUser(702);
        message.fwdFrom.f = 1699990000;
        message.r0 = new TLRPC.Message();
        message.r0.id = 41;
        message.r0.fromId = new TLRPC.TL_peerUser(703);
        message.r0.date = 1699980000;
        message.r0.message = "Earlier post";
        TLRPC.MessageMediaDocument media = new TLRPC.MessageMediaDocument();
        media.document = new TLRPC.Document();
        media.document.file_name = "report.pdf";
        media.document.mime_type = "application/pdf";
        media.document.size = 2048;
        media.document.dc_id = 4;
        message.media = media;
        // A 2048-byte file under the document's name, the same size as media.document.size, is
        // written to the cache. A failed write ends the seed with an unchecked exception.
        File file = new File(ApplicationLoader.applicationContext.getCacheDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        MessageObject messageObject = new MessageObject(0, message, true, false);
        state.putMessage(messageObject);
        return messageObject;
    }

    private static Photo photo(int dc) {
        Photo photo = new Photo();
        photo.j = dc;
        return photo;
    }

    private static TLRPC.User user(long id, String first, String last, String username, int dc) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = first;
        user.c = last;
        user.d = username;
        user.g = dc > 0 ? photo(dc) : null;
        return user;
    }
}
