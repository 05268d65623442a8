/*
 * Shows a scrolling list of details about one message: its chat, its sender, the message fields,
 * the forward origin, the r0 message and any attached media. The constructor resolves the chat and
 * users through the messages controller. onFragmentCreate then calls updateRows, which gives each
 * visible row a consecutive position and sets every hidden row to -1. DetailsAdapter compares each
 * position against those fields to choose a view type and the text to bind. Tapping a value cell
 * opens a Copy dialog and long-pressing copies at once, and both are blocked when the chat has
 * no-forwards set. The static helpers turn message entities into standard Android spans for the
 * text rows.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.n0_2;
import org.telegram.ui.Cells.y1_2;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.CL;
import org.telegram.ui.Components.IN;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.aJ;
import org.telegram.ui.Components.bh;
import org.telegram.ui.Components.uI;

/**
 * Registers as a notification delegate so that emojiLoaded can redraw rows after preloaded emoji
 * arrive.
 */
public class MessageDetailsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * This is the single source for every row, and it is fixed for the fragment's lifetime.
     */
    private final MessageObject message;

    /**
     * Stays null when the message has a zero chat id, and updateRows then builds no chat section.
     */
    private TLRPC.Chat chat;
    private PeerUtils.PeerInfo chatPeer;

    /**
     * Set only when fromId is a TL_peerUser. Any other fromId leaves it and senderPeer null, so no
     * sender section is built.
     */
    private TLRPC.User senderUser;
    private PeerUtils.PeerInfo senderPeer;

    /**
     * Holds either a user looked up by id or a name-only object built in the constructor.
     * forwardPeer is set only for the looked-up case.
     */
    private TLRPC.User forwardUser;
    private PeerUtils.PeerInfo forwardPeer;

    /**
     * Resolved from r0.fromId and used only by the r0 section.
     */
    private TLRPC.User viaUser;
    private PeerUtils.PeerInfo viaPeer;

    public MessageDetailsFragment(final MessageObject message) {
        super();
        this.message = message;

        // A chat id of zero skips the lookup, so chat and chatPeer keep their null defaults.
        if (message.getChatId() != 0) {
            chat = getMessagesController().getChat(message.getChatId());
            chatPeer = PeerUtils.fromChat(chat);
        }

        if (message.messageOwner.fromId instanceof TLRPC.TL_peerUser) {
            senderUser = getMessagesController().getUser(message.messageOwner.fromId.userId);
            senderPeer = PeerUtils.fromUser(senderUser);
        }

        // The looked-up branch is tried first, so the name-only fallback is used only when
        // fwdFrom.d is not a TL_peerUser.
        if (message.messageOwner.fwdFrom != null && message.messageOwner.fwdFrom.d instanceof TLRPC.TL_peerUser) {
            forwardUser = getMessagesController().getUser(message.messageOwner.fwdFrom.d.userId);
            forwardPeer = PeerUtils.fromUser(forwardUser);
        } else if (message.messageOwner.fwdFrom != null && !TextUtils.isEmpty(message.messageOwner.fwdFrom.e)) {
            // Sender is hidden: only the name from the forward header is known
            forwardUser = new TLRPC.User() {
            };

            // Only first_name is filled in here, and forwardPeer is left null for this object.
            forwardUser.first_name = message.messageOwner.fwdFrom.e;
        }

        // r0 is read only when present, and its fromId must be a TL_peerUser for viaUser to be
        // resolved.
        if (message.messageOwner.r0 != null && message.messageOwner.r0.fromId instanceof TLRPC.TL_peerUser) {
            viaUser = getMessagesController().getUser(message.messageOwner.r0.fromId.userId);
            viaPeer = PeerUtils.fromUser(viaUser);
        }
    }

    /**
     * Serves as the running position counter while updateRows works, and afterwards as the item
     * count the adapter returns.
     */
    private int rowCount;

    /**
     * Each row field below holds the position of its row, or -1 when updateRows decides the row is
     * hidden. Positions follow the order in which updateRows hands them out, not the order of
     * declaration.
     */
    private int headerRow;
    private int headerDividerRow;

    private int chatHeaderRow;
    private int chatTitleRow;
    private int chatUsernameRow;
    private int chatDcRow;
    private int chatIdRow;
    private int chatDividerRow;

    private int senderHeaderRow;
    private int senderNameRow;
    private int senderUsernameRow;
    private int senderDcRow;
    private int senderIdRow;
    private int senderDividerRow;

    private int messageHeaderRow;
    private int messageIdRow;
    private int messageTextRow;
    private int messageTextLengthRow;
    private int viewsRow;
    private int editDateRow;
    private int dateRow;
    private int messageDividerRow;

    private int forwardHeaderRow;
    private int forwardDateRow;
    private int forwardDividerRow;
    private int forwardFromHeaderRow;
    private int forwardFromNameRow;
    private int forwardFromUsernameRow;
    private int forwardFromDcRow;
    private int forwardFromIdRow;

    private int viaHeaderRow;
    private int viaMessageIdRow;
    private int viaTextRow;
    private int viaTextLengthRow;
    private int viaDateRow;
    private int viaDividerRow;
    private int viaFromHeaderRow;
    private int viaFromNameRow;
    private int viaFromUsernameRow;
    private int viaFromDcRow;
    private int viaFromIdRow;

    private int mediaDividerRow;
    private int mediaHeaderRow;
    private int fileNameRow;
    private int mimeTypeRow;
    private int durationRow;
    private int stickerEmojiRow;
    private int mediaDcRow;
    private int filePathRow;
    private int fileSizeRow;

    /**
     * Recomputes every row position from the current fields. For example, take a chat message from
     * a user, where the chat has no y or m, the user has a first name but no d or g, the text is
     * short, there is no forward, r0 or media, and views and editDate are zero. That gives header
     * 0, divider 1, chat rows 2 to 5, sender rows 6 to 9, message header 10, id 11, text 12,
     * length 13 and date 14, so rowCount is 15.
     */
    private void updateRows() {
        // Every row field is reset to -1 first because getItemViewType compares a position against
        // all of them. A stale index left over from an earlier run would send a row to the wrong
        // cell type.
        rowCount = 0;
        senderHeaderRow = -1;
        senderNameRow = -1;
        senderIdRow = -1;
        senderUsernameRow = -1;
        senderDcRow = -1;
        senderDividerRow = -1;
        messageHeaderRow = -1;
        messageIdRow = -1;
        messageTextRow = -1;
        messageTextLengthRow = -1;
        viewsRow = -1;
        editDateRow = -1;
        dateRow = -1;
        messageDividerRow = -1;
        forwardHeaderRow = -1;
        forwardDateRow = -1;
        forwardDividerRow = -1;
        forwardFromHeaderRow = -1;
        forwardFromNameRow = -1;
        forwardFromUsernameRow = -1;
        forwardFromDcRow = -1;
        forwardFromIdRow = -1;
        viaHeaderRow = -1;
        viaMessageIdRow = -1;
        viaTextRow = -1;
        viaTextLengthRow = -1;
        viaDateRow = -1;
        viaDividerRow = -1;
        viaFromHeaderRow = -1;
        viaFromNameRow = -1;
        viaFromUsernameRow = -1;
        viaFromDcRow = -1;
        viaFromIdRow = -1;
        chatHeaderRow = -1;
        chatDcRow = -1;
        chatTitleRow = -1;
        chatIdRow = -1;
        chatUsernameRow = -1;
        chatDividerRow = -1;
        mediaHeaderRow = -1;
        fileNameRow = -1;
        mimeTypeRow = -1;
        filePathRow = -1;
        fileSizeRow = -1;
        durationRow = -1;
        mediaDcRow = -1;
        stickerEmojiRow = -1;
        mediaDividerRow = -1;

        // The preview header and its divider are never hidden, so they always take positions 0 and
        // 1.
        headerRow = rowCount++;
        headerDividerRow = rowCount++;

        // The chat section is shown unless the chat is the sender itself
        if ((chat != null && senderUser != null && chat.id != senderUser.id) || (chat != null && senderUser == null)) {
            chatHeaderRow = rowCount++;
            chatTitleRow = rowCount++;
            // A non-null chat.y adds a username row, which the adapter binds with an "@" prefix.
            if (chat.y != null) {
                chatUsernameRow = rowCount++;
            }

            // A non-null chat.m adds a DC row, whose value comes from chatPeer.dc.
            if (chat.m != null) {
                chatDcRow = rowCount++;
            }

            // The ID row and divider are always part of a shown chat section.
            chatIdRow = rowCount++;
            chatDividerRow = rowCount++;
        }

        if (senderUser != null) {
            senderHeaderRow = rowCount++;

            // first_name gets only a null test, so an empty first name still gets a row, while d
            // below needs to be non-empty.
            if (senderUser.first_name != null) {
                senderNameRow = rowCount++;
            }

            if (!TextUtils.isEmpty(senderUser.d)) {
                senderUsernameRow = rowCount++;
            }

            if (senderUser.g != null) {
                senderDcRow = rowCount++;
            }

            senderIdRow = rowCount++;
            senderDividerRow = rowCount++;
        }

        // The message section is always present, and its header and ID rows come straight after
        // any sender section.
        messageHeaderRow = rowCount++;
        messageIdRow = rowCount++;

        // Message text is placed here only when messageOwner.fwdFrom is null. Otherwise the forward
        // block below places it, so at most one of the two assignments runs.
        if (message.messageOwner.fwdFrom == null && !TextUtils.isEmpty(message.messageOwner.message)) {
            messageTextRow = rowCount++;
            messageTextLengthRow = rowCount++;
        }

        // Views are listed only when positive, and the edit date only when non-zero.
        if (message.messageOwner.views > 0) {
            viewsRow = rowCount++;
        }

        if (message.messageOwner.editDate != 0) {
            editDateRow = rowCount++;
        }

        // The date row is always added, even when the date holds the special value that the
        // adapter shows as a fixed string.
        dateRow = rowCount++;

        // The forward section begins with a divider, and this is the first assignment of
        // messageDividerRow.
        if (message.messageOwner.fwdFrom != null) {
            messageDividerRow = rowCount++;
            forwardHeaderRow = rowCount++;

            // A forwarded message shows its text inside the forward section
            if (!TextUtils.isEmpty(message.messageOwner.message)) {
                messageTextRow = rowCount++;
                messageTextLengthRow = rowCount++;
            }

            // The forward date row is always part of the forward section, whether or not a
            // forwarding user is known.
            forwardDateRow = rowCount++;

            // A forwardUser of either kind opens the "forwarded from" subsection.
            if (forwardUser != null) {
                forwardDividerRow = rowCount++;
                forwardFromHeaderRow = rowCount++;

                if (forwardUser.first_name != null) {
                    forwardFromNameRow = rowCount++;
                }

                // forwardPeer is only set when the sender was looked up as a user, so the
                // username, DC and ID rows are gated on forwardUser.id being non-zero. The
                // name-only object from the constructor gets at most a name row.
                if (forwardUser.id != 0) {
                    if (!TextUtils.isEmpty(forwardUser.d)) {
                        forwardFromUsernameRow = rowCount++;
                    }
                    if (forwardUser.g != null) {
                        forwardFromDcRow = rowCount++;
                    }
                    forwardFromIdRow = rowCount++;
                }
            }
        }

        // When both messageOwner.fwdFrom and r0 are present, messageDividerRow is assigned twice
        // and keeps the later position.
        if (message.messageOwner.r0 != null) {
            // The r0 section gets its own divider, message ID and date rows whenever r0 is
            // present.
            messageDividerRow = rowCount++;
            viaHeaderRow = rowCount++;
            viaMessageIdRow = rowCount++;

            // The text and length rows are added as a pair, so the length row never appears
            // without the text row.
            if (!TextUtils.isEmpty(message.messageOwner.r0.message)) {
                viaTextRow = rowCount++;
                viaTextLengthRow = rowCount++;
            }

            viaDateRow = rowCount++;
            viaDividerRow = rowCount++;

            // Unlike the forward subsection there is no id gate here, because viaUser is only ever
            // set from a lookup.
            if (viaUser != null) {
                viaFromHeaderRow = rowCount++;

                if (viaUser.first_name != null) {
                    viaFromNameRow = rowCount++;
                }

                if (!TextUtils.isEmpty(viaUser.d)) {
                    viaFromUsernameRow = rowCount++;
                }

                if (viaUser.g != null) {
                    viaFromDcRow = rowCount++;
                }

                viaFromIdRow = rowCount++;
            }
        }

        // A media section is built only for a non-null media that is not a TLRPC.B6_2.
        if (message.messageOwner.media != null && (!(message.messageOwner.media instanceof TLRPC.B6_2))) {
            // The divider and header are taken first, and they can be handed back further down.
            mediaDividerRow = rowCount++;
            mediaHeaderRow = rowCount++;

            if (message.messageOwner.media.document != null) {
                // When file_name is empty, the name comes from the i field of a TLRPC.Dh
                // attribute. If several attributes match, the loop keeps the last one.
                if (TextUtils.isEmpty(message.messageOwner.media.document.file_name)) {
                    for (int a = 0; a < message.messageOwner.media.document.attributes.size(); a++) {
                        if (message.messageOwner.media.document.attributes.get(a) instanceof TLRPC.Dh) {
                            fileName = message.messageOwner.media.document.attributes.get(a).i;
                        }
                    }
                } else {
                    fileName = message.messageOwner.media.document.file_name;
                }
                if (!TextUtils.isEmpty(fileName)) {
                    fileNameRow = rowCount++;
                }
                // A MIME type row is added for every document, whether or not a name was found.
                mimeTypeRow = rowCount++;
                // For TLRPC.tk media, an ee or Jn attribute gives a duration from its c value cast
                // to int. An ik attribute gives the sticker emoji, which is preloaded so that
                // emojiLoaded can redraw it.
                if (message.messageOwner.media instanceof TLRPC.tk) {
                    for (int a = 0; a < message.messageOwner.media.document.attributes.size(); a++) {
                        final TLRPC.DocumentAttribute attribute = message.messageOwner.media.document.attributes.get(a);
                        if (attribute instanceof TLRPC.ee || attribute instanceof TLRPC.Jn) {
                            durationText = AndroidUtilities.formatShortDuration((int) attribute.c);
                            durationRow = rowCount++;
                        } else if (attribute instanceof TLRPC.ik) {
                            Emoji.preloadEmoji(attribute.a);
                            stickerEmoji = attribute.a;
                            stickerEmojiRow = rowCount++;
                        }
                    }
                }
            }
            // The file path is resolved in three steps, and each step runs only if the previous
            // one left the path empty. The steps are f0 if that file exists, then getPathToMessage
            // if that file exists, then getPathToAttach if that path is a regular file.
            filePath = message.messageOwner.f0;
            if (!TextUtils.isEmpty(filePath) && !new File(filePath).exists()) {
                filePath = null;
            }
            if (TextUtils.isEmpty(filePath)) {
                filePath = FileLoader.getInstance(currentAccount).getPathToMessage(message.messageOwner).toString();
                if (!new File(filePath).exists()) {
                    filePath = null;
                }
            }
            if (TextUtils.isEmpty(filePath)) {
                filePath = FileLoader.getInstance(currentAccount).getPathToAttach(message.getDocument(), true).toString();
                if (!new File(filePath).isFile()) {
                    filePath = null;
                }
            }
            // The DC and path rows appear only when a local file was found, and they come after
            // the document rows.
            if (filePath != null) {
                mediaDcRow = rowCount++;
                filePathRow = rowCount++;
            } else if (fileNameRow == -1 && mimeTypeRow == -1) {
                // Neither a local file nor a document row: drop the section's divider and header
                mediaDividerRow = -1;
                mediaHeaderRow = -1;
                // mimeTypeRow is set for every document, so this branch runs only for media
                // without a document. In that case the divider and header are the last two
                // positions handed out, and subtracting 2 gives them back.
                rowCount -= 2;
            }
            // The size row needs either a reported size or a local file. The adapter falls back to
            // the file's length when getSize returns 0.
            if (message.getSize() != 0 || !TextUtils.isEmpty(filePath)) {
                fileSizeRow = rowCount++;
            }
        }
    }

    /**
     * Copies the text into a builder, adds the style runs and animated emoji spans for the
     * entities, and then converts those spans over the whole text. Passing -1 for start and end
     * skips the removal step in applyEntitySpans, and an empty text returns unchanged because the
     * range is empty.
     */
    public static Spanned buildText(String messageText, ArrayList<TLRPC.MessageEntity> messageEntities, boolean linkAllUrls) {
        final SpannableStringBuilder s = new SpannableStringBuilder(messageText);
        MediaDataController.addTextStyleRuns(messageEntities, s, s, -1);
        MediaDataController.addAnimatedEmojiSpans(messageEntities, s, null);
        applyEntitySpans(-1, -1, s, 0, messageText.length(), linkAllUrls);
        return s;
    }

    /**
     * Builds a new SpannableString from s and replaces each URLSpan with an aJ that has the same
     * URL and range. The new span is set with flags 0, and its onClick only defers to aJ.
     */
    public static CharSequence makeClickable(final CharSequence s) {
        final SpannableString spannable = new SpannableString(s);
        final URLSpan[] spans = spannable.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            final int start = spannable.getSpanStart(span);
            final int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            span = new aJ(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                }
            };
            spannable.setSpan(span, start, end, 0);
        }
        return spannable;
    }

    /**
     * Optionally strips every CharacterStyle in [start, end], then rewrites each CharacterStyle
     * found in [otherStart, otherEnd]. uI, IN and CL spans are first turned into a bh, and the
     * flag bits of the bh are then mapped to standard spans: 1 bold, 2 italic, 4 monospace, 0x10
     * underline, 8 strikethrough, 0x100 colour, 0x80 URL and 0x40 user link.
     */
    public static void applyEntitySpans(int start, int end, Editable text, int otherStart, int otherEnd, boolean linkAllUrls) {
        // An empty or inverted target range returns before anything is removed or added.
        if (otherEnd - otherStart <= 0) return;
        // The removal pass runs only when both bounds are non-negative, which is how buildText
        // opts out of it with -1.
        if (start >= 0 && end >= 0) {
            CharacterStyle[] spans = text.getSpans(start, end, CharacterStyle.class);
            for (CharacterStyle span : spans) {
                text.removeSpan(span);
            }
        }

        CharacterStyle[] spans = text.getSpans(otherStart, otherEnd, CharacterStyle.class);
        for (CharacterStyle oldSpan : spans) {
            int spanStart = text.getSpanStart(oldSpan);
            int spanEnd = text.getSpanEnd(oldSpan);
            CharacterStyle span;

            // uI becomes a bh with only bit 4 set, so it is rendered through the monospace path
            // below.
            if (oldSpan instanceof uI) {
                final bh.a_2 textStyleBuilder = new bh.a_2();
                textStyleBuilder.a |= 4;
                span = new bh(textStyleBuilder);
            } else {
                span = oldSpan;
            }

            // IN carries a user id in its URL, which is parsed with Long.parseLong into a tF and
            // flagged with 0x40. A URL that is not a decimal number makes parseLong throw.
            if (span instanceof IN) {
                final bh.a_2 textStyleBuilder = new bh.a_2();
                textStyleBuilder.a |= 0x40;
                final TLRPC.tF userRef = new TLRPC.tF();
                userRef.a = Long.parseLong(((IN) span).getURL());
                textStyleBuilder.d = userRef;
                span = new bh(textStyleBuilder);
            }

            // CL is turned into a bh that copies both the flag word and the entity from its a().
            if (span instanceof CL) {
                final bh.a_2 textStyleBuilder = new bh.a_2();
                textStyleBuilder.a = ((CL) span).a().a;
                textStyleBuilder.d = ((CL) span).a().d;
                span = new bh(textStyleBuilder);
            }

            // The bold and italic bits are tested together so that exactly one StyleSpan is added.
            // For example, flags 3 give a single BOLD_ITALIC span, not two separate spans.
            if (span instanceof bh) {
                final bh ts = (bh) span;
                final boolean bold = (ts.a() & 1) > 0;
                final boolean italic = (ts.a() & 2) > 0;
                if (bold && !italic)
                    text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!bold && italic)
                    text.setSpan(new StyleSpan(Typeface.ITALIC), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bold && italic)
                    text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // When the entity has a language, a LocaleSpan is placed over the entity's own
                // offset and length rather than the span range. The monospace typeface always
                // covers the span range.
                if ((ts.a() & 4) > 0) {
                    final bh.a_2 run = ts.c();
                    final TLRPC.MessageEntity entity = run.d;
                    if (entity != null && !TextUtils.isEmpty(entity.language)) {
                        text.setSpan(new LocaleSpan(Locale.forLanguageTag(run.d.language + "-og")), run.d.offset, run.d.offset + run.d.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    text.setSpan(new TypefaceSpan("monospace"), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if ((ts.a() & 0x10) > 0)
                    text.setSpan(new UnderlineSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if ((ts.a() & 8) > 0)
                    text.setSpan(new StrikethroughSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour is read from the theme at the time this runs, so a later theme change
                // does not recolour existing text.
                if ((ts.a() & 0x100) > 0) {
                    text.setSpan(new ForegroundColorSpan(Theme.z2(Theme.Od)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if ((ts.a() & 0x80) > 0) {
                    String url = ts.c().d.url;
                    String urlText = text.subSequence(spanStart, spanEnd).toString();
                    if (url != null && urlText.endsWith("/") && !url.endsWith("/")) {
                        urlText = urlText.substring(0, urlText.length() - 1);
                    }
                    if (url != null && (linkAllUrls || (!url.equals(urlText) && !url.equals(String.format("http://%s", urlText)) && !url.equals(String.format("https://%s", urlText))))) {
                        text.setSpan(new URLSpan(url), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The user id comes from the inner a.a of a gG, or otherwise from the a field of a
                // tF, and it is turned into a user link.
                if ((ts.a() & 0x40) > 0) {
                    final TLRPC.MessageEntity maybeUser = ts.c().d;
                    final long userId;
                    userId = maybeUser instanceof TLRPC.gG ? ((TLRPC.gG) maybeUser).a.a : ((TLRPC.tF) maybeUser).a;
                    text.setSpan(new URLSpan("tg://user?id=" + userId), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (span instanceof URLSpan) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * These fields are filled in by updateRows and read only when the adapter binds the media
     * rows.
     */
    private String fileName;
    private String filePath;
    private String durationText;
    private String stickerEmoji;

    /**
     * A cell that reports a rotating GIF takes its animation action instead of copying. In a
     * no-forwards chat the tap does nothing, and otherwise a one-item Copy dialog is shown.
     */
    private void handleItemClick(final View view, final int position) {
        if (view instanceof TitleValueCell) {

            if (((TitleValueCell) view).isRotatingGif()) {
                ((TitleValueCell) view).fillAnimationScope();
                return;
            }
            if (getMessagesController().isChatNoForwards(chat)) {
                return;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            final CharSequence[] items = new CharSequence[]{LocaleController.getString(R.string.Copy)};
            final TitleValueCell titleValueCell = (TitleValueCell) view;
            builder.o(items, new int[]{R.drawable.msg_copy}, (d, w) -> copyText(titleValueCell, d, w));
            showDialog(builder.p());
        }
    }

    /**
     * Copy is the only item in the list, so which is 0 when it is picked. The text is copied and a
     * bulletin confirms it.
     */
    private void copyText(TitleValueCell titleValueCell, DialogInterface dialog, int which) {
        if (which == 0) {
            AndroidUtilities.addToClipboard(titleValueCell.getText());
            BulletinFactory.b1(this).M(LocaleController.getString(R.string.TextCopied)).f0();
        }
    }

    /**
     * Returns true for every TitleValueCell so the long press is consumed even when copying is
     * refused. In a no-forwards chat a bulletin explains the restriction, and chat.p picks the
     * channel wording or the group wording.
     */
    private boolean handleItemLongClick(final View view, final int position) {
        if (view instanceof TitleValueCell) {
            if (getMessagesController().isChatNoForwards(chat)) {
                if (chat != null && chat.p) {
                    BulletinFactory.b1(this).F0(R.raw.ic_ban, LocaleController.getString(R.string.ForwardsRestrictedInfoChannel)).f0();
                } else {
                    BulletinFactory.b1(this).F0(R.raw.ic_ban, LocaleController.getString(R.string.ForwardsRestrictedInfoGroup)).f0();
                }
            } else {
                AndroidUtilities.addToClipboard(((TitleValueCell) view).getText());
                BulletinFactory.b1(this).M(LocaleController.getString(R.string.TextCopied)).f0();
            }
            return true;
        }
        return false;
    }

    private DetailsAdapter adapter;
    private RecyclerListView recyclerView;

    @Override
    public View createView(Context context) {
        // The back button reports id -1, which the menu listener below uses to close the fragment.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(R.string.ReportHint));
        actionBar.setAllowOverlayTitle(false);
        // On tablets the action bar does not take space for the status bar.
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1)
                    finishFragment();
            }
        });

        // The adapter reads the row fields that updateRows filled during onFragmentCreate, so it
        // has to be created after that step.
        adapter = new DetailsAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.z2(Theme.V6));
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        recyclerView = new RecyclerListView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        frameLayout.addView(recyclerView, LayoutHelper.f(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // Both listeners receive only enabled positions, which are the type-3 rows according to
        // DetailsAdapter.isEnabled.
        recyclerView.setOnItemClickListener((view, position) -> handleItemClick(view, position));
        recyclerView.setOnItemLongClickListener((view, position) -> handleItemLongClick(view, position));

        return fragmentView;
    }

    /**
     * invalidateViews redraws the visible rows so that emoji which finished loading, such as the
     * preloaded sticker emoji, appear without a rebind.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.emojiLoaded) {
            if (recyclerView != null) {
                recyclerView.invalidateViews();
            }
        }
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // The observer is added here and removed in onFragmentDestroy, so registrations stay
        // paired.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.emojiLoaded);
        // Rows are computed once here. onResume rebinds cells but does not call updateRows again.
        updateRows();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.emojiLoaded);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until createView has run, hence the check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps row positions to four view types: 1 for a divider, 2 for a section header, 3 for a
     * title and value pair, and 4 for the message preview.
     */
    private class DetailsAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        public DetailsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Hidden rows hold -1 and positions are never negative, so hidden rows never match.
            // Dividers are checked first, and any position that matches nothing falls back to a
            // divider.
            if (position == senderDividerRow || position == messageDividerRow || position == forwardDividerRow ||
                    position == viaDividerRow || position == chatDividerRow || position == mediaDividerRow || position == headerDividerRow
            ) {
                return 1;
            } else if (
                    position == senderHeaderRow || position == messageHeaderRow || position == forwardHeaderRow || position == forwardFromHeaderRow
                            || position == viaHeaderRow || position == viaFromHeaderRow || position == chatHeaderRow || position == mediaHeaderRow) {
                return 2;
            } else if (
                    position == senderIdRow || position == senderNameRow || position == senderUsernameRow || position == messageIdRow || position == messageTextRow
                            || position == dateRow || position == forwardDateRow || position == forwardFromIdRow || position == forwardFromUsernameRow
                            || position == forwardFromNameRow || position == viaTextRow || position == viaDateRow || position == viaMessageIdRow
                            || position == viaFromNameRow || position == viaFromUsernameRow || position == viaFromIdRow || position == chatTitleRow
                            || position == chatIdRow || position == chatUsernameRow || position == fileNameRow || position == filePathRow
                            || position == fileSizeRow || position == mediaDcRow || position == viewsRow || position == editDateRow
                            || position == durationRow || position == stickerEmojiRow || position == mimeTypeRow || position == chatDcRow
                            || position == viaFromDcRow || position == forwardFromDcRow || position == senderDcRow || position == messageTextLengthRow
                            || position == viaTextLengthRow
            ) {
                return 3;
            } else if (position == headerRow) {
                return 4;
            }
            return 1;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only title and value rows accept clicks, so dividers, headers and the preview never
            // reach the click handlers.
            return holder.getItemViewType() == 3;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 1:
                    // Dividers are drawn with a themed grey divider drawable.
                    holder.itemView.setBackground(Theme.N1(context, R.drawable.greydivider, Theme.W6));
                    break;
                case 4:
                    ((MessageContainerView) holder.itemView).setMessages(message);
                    break;
                case 2:
                    y1_2 textCell = (y1_2) holder.itemView;
                    if (position == senderHeaderRow) {
                        // senderUser.p picks between two header strings, and chat.p likewise picks
                        // the channel or group label for the chat header.
                        textCell.setText(LocaleController.getString(senderUser.p ? R.string.DeeaDifference : R.string.BaaLengthEntities));
                    } else if (position == messageHeaderRow) {
                        textCell.setText(LocaleController.getString(R.string.Message));
                    } else if (position == forwardHeaderRow) {
                        textCell.setText(LocaleController.getString(R.string.FactIncludeHasn));
                    } else if (position == forwardFromHeaderRow) {
                        textCell.setText(LocaleController.getString(R.string.ForwardedFrom));
                    } else if (position == viaHeaderRow) {
                        textCell.setText(LocaleController.getString(R.string.RightsGplNumber));
                    } else if (position == viaFromHeaderRow) {
                        textCell.setText(LocaleController.getString(R.string.RestrictionsDialogsState));
                    } else if (position == chatHeaderRow) {
                        textCell.setText(LocaleController.getString(chat != null && chat.p ? R.string.AccDescrChannel : R.string.AccDescrGroup));
                    } else if (position == mediaHeaderRow) {
                        textCell.setText(LocaleController.getString(R.string.ChatDocument));
                    }
                    break;
                case 3:
                    TitleValueCell cell = (TitleValueCell) holder.itemView;
                    if (position == senderIdRow) {
                        cell.setTitleAndValueText(String.valueOf(senderPeer.id), "ID", false);
                    } else if (position == senderNameRow) {
                        final String firstName = senderUser.first_name;
                        cell.setTitleAndValue(senderUser.c != null ? firstName + " " + senderUser.c : firstName, LocaleController.getString(R.string.XceaaFolder), true);
                    } else if (position == senderUsernameRow) {
                        cell.setTitleAndValueText("@" + senderUser.d, LocaleController.getString(R.string.Username), true);
                    } else if (position == messageIdRow) {
                        cell.setTitleAndValueText(String.valueOf(message.getId()), "ID", true);
                    } else if (position == messageTextRow) {
                        // The text is built with linkAllUrls set to true and then made clickable,
                        // so every URL entity becomes an aJ link. The entities are also passed on
                        // for animated emoji.
                        cell.setAnimatedTitleAndValue(makeClickable(buildText(message.messageOwner.message.toString(), message.messageOwner.entities, true)), message.messageOwner.entities, LocaleController.getString(R.string.MultipleGift), true);
                    } else if (position == messageTextLengthRow) {
                        cell.setTitleAndValueText(String.valueOf(message.messageOwner.message.length()), LocaleController.getString(R.string.SetupCounterUp), true);
                    } else if (position == dateRow) {
                        // The date is in seconds and is widened to long before multiplying by
                        // 1000. For example, 1,700,000,000 times 1000 would overflow an int. A
                        // date equal to 0x7ffffffe shows a fixed string instead, and the scheduled
                        // flag picks the label.
                        final long mdate = (long) message.messageOwner.date * 1000L;
                        String value = LocaleController.getString((message.scheduled ? R.string.TabsGame : R.string.OverallFound));
                        cell.setTitleAndValueText(message.messageOwner.date == 0x7ffffffe ? LocaleController.getString(R.string.JpegDebug) : LocaleController.formatString(R.string.formatDateAtTime, LocaleController.getInstance().getFormatterYear().format(new Date(mdate)), LocaleController.getInstance().catchXdpiPair.format(new Date(mdate))), value, false);
                    } else if (position == forwardDateRow) {
                        final long mdate = (long) message.messageOwner.fwdFrom.f * 1000L;
                        // The label depends on the outer message's scheduled flag, not on anything
                        // in fwdFrom.
                        final String value = LocaleController.getString((message.scheduled ? R.string.TabsGame : R.string.OverallFound));
                        cell.setTitleAndValueText(message.messageOwner.fwdFrom.f == 0x7ffffffe ? LocaleController.getString(R.string.JpegDebug) : LocaleController.formatString(R.string.formatDateAtTime, LocaleController.getInstance().getFormatterYear().format(new Date(mdate)), LocaleController.getInstance().catchXdpiPair.format(new Date(mdate))), value, false);
                    } else if (position == forwardFromNameRow) {
                        final String firstName = forwardUser.first_name;
                        // For this row the third argument depends on forwardUser.id being
                        // non-zero, so the name-only forward user is bound differently from a
                        // looked-up one.
                        cell.setTitleAndValue(forwardUser.c != null ? firstName + " " + forwardUser.c : firstName, LocaleController.getString(R.string.XceaaFolder), forwardUser.id != 0);
                    } else if (position == forwardFromUsernameRow) {
                        cell.setTitleAndValueText("@" + forwardUser.d, LocaleController.getString(R.string.Username), true);
                    } else if (position == forwardFromIdRow) {
                        cell.setTitleAndValueText(String.valueOf(forwardPeer.id), "ID", false);
                    } else if (position == viaTextRow) {
                        // The r0 text uses the same build and clickable path as the main message
                        // text, with r0's own entities.
                        cell.setAnimatedTitleAndValue(makeClickable(buildText(message.messageOwner.r0.message.toString(), message.messageOwner.r0.entities, true)), message.messageOwner.r0.entities, LocaleController.getString(R.string.MultipleGift), true);
                    } else if (position == viaTextLengthRow) {
                        cell.setTitleAndValueText(String.valueOf(message.messageOwner.r0.message.length()), LocaleController.getString(R.string.SetupCounterUp), true);
                    } else if (position == viaMessageIdRow) {
                        cell.setTitleAndValueText(String.valueOf(message.messageOwner.r0.id), "ID", true);
                    } else if (position == viaDateRow) {
                        // The r0 date follows the same seconds-to-milliseconds and 0x7ffffffe
                        // rules as the main date row.
                        final long mdate = (long) message.messageOwner.r0.date * 1000L;
                        final String value = LocaleController.getString((message.scheduled ? R.string.TabsGame : R.string.OverallFound));
                        cell.setTitleAndValueText(message.messageOwner.r0.date == 0x7ffffffe ? LocaleController.getString(R.string.JpegDebug) : LocaleController.formatString(R.string.formatDateAtTime, LocaleController.getInstance().getFormatterYear().format(new Date(mdate)), LocaleController.getInstance().catchXdpiPair.format(new Date(mdate))), value, false);
                    } else if (position == viaFromIdRow) {
                        cell.setTitleAndValueText(String.valueOf(viaPeer.id), "ID", false);
                    } else if (position == viaFromNameRow) {
                        final String firstName = viaUser.first_name;
                        cell.setTitleAndValue(viaUser.c != null ? firstName + " " + viaUser.c : firstName, LocaleController.getString(R.string.XceaaFolder), true);
                    } else if (position == viaFromUsernameRow) {
                        cell.setTitleAndValueText("@" + viaUser.d, LocaleController.getString(R.string.Username), true);
                    } else if (position == chatTitleRow) {
                        if (chat.p) {
                            cell.setTitleAndValue(chat.title, LocaleController.getString(R.string.EnterChannelName), true);
                        } else {
                            cell.setTitleAndValue(chat.title, LocaleController.getString(R.string.GroupName), true);
                        }
                    } else if (position == chatUsernameRow) {
                        cell.setTitleAndValueText("@" + chat.y, LocaleController.getString(R.string.Username), true);
                    } else if (position == chatIdRow) {
                        cell.setTitleAndValueText(String.valueOf(chatPeer.id), "ID", false);
                    } else if (position == fileNameRow) {
                        cell.setTitleAndValueText(fileName, LocaleController.getString(R.string.BorderedCntBot), true);
                    } else if (position == filePathRow) {
                        cell.setTitleAndValueText(filePath, LocaleController.getString(R.string.OverallMsgsCompleted), true);
                    } else if (position == fileSizeRow) {
                        // getSize is preferred. The File.length fallback is reached only when
                        // getSize is 0, and updateRows adds this row in that case only when
                        // filePath was set.
                        cell.setTitleAndValueText(AndroidUtilities.formatFileSize(message.getSize() != 0 ? message.getSize() : new File(filePath).length()), LocaleController.getString(R.string.BceeLong), true);
                    } else if (position == mediaDcRow) {
                        // The photo's j is used when positive, otherwise the document's dc_id when
                        // positive, otherwise -1. For example, a dcId of 2 shows "<name> - DC2",
                        // while -1 shows only the result of dcName.
                        int dcId = -1;
                        if (message.messageOwner.media.photo != null && message.messageOwner.media.photo.j > 0) {
                            dcId = message.messageOwner.media.photo.j;
                        } else if (message.messageOwner.media.document != null && message.messageOwner.media.document.dc_id > 0) {
                            dcId = message.messageOwner.media.document.dc_id;
                        }
                        final String dc = PeerUtils.dcName(dcId);
                        cell.setTitleAndValueText(dcId != -1 ? String.format(Locale.ENGLISH, "%s - DC%d", dc, dcId) : dc, LocaleController.getString(R.string.RefundInner), true);
                    } else if (position == viewsRow) {
                        cell.setTitleAndValueText(String.valueOf(message.messageOwner.views), LocaleController.getString(R.string.ImportHashtag), true);
                    } else if (position == editDateRow) {
                        final long mdate = (long) message.messageOwner.editDate * 1000L;
                        // The edit date uses the same seconds-to-milliseconds conversion but has
                        // no special-value check.
                        cell.setTitleAndValueText(LocaleController.formatString(R.string.formatDateAtTime, LocaleController.getInstance().getFormatterYear().format(new Date(mdate)), LocaleController.getInstance().catchXdpiPair.format(new Date(mdate))), LocaleController.getString("FabAndStarted", R.string.FabAndStarted), true);
                    } else if (position == durationRow) {
                        cell.setTitleAndValueText(durationText, LocaleController.getString(R.string.UserRestrictionsDuration), true);
                    } else if (position == stickerEmojiRow) {
                        // The sticker emoji is set through setTitleAndValue rather than the text
                        // variant.
                        cell.setTitleAndValue(stickerEmoji, LocaleController.getString(R.string.LimitedThemesAskgame), true);
                    } else if (position == mimeTypeRow) {
                        // document is non-null here because updateRows adds mimeTypeRow only
                        // inside its document branch.
                        cell.setTitleAndValueText(message.messageOwner.media.document.mime_type, LocaleController.getString(R.string.IntermediateUnpinned), true);
                    } else if (position == chatDcRow) {
                        cell.setTitleAndValueText(chatPeer.dc, LocaleController.getString(R.string.RefundInner), true);
                    } else if (position == viaFromDcRow) {
                        cell.setTitleAndValueText(viaPeer.dc, LocaleController.getString(R.string.RefundInner), true);
                    } else if (position == forwardFromDcRow) {
                        cell.setTitleAndValueText(forwardPeer.dc, LocaleController.getString(R.string.RefundInner), true);
                    } else if (position == senderDcRow) {
                        cell.setTitleAndValueText(senderPeer.dc, LocaleController.getString(R.string.RefundInner), true);
                    }
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Headers and value cells get a themed background. Dividers fall through to the
            // default n0_2, whose background is set at bind time.
            View view;
            switch (viewType) {
                case 2:
                    view = new y1_2(context);
                    view.setBackgroundColor(Theme.z2(Theme.Y5));
                    break;
                case 3:
                    view = new TitleValueCell(context);
                    view.setBackgroundColor(Theme.z2(Theme.Y5));
                    break;
                case 4:
                    // The preview cell is given parentLayout in addition to the context.
                    view = new MessageContainerView(context, parentLayout);
                    break;
                default:
                    view = new n0_2(context);
                    break;
            }
            // Every row spans the full width and sizes its height to its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }
    }
}
