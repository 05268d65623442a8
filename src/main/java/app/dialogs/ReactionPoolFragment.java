/*
 * A screen that shows an editable copy of one chat message and lets the user send it. The
 * constructor builds a shallow copy of the incoming message, so edits land on the copy and not on
 * the source object. createView puts that copy in a message cell when hasAttachment is true, and
 * below it a text input seeded with initialText. The send button writes the typed text into the
 * copy and opens a picker dialog. When that dialog completes, the screen shows a toast and closes
 * itself.
 */
package app.dialogs;

import widgets.ToggleCheckBox;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ChatActivityEnterView;

public class ReactionPoolFragment extends BaseFragment {
    public FrameLayout contentLayout;
    protected ChatActivityEnterView inputView;
    private MessageObject message;
    /**
     * Starts as an empty string and is replaced in the constructor. It becomes the input field's
     * first text in createView.
     */
    String initialText = "";

    public static ArrayList<TLRPC.Message> cachedItems = new ArrayList<>();
    public static ArrayList<TLRPC.Message> pendingItems = new ArrayList<>();

    public ReactionPoolFragment(MessageObject m, String txt) {
        super();
        // The shown message wraps a field-by-field copy, so writes such as the send handler
        // setting message change the copy, not m.messageOwner. photoThumbs is reused from m rather
        // than rebuilt.
        message = new MessageObject(currentAccount, copyMessage(m.messageOwner, m), true, false);
        message.photoThumbs = m.photoThumbs;

        // String.valueOf turns a null txt into the four-character text "null", so initialText is
        // never null.
        initialText = String.valueOf(txt);
    }

    /**
     * Wraps the single copied message in a one-item list for the picker. The completion callback
     * shows a short toast and then finishes this fragment. The text argument is not read here,
     * because the send handler has already stored it in message.messageOwner.message.
     */
    private void showSendDialog(final String text) {
        ArrayList<MessageObject> messages = new ArrayList<>();
        messages.add(message);

        showDialog(new MessagePickerDialog(getParentActivity(), messages, false , true , false , new MessagePickerDialog.PickerCallback() {
            @Override
            public void onComplete() {
                Toast.makeText(getParentActivity(), LocaleController.getString("EarlyMd",R.string.EarlyMd), Toast.LENGTH_SHORT).show();
                finishFragment();
            }
        },null));
    }

    /**
     * True only when the copied message has media that is neither B6_2 nor wr. createView calls
     * this several times, and each result decides whether the header, the message cell, the line
     * limit and the length filter are used. The send handler changes only the text and never the
     * media, so every call gives the same answer.
     */
    private boolean hasAttachment()
    {
        if(message.messageOwner!=null && message.messageOwner.media!=null && !(message.messageOwner.media instanceof TLRPC.B6_2) && !(message.messageOwner.media instanceof TLRPC.wr)) {
            return true;
        } else
            return false;
    }

    // Builds a separate copy of the message so edits don't touch the original.
    private TLRPC.Message copyMessage(TLRPC.Message msg, MessageObject m) {
        // A null source gives a null copy, and no fields are read from m.
        if(msg == null) {
            return null;
        }
        // Chooses tr or dg when the source is one of those classes, so the copy keeps that runtime
        // type. Any other source is copied into a plain Message.
        TLRPC.Message n = new TLRPC.Message();
        if (msg instanceof TLRPC.tr) {
            n = new TLRPC.tr();
        } else if (msg instanceof TLRPC.dg) {
            n = new TLRPC.dg();
        }


        // These assignments copy references only, so objects such as fromId, fwdFrom and entities
        // are shared with the source message.
        n.id = msg.id;
        n.fromId = msg.fromId;
        n.toId = msg.toId;
        n.date = msg.date;
        n.i = msg.i;
        n.fwdFrom = msg.fwdFrom;
        n.s = msg.s;
        n.editDate = msg.editDate;
        n.z = msg.z;

        // When the raw text is null, the copy falls back to the rendered messageText. For example,
        // a source with message == null and messageText "Hi" yields n.message "Hi".
        if(msg.message!=null)
            n.message = msg.message;
        else
        {
            if(n.message == null && m.messageText!=null)
                n.message = m.messageText.toString();
        }

        // Media gets its own object through copyMedia, so the media fields can change without
        // touching the source's media instance.
        if(msg.media!=null)
        {
            try
            {
                n.media = copyMedia(msg.media);

            }
            catch (NullPointerException ex)
            {
                // Unsupported media types leave the copy without media.
            }
        }

        n.l = msg.l;
        n.n = msg.n;
        n.o = msg.o;
        n.p = msg.p;
        n.q = msg.q;
        n.entities = msg.entities;
        n.t = msg.t;
        n.u = msg.u;
        n.H = msg.H;

        n.d0 = msg.d0;
        n.e0 = msg.e0;
        n.f0 = msg.f0;
        n.g0 = msg.g0;
        n.h0 = msg.h0;
        n.i0 = msg.i0;
        n.j0 = msg.j0;
        n.k0 = msg.k0;
        n.l0 = msg.l0;
        n.n0 = msg.n0;
        n.o0 = msg.o0;
        n.p0 = msg.p0;
        n.r0 = msg.r0;
        return n;
    }

    /**
     * Each instanceof branch creates a new object of the matching class. If none matches, media
     * stays null, and the first field write throws the NullPointerException that copyMessage
     * catches.
     */
    private TLRPC.MessageMedia copyMedia(TLRPC.MessageMedia msgMedia) {
        TLRPC.MessageMedia media = null;
        if(msgMedia instanceof TLRPC.r1_2)
            media = new TLRPC.r1_2();
        else if(msgMedia instanceof TLRPC.pe)
            media = new TLRPC.pe();
        else if(msgMedia instanceof TLRPC.uF)
            media = new TLRPC.uF();
        else if(msgMedia instanceof TLRPC.y0_2)
            media = new TLRPC.y0_2();
        else if(msgMedia instanceof TLRPC.wr)
            media = new TLRPC.wr();
        else if(msgMedia instanceof TLRPC.k2_2)
            media = new TLRPC.k2_2();
        else if(msgMedia instanceof TLRPC.I5_2)
            media = new TLRPC.I5_2();
        else if(msgMedia instanceof TLRPC.Cq)
            media = new TLRPC.Cq();
        else if(msgMedia instanceof TLRPC.tk)
            media = new TLRPC.tk();
        else if(msgMedia instanceof TLRPC.if_)
            media = new TLRPC.if_();
        else if(msgMedia instanceof TLRPC.PC)
            media = new TLRPC.PC();
        else if(msgMedia instanceof TLRPC.P4_2)
            media = new TLRPC.P4_2();
        else if(msgMedia instanceof TLRPC.B6_2)
            media = new TLRPC.B6_2();
        else if(msgMedia instanceof TLRPC.lt)
            media = new TLRPC.lt();




        // Like copyMessage, these are reference copies: photo, document, geo and webpage are the
        // same objects the source uses.
        media.bytes = msgMedia.bytes;
        media.captionLegacy = msgMedia.captionLegacy;
        media.photo = msgMedia.photo;
        media.audio_unused = msgMedia.audio_unused;
        media.geo = msgMedia.geo;
        media.title = msgMedia.title;
        media.address = msgMedia.address;
        media.provider = msgMedia.provider;
        media.venue_id = msgMedia.venue_id;
        media.document= msgMedia.document;
        media.video_unused = msgMedia.video_unused;
        media.phone_number= msgMedia.phone_number;
        media.first_name = msgMedia.first_name;
        media.last_name = msgMedia.last_name;
        media.user_id = msgMedia.user_id;

        media.webpage = msgMedia.webpage;

        return media;
    }

    /**
     * Builds the view tree in this order: the action bar, the root layout, the content area with
     * an optional header and message cell, the input view, and then its top panel. The root layout
     * is stored in fragmentView and returned.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString(R.string.TonReactionPool));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled, and it closes the fragment. Other menu ids are
                // ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        final KeyboardAwareLayout layout = new KeyboardAwareLayout(this,context);
        fragmentView = layout;
        layout.setBackgroundImage(Theme.v(),false);

        contentLayout = new FrameLayout(context);
        layout.addView(contentLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,Gravity.CENTER));
        // Returning true consumes every touch on the content area, so touches do not pass through
        // to views beneath it.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        final FrameLayout headerLayout = new FrameLayout(context);
        headerLayout.setBackgroundColor(0xffffffff);
        // The header is attached only for messages with attachments. Otherwise the header, its
        // divider and its title are built but never shown.
        if(hasAttachment())
            contentLayout.addView(headerLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48,Gravity.TOP));

        View line = new View(context);
        line.setBackgroundColor(0xffe8e8e8);
        headerLayout.addView(line, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.LEFT|Gravity.BOTTOM));

        final TextView titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleTextView.setTextColor(0xff377aae);
        titleTextView.setSingleLine(true);

        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(1);
        titleTextView.setText(LocaleController.getString(R.string.FecGroupid)+" : ");
        headerLayout.addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 10,4,10,0));

        // Releases an input view left over from an earlier createView call before a new one
        // replaces it.
        if (inputView != null) {
            inputView.T1();
        }

        inputView = new ChatActivityEnterView(getParentActivity(), layout,  null,false) ;
        inputView.V3(message.getDialogId(), currentAccount);
        // Messages with attachments get 10 input lines and text-only messages get 15, which leaves
        // room for the preview cell.
        inputView.h8().setMaxLines(hasAttachment()?10:15);
        inputView.setFieldText(initialText);
        // Fallback text for the case where the field reports null after being seeded with
        // initialText.
        if(inputView.getFieldText() == null)
            inputView.setFieldText(LocaleController.getString(R.string.RatingRead));
        inputView.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is stored as null rather than "", so sending a blank field clears
                // the copy's text.
                String text = inputView.getFieldText().toString();
                if(text!=null && text.length()==0)
                    text = null;
                message.messageOwner.message = text;
                inputView.S9();


                showSendDialog(text);
            }
        });
        // Inserting at getChildCount()-1 places the input just before the current last child of
        // the root layout, so that child stays drawn above it.
        layout.addView(inputView,layout.getChildCount()-1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
        ChatMessageCell cell = null;
        // Both branches create the same kind of cell. Only the text-only case also hides the
        // header title.
        if(hasAttachment()) {
            cell = new ChatMessageCell(getParentActivity(), currentAccount);
        } else {
            titleTextView.setVisibility(View.GONE);
            cell = new ChatMessageCell(getParentActivity(), currentAccount);
        }
        // The delegate returns false from a and leaves every other callback empty, so taps inside
        // the preview cell have no effect.
        cell.setDelegate(new ChatMessageCell.ChatMessageCellDelegate() {
            @Override
            public boolean a() { return false; }

            @Override
            public void A(ChatMessageCell cell, TLRPC.k4_2 user) {

            }

            @Override
            public void D(ChatMessageCell cell) {

            }

            @Override
            public void I(ChatMessageCell cell, int id) {

            }

            @Override
            public void K(ChatMessageCell cell, String url) {
            }
        });
        // Binds the copied message, so the preview reflects the copy and not the caller's object.
        cell.setMessageObject(message,null,false,false,false);
        // The cell is added only when there is an attachment. The 48 dp top margin places it just
        // under the 48 dp header added earlier.
        if(hasAttachment())
            contentLayout.addView(cell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0, hasAttachment()? 48 : 0, 0, 0));

        final FrameLayout topLayout = new FrameLayout(context);
        topLayout.setClickable(true);
        inputView.d4(topLayout, 60);


        View topDivider = new View(context);
        topDivider.setBackgroundColor(0xffe8e8e8);
        topLayout.addView(topDivider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.LEFT|Gravity.BOTTOM));

        final TextView topTextView = new TextView(context);
        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        topTextView.setTextColor(0xff377aae);
        topTextView.setSingleLine(true);

        topTextView.setEllipsize(TextUtils.TruncateAt.END);
        topTextView.setMaxLines(1);
        // With an attachment, the input is limited to 2000 characters. Both branches set the panel
        // label and the input hint to the same string.
        if(hasAttachment()) {
            topTextView.setText(LocaleController.getString(R.string.FfeWidgetsOptions)+" : ");
            inputView.h8().setFilters(new InputFilter[] {new InputFilter.LengthFilter(2000)});
            inputView.h8().setHint(LocaleController.getString(R.string.FfeWidgetsOptions));
        } else {
            topTextView.setText(LocaleController.getString(R.string.XcaeTask) + " : ");
            inputView.h8().setHint(LocaleController.getString(R.string.XcaeTask));
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        final TextView connectionsTextView = new TextView(context);
        connectionsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        connectionsTextView.setGravity(Gravity.CENTER);
        connectionsTextView.setText(LocaleController.getString(R.string.TranslationsGroupmessageConnections));
        connectionsTextView.setSingleLine(true);
        connectionsTextView.setCompoundDrawablePadding(AndroidUtilities.dp(8));

        final ToggleCheckBox checkBox = new ToggleCheckBox(context);
        checkBox.setDuplicateParentStateEnabled(false);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setClickable(true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // Only the label goes into the top panel, above the divider added earlier.
        topLayout.addView(topTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 10,10,10,0));

        inputView.v7(true, false);
        return fragmentView;
    }

    /**
     * Releases the input view with the same T1 call createView uses, after the base class's own
     * teardown has run.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (inputView != null) {
            inputView.T1();
        }
    }

}
