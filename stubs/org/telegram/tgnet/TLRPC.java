// Stand-in for the host's TLRPC: the protocol's object, request and answer types with the fields the code reads and writes.
// Where the code names a type or field both by its full and its shrunk name, the full name holds it; a shrunk type
// that the code also builds and tests with instanceof (media, message kinds) is the base its full name extends.
// Fields known only by a shrunk name keep it, with what it holds said beside it.
package org.telegram.tgnet;

import java.util.ArrayList;

public class TLRPC {

    // ---- errors

    public static class TL_error extends TLObject {
        public int code;
        public String text;

        public TL_error() {
        }

        public TL_error(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    // ---- users, chats, contacts

    public static class User extends TLObject {
        public long id;
        public String first_name;
        /** Last name. */
        public String c;
        /** Username, without the "@". */
        public String d;
        /** Profile photo (its data centre). */
        public Photo g;
        /** A flag the details screen and the username search show. */
        public boolean p;
        public boolean bot;
    }

    /** A user as the message cell's delegate passes it. */
    public static class k4_2 extends User {
    }

    public static class UserFull extends TLObject {
    }

    public static class Chat extends TLObject {
        public long id;
        public long access_hash;
        public String title;
        /** Username of a public chat or channel, without the "@". */
        public String y;
        /** Chat photo (its data centre). */
        public Photo m;
        /** A broadcast channel. */
        public boolean p;
        /** A supergroup: a channel whose members all write. */
        public boolean megagroup;
        public boolean creator;
        /** The account holds admin rights here. */
        public boolean admin;
        /** The account has left (or was removed from) the chat. */
        public boolean left;
        /** Forwarding and copying messages out of the chat is restricted. */
        public boolean noforwards;
        /** Actions banned for every member, as bits (1 << action), see ChatObject.ACTION_*. */
        public int bannedRights;
    }

    /** A secret chat with one user. */
    public static class EncryptedChat extends TLObject {
        public int id;
        /** The other user's id. */
        public long p;
    }

    /** A secret chat whose key exchange is complete. */
    public static class Rf extends EncryptedChat {
    }

    /** A contact: a user in the account's address book. */
    public static class Em extends TLObject {
        /** The user's id. */
        public long a;
        /** The user has this account in their contacts too. */
        public boolean mutual;

        public Em() {
        }

        public Em(long userId, boolean mutual) {
            this.a = userId;
            this.mutual = mutual;
        }
    }

    // ---- peers and inputs

    public static class Peer extends TLObject {
        public long userId;
        /** The chat's or channel's id. */
        public long c;
    }

    public static class TL_peerUser extends Peer {
        public TL_peerUser() {
        }

        public TL_peerUser(long userId) {
            this.userId = userId;
        }
    }

    public static class InputPeer extends TLObject {
    }

    public static class InputUser extends TLObject {
        /** The user's id. */
        public long a;
    }

    /** The signed-in user as an input. */
    public static class Xf extends InputUser {
    }

    public static class InputChannel extends TLObject {
        public long channel_id;
        public long access_hash;
    }

    public static class TL_inputChannel extends InputChannel {
    }

    public static class InputDocument extends TLObject {
    }

    // ---- dialogs

    public static class Dialog extends TLObject {
        /** Positive for a user, the negated id for a chat or channel. */
        public long id;
        public boolean pinned;
        public int last_message_date;
        public int unread_count;
    }

    // ---- messages

    public static class Message extends TLObject {
        public int id;
        public Peer fromId;
        public int date;
        /** The peer the message was sent to (user, or chat / channel in c). */
        public Peer toId;
        public MessageFwdHeader fwdFrom;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public Object replyTo;
        public Object via;
        public int views;
        public int forwards;
        public String message;
        public MessageMedia media;
        public Object replyMarkup;
        public Object replies;
        public int editDate;
        public String postAuthor;
        public long groupedId;
        public Object reactions;
        public Object restrictionReason;
        public int ttlPeriod;
        public boolean pinned;
        public boolean mentioned;
        public boolean mediaUnread;
        public boolean silent;
        public boolean fromScheduled;
        public boolean legacy;
        public boolean editHide;
        public boolean postKey;
        public boolean noforwards;
        public boolean invertMedia;
        public boolean offline;
        public long effect;
        public Object factCheck;
        public int reportDeliveryTime;
        /** The local path of the message's file, when it was sent from this device. */
        public String f0;
        /** The message this one answers, as the details screen shows it. */
        public Message r0;
        // Fields the editor copies as they are; their meaning is not read anywhere.
        public Object i;
        public Object s;
        public Object z;
        public Object l;
        public Object n;
        public Object o;
        public Object p;
        public Object q;
        public Object t;
        public Object u;
        public Object H;
        public Object d0;
        public Object e0;
        public Object g0;
        public Object h0;
        public Object i0;
        public Object j0;
        public Object k0;
        public Object l0;
        public Object n0;
        public Object o0;
        public Object p0;
    }

    /** A service message (shrunk name). */
    public static class tr extends Message {
    }

    public static class MessageService extends tr {
    }

    /** An empty message (shrunk name). */
    public static class dg extends Message {
    }

    public static class MessageEmpty extends dg {
    }

    /** Where a forwarded message came from. */
    public static class MessageFwdHeader extends TLObject {
        /** The original sender. */
        public Peer d;
        /** The original sender's name, when the sender is hidden. */
        public String e;
        /** The original date. */
        public int f;
    }

    public static class MessageEntity extends TLObject {
        public int offset;
        public int length;
        /** The link of a text link. */
        public String url;
        /** The language of a code block. */
        public String language;
    }

    /** A mention of a user by name. */
    public static class tF extends MessageEntity {
        /** The user's id. */
        public long a;
    }

    /** A mention of a user by name, as typed into the input field. */
    public static class gG extends MessageEntity {
        public InputUser a;
    }

    public static class Reaction extends TLObject {
    }

    // ---- media

    public static class MessageMedia extends TLObject {
        public byte[] bytes;
        public String captionLegacy;
        public Photo photo;
        public Object audio_unused;
        public Object geo;
        public String title;
        public String address;
        public String provider;
        public String venue_id;
        public Document document;
        public Object video_unused;
        public String phone_number;
        public String first_name;
        public String last_name;
        public long user_id;
        public WebPage webpage;
    }

    // The media kinds under their shrunk names; each full name below extends its shrunk one.
    public static class r1_2 extends MessageMedia {
    }

    public static class pe extends MessageMedia {
    }

    public static class uF extends MessageMedia {
    }

    public static class y0_2 extends MessageMedia {
    }

    public static class wr extends MessageMedia {
    }

    public static class k2_2 extends MessageMedia {
    }

    public static class I5_2 extends MessageMedia {
    }

    public static class Cq extends MessageMedia {
    }

    public static class tk extends MessageMedia {
    }

    public static class if_ extends MessageMedia {
    }

    public static class PC extends MessageMedia {
        /** Votes in the poll are public. */
        public boolean public_voters;
    }

    public static class P4_2 extends MessageMedia {
    }

    public static class B6_2 extends MessageMedia {
    }

    public static class lt extends MessageMedia {
    }

    /** Two media kinds the share sheet passes on with their captions; known only by these names. */
    public static class qs extends MessageMedia {
    }

    public static class kA extends MessageMedia {
    }

    public static class MessageMediaPhoto extends r1_2 {
    }

    public static class MessageMediaGeo extends pe {
    }

    public static class MessageMediaContact extends uF {
    }

    public static class MessageMediaUnsupported extends y0_2 {
    }

    public static class MessageMediaWebPage extends wr {
    }

    public static class MessageMediaVenue extends k2_2 {
    }

    public static class MessageMediaGame extends I5_2 {
    }

    public static class MessageMediaInvoice extends Cq {
    }

    public static class MessageMediaDocument extends tk {
    }

    public static class MessageMediaGeoLive extends if_ {
    }

    public static class MessageMediaPoll extends PC {
    }

    public static class MessageMediaDice extends P4_2 {
    }

    public static class MessageMediaEmpty extends B6_2 {
    }

    public static class MessageMediaStory extends lt {
    }

    public static class Document extends TLObject {
        public String file_name;
        public String mime_type;
        public long size;
        public int dc_id;
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();
    }

    public static class DocumentAttribute extends TLObject {
        /** A sticker's emoji. */
        public String a;
        /** A duration in seconds. */
        public double c;
        /** A file name. */
        public String i;
    }

    /** The file name. */
    public static class Dh extends DocumentAttribute {
    }

    /** An audio file's duration. */
    public static class ee extends DocumentAttribute {
    }

    /** A video's duration. */
    public static class Jn extends DocumentAttribute {
    }

    /** A sticker. */
    public static class ik extends DocumentAttribute {
    }

    public static class PhotoSize extends TLObject {
    }

    public static class FileLocation extends TLObject {
    }

    public static class WebPage extends TLObject {
    }

    // ---- requests and their answers

    /** Resolve a username. Answered with an H2_2. */
    public static class O1_2 extends TLObject {
        /** The username, without the "@". */
        public String b;
    }

    /** The peers a username resolved to. */
    public static class H2_2 extends TLObject {
        public ArrayList<Chat> b = new ArrayList<>();
        public ArrayList<User> c = new ArrayList<>();
    }

    /** Leave a channel. Answered with Updates. */
    public static class dq extends TLObject {
        public InputChannel a;
    }

    /** Remove a member from a basic group (Xf: the account itself leaves). Answered with Updates. */
    public static class R4_2 extends TLObject {
        /** The chat's id. */
        public long c;
        public InputUser d;
    }

    /** Export the link of a channel message. Answered with a Bw. */
    public static class fc extends TLObject {
        public InputChannel d;
        /** The message's id. */
        public int e;
    }

    /** An exported message link. */
    public static class Bw extends TLObject {
        public String a;
    }

    /** Send a message with a text and optionally a media. Answered with Updates. */
    public static class TL_messages_sendMessage extends TLObject {
        public long peer;
        public String message;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public MessageMedia media;
        public boolean silent;
    }

    /** Forward messages of one dialog to another, keeping where they came from. Answered with Updates. */
    public static class TL_messages_forwardMessages extends TLObject {
        public long from_peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public long to_peer;
        public boolean silent;
    }

    /** What the server changed: the messages it made, the chats it touched. */
    public static class Updates extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
    }
}
