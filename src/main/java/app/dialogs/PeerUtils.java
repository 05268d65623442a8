/*
 * Turns a chat or a user into a PeerInfo holding its id and a data-centre label built from its
 * photo. fromChat and fromUser pass null through, and PeerInfo picks the label from the photo's j
 * field through dcName.
 */
package app.dialogs;

import java.util.Locale;

import org.telegram.tgnet.Photo;
import org.telegram.tgnet.TLRPC;

/**
 * Ids and data centres of the peers MessageDetailsFragment lists. A peer's data centre is read
 * from its photo, so a peer without a photo has none.
 */
public final class PeerUtils {

    private PeerUtils() {
    }

    /** A peer's id, and its data centre as "<name> - DC<n>" (null when the peer has no photo). */
    public static class PeerInfo {
        public final long id;
        public final String dc;

        PeerInfo(long id, Photo photo) {
            this.id = id;
            if (photo == null) {
                dc = null;
            } else if (photo.j > 0) {
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                dc = String.format(Locale.ENGLISH, "%s - DC%d", dcName(photo.j), photo.j);
            } else {
                dc = dcName(-1);
            }
        }
    }

    /** Null for a chat that is not known. */
    public static PeerInfo fromChat(TLRPC.Chat chat) {
        return chat == null ? null : new PeerInfo(chat.id, chat.m);
    }

    /** Null for a user that is not known. */
    public static PeerInfo fromUser(TLRPC.User user) {
        return user == null ? null : new PeerInfo(user.id, user.g);
    }

    /** Where a data centre stands; "Unknown" for any other id, -1 included. */
    public static String dcName(int dcId) {
        // Ids 1 and 3 share a label, as do 2 and 4.
        switch (dcId) {
            case 1:
            case 3:
                return "Miami FL, USA";
            case 2:
            case 4:
                return "Amsterdam, NL";
            case 5:
                return "Singapore, SG";
            default:
                return "Unknown";
        }
    }
}
