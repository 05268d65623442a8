/*
 * Shows a bottom sheet that sends messages, or one of two texts, to dialogs picked from a grid
 * split into seven tabs, with a search field whose results can replace the grid. Taps in either
 * adapter toggle entries in selectedDialogs, and updateSelectedCount then fades the comment box,
 * send button and counter in or out. Scrolling calls updateLayout, which moves the header, tabs
 * and empty view and sets currentTop, from which ContainerView draws the sheet background. A link
 * export request may start at construction; its reply is handled on the UI thread and copied at
 * once if a copy was already asked for. sendToSelected walks selectedDialogs, then dismisses the
 * sheet.
 */
package app.dialogs;

import B.a1_2;
import B.b1_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.c1_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.y2_2;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.EditTextEmoji;
import org.telegram.ui.Components.EmptyTextView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.P4_2;
import org.telegram.ui.Components.Pg;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SizeNotifierFrameLayout;
import org.telegram.ui.Components.Rr;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.Components.eD;
import org.telegram.ui.Components.lh;
import org.telegram.ui.Components.u7_2;
import org.telegram.ui.Components.vc;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.U7;
import org.telegram.ui.b80;
import org.telegram.ui.nZ;

public class ShareAlert extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Text typed here is sent to each target before the shared content, but only while
     * commentContainer is tagged as shown and commentField.Y() is positive.
     */
    EditTextEmoji commentField;
    EmptyTextView emptyView;
    SearchAdapter searchAdapter;
    DialogsAdapter dialogsAdapter;
    /**
     * Raw list of MessageObject items, or null when plain text is shared. It picks the branch
     * taken in sendToSelected and sets pollMode in the constructor.
     */
    private ArrayList messages;
    /**
     * Set from the constructor's withLink flag. It starts the link export request and, together
     * with linkTexts[0], decides whether the copy-link button exists.
     */
    private boolean hasLink;
    /**
     * Two alternative texts. When messages is null, the switcher's selectedIndex (or 0 without a
     * switcher) picks which one is sent.
     */
    private String[] messageTexts = new String[2];
    /**
     * True from the moment the export request is sent until processLinkResponse runs, whether or
     * not the reply carried a link.
     */
    private boolean loadingLink;

    private U7 parentFragment;
    /**
     * Filled from the export reply. copyLinkToClipboard uses its string only when the chosen
     * linkTexts entry is null.
     */
    private TLRPC.Bw exportedLink;
    /**
     * Set when copy is pressed while the export is still loading, so that processLinkResponse
     * copies the link once it arrives.
     */
    private boolean waitingForLink;
    private Activity parentActivity;
    LinearLayout forwardCountLayout;
    FrameLayout searchLayout;
    RecyclerListView listView;
    /**
     * While true, updateLayout ignores the list's rows and pins the header and tabs at
     * bottomOffset.
     */
    boolean ignoreScroll;
    GridLayoutManager layoutManager;
    private P4_2 checkBox;
    /**
     * Index 0 is the shadow line under the header, index 1 the line above the bottom bar. For
     * animateDivider a null tag means the line is shown and a non-null tag means it is hidden.
     */
    View[] dividers = new View[2];
    /**
     * One running fade per divider. A new fade cancels the old one, and listeners clear a slot
     * only if it still holds their own animator.
     */
    private AnimatorSet[] dividerAnimators = new AnimatorSet[2];
    TextView copyLinkButton;
    private SliderSwitcher sliderSwitcher;
    /**
     * Selected dialogs keyed by dialog id. Both adapters read it for check marks,
     * selectedCountView draws its size, and sendToSelected iterates its keys. It is not cleared
     * when the tab changes.
     */
    private LongSparseArray selectedDialogs = new LongSparseArray<>();
    FrameLayout sendButtonContainer;
    ImageView sendButton;
    private Switch quoteSwitch;
    private Switch fromMyNameSwitch;
    Drawable shadowDrawable;
    private SwipeListener swipeListener;

    private AnimatorSet selectAnimator;
    View selectedCountView;
    /**
     * Reused on every draw of selectedCountView so that no objects are allocated per frame.
     */
    private RectF counterRect = new RectF();
    private Paint counterBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint counterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    FrameLayout commentContainer;
    /**
     * Primary and secondary links. A secondary link together with commentEnabled adds the two-way
     * switcher and grows the header from 58 dp to 111 dp.
     */
    private String[] linkTexts = new String[2];
    /**
     * Copied from the constructor's showSendersName. It changes theme colors, the cell mode passed
     * to each cell, and the header height.
     */
    boolean commentEnabled;
    /**
     * Mirrors the select-all checkbox. reloadTab turns it off without animation whenever a tab is
     * reloaded.
     */
    private boolean selectAllMode = false;
    /**
     * 0 when no poll is shared, 1 for a poll, 2 for a public poll. A non-zero value makes the
     * click handler check each chat before selecting it.
     */
    private int pollMode;
    /**
     * Height of the tab strip in dp, passed to the layout helper when the strip is added.
     */
    private int tabHeight = 40;
    /**
     * Recorded when the query is cleared, from getSearchScrollOffset, which returns -1000 when the
     * list has no usable first row.
     */
    private int searchScrollOffset;
    private FrameLayout tabsContainer;
    private LinearLayout tabsLayout;
    private ImageView allTab;
    private ImageView usersTab;
    private ImageView groupsTab;
    private ImageView channelsTab;
    private ImageView botsTab;
    private ImageView favoritesTab;
    private ImageView contactsTab;
    /**
     * Index of the shown tab. It stays within 0..6 because switchTab wraps and every setter
     * assigns a constant in that range.
     */
    private int currentTab = 0;
    /**
     * Animates scrollOffset back to 0 after the comment box changes height. A new shift cancels
     * the running one.
     */
    private ValueAnimator offsetAnimator;
    /**
     * Set by commentField when its line count changes, read and reset to 0 by commentContainer's
     * onDraw; 0 means no shift is pending.
     */
    private float pendingOffset;
    /**
     * How far the comment background is drawn below the container's top, in pixels. It jumps to
     * the height change and then animates to 0.
     */
    private float scrollOffset;
    /**
     * Extra shift added to the header, tabs and empty view on top of the list position in
     * updateLayout.
     */
    float bottomOffset;
    int previousTop;
    /**
     * Header position last set by updateLayout, including bottomOffset; ContainerView draws the
     * sheet shadow from it.
     */
    int currentTop;

    /**
     * Steps to the next or previous tab and wraps around: stepping forward from 6 gives 7, which
     * becomes 0, and stepping back from 0 gives -1, which becomes 6. reloadTab then builds a fresh
     * adapter for the new index.
     */
    private void switchTab(boolean back) {
        if (back) currentTab--;
        else currentTab++;
        if (currentTab > 6) currentTab = 0;
        if (currentTab < 0) currentTab = 6;

        reloadTab(getContext());
    }

    /**
     * Always returning true makes the comment container consume every touch, so taps on it never
     * reach the list drawn underneath.
     */
    private static boolean ignoreTouch(View v, MotionEvent event){ return true; }

    /**
     * Returns the dialogs shown for currentTab. Tab 1 drops entries that also appear in the tab 4
     * list (the bots). Tab 6 has no dialog objects of its own, so each contact becomes a fresh dialog whose id
     * is taken from the contact.
     */
    private ArrayList getDialogsForTab() {
        // Tabs 2 to 5 hand back the controller's own list objects, not copies, so anything
        // inserted into dialogsAdapter.dialogs later (as the search-pick handler does) goes into
        // those lists.
        switch (currentTab) {
            case 0:
                return MessagesController.getInstance(currentAccount).getAllDialogs();
            case 1:
                ArrayList<TLRPC.Dialog> users = new ArrayList<>();
                for (TLRPC.Dialog dialog : MessagesController.getInstance(currentAccount).dialogsUsersOnly) {
                    // Each user dialog is looked up in the bot list with contains, so this filter
                    // costs the product of both list sizes.
                    if (dialog != null && !MessagesController.getInstance(currentAccount).inputSdkTime.contains(dialog))
                        users.add(dialog);
                }
                return users;
            case 2:
                return MessagesController.getInstance(currentAccount).dialogsGroupsOnly;
            case 3:
                return MessagesController.getInstance(currentAccount).dialogsChannelsOnly;
            case 4:
                return MessagesController.getInstance(currentAccount).inputSdkTime;
            case 5:
                return MessagesController.getInstance(currentAccount).preferHelperEntry;
            case 6:
                ArrayList<TLRPC.Dialog> contacts = new ArrayList<>();
                for (TLRPC.Em contact : ContactsController.getInstance(currentAccount).contacts) {
                    // These dialogs are new objects on every reload. Selection still carries over,
                    // because selectedDialogs is keyed by id, not by object.
                    TLRPC.Dialog user = new TLRPC.Dialog();
                    user.id = contact.a;
                    contacts.add(user);
                }
                return contacts;
            default:
                return null;
        }
    }

    /**
     * Unchecks select-all, then swaps in a new DialogsAdapter whose constructor fetches the list
     * for currentTab. The selection survives, so dialogs picked in other tabs stay selected.
     */
    private void reloadTab(Context context) {
        if (selectAllMode) {
            checkBox.e(false, false);
            selectAllMode = false;
        }

        DialogsAdapter adapter = new DialogsAdapter(context);
        setDialogsAdapter(adapter, context);
    }

    /**
     * Replaces whatever adapter the list shows, the search adapter included, then recolors the
     * tabs to mark currentTab.
     */
    private void setDialogsAdapter(DialogsAdapter adapter, Context context) {
        dialogsAdapter = adapter;
        listView.setAdapter(dialogsAdapter);
        dialogsAdapter.notifyDataSetChanged();
        updateTabColors(context);
    }

    /**
     * With selected true, every dialog of the current tab is put into selectedDialogs under its
     * id. With false the whole selection is emptied, including picks made in other tabs. Cells are
     * rebound afterwards so their check marks follow.
     */
    private void setAllSelected(boolean selected) {
        for (int i = 0; i < dialogsAdapter.dialogs.size(); i++) {
            TLRPC.Dialog dialog = (TLRPC.Dialog) dialogsAdapter.dialogs.get(i);
            if (!selected) {
                selectedDialogs.clear();
            } else if (selected) selectedDialogs.put(dialog.id, dialog);

            updateSelectedCount(0);
        }

        dialogsAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every tab's highlight and tints all seven icons with the default color first, so
     * exactly one tab, the one matching currentTab, gets the highlight drawable and accent tint.
     */
    private void updateTabColors(Context context) {
        allTab.setBackgroundResource(0);
        usersTab.setBackgroundResource(0);
        groupsTab.setBackgroundResource(0);
        channelsTab.setBackgroundResource(0);
        botsTab.setBackgroundResource(0);
        favoritesTab.setBackgroundResource(0);
        contactsTab.setBackgroundResource(0);

        int tabColor = Theme.z2(Theme.M5);
        allTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
        usersTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
        groupsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
        channelsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
        botsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
        favoritesTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
        contactsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);

        tabColor = Theme.z2(Theme.I6);
        // A new drawable is loaded on each call and tinted with the accent color before it becomes
        // the selected tab's background.
        Drawable tabDrawable = context.getResources().getDrawable(R.drawable.default_activity_typed_ttqr);
        tabDrawable.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);

        switch (currentTab){
            case 0:
                allTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                allTab.setBackgroundDrawable(tabDrawable);
                break;
            case 1:
                usersTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                usersTab.setBackgroundDrawable(tabDrawable);
                break;
            case 2:
                groupsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                groupsTab.setBackgroundDrawable(tabDrawable);
                break;
            case 3:
                channelsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                channelsTab.setBackgroundDrawable(tabDrawable);
                break;
            case 4:
                botsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                botsTab.setBackgroundDrawable(tabDrawable);
                break;
            case 5:
                favoritesTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                favoritesTab.setBackgroundDrawable(tabDrawable);
                break;
            case 6:
                contactsTab.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                contactsTab.setBackgroundDrawable(tabDrawable);
                break;
        }
    }

    /**
     * Wraps a single message in a list, or passes null so that sendToSelected takes the text path.
     * No fragment, second text or second link is given, and showSendersName is false, so no
     * switcher is built.
     */
    public static ShareAlert createForMessage(final Context context, final MessageObject message, String text, boolean withLink, String link, boolean fullscreen) {
        final ArrayList messages;
        if (message != null) {
            messages = new ArrayList();
            messages.add(message);
        } else messages = null;

        return new ShareAlert(context, null, messages, text, null, withLink, link, null, fullscreen, false);
    }

    private void animateDivider(final int index, final boolean show) {
        // Works only when the requested state differs from the tag state. For example, show=true
        // with tag 1 clears the tag, makes the line visible and fades alpha to 1; a second call
        // with show=true then does nothing.
        if (show && dividers[index].getTag() != null || !show && dividers[index].getTag() == null) {
            dividers[index].setTag(show ? null : 1);
            if (show) {
                dividers[index].setVisibility(View.VISIBLE);
            }
            if (dividerAnimators[index] != null) {
                dividerAnimators[index].cancel();
            }
            dividerAnimators[index] = new AnimatorSet();
            dividerAnimators[index].playTogether(ObjectAnimator.ofFloat(dividers[index], View.ALPHA, show ? 1.0f : 0.0f));
            dividerAnimators[index].setDuration(150);
            dividerAnimators[index].addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // The equality check keeps a cancelled older fade from clearing the slot after
                    // a newer fade has replaced it.
                    if (dividerAnimators[index] != null && dividerAnimators[index].equals(animation)) {
                        dividerAnimators[index] = null;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (dividerAnimators[index] != null && dividerAnimators[index].equals(animation)) {
                        if (!show) {
                            // The line is made invisible only once the fade-out has finished, so
                            // it stays drawn while alpha falls.
                            dividers[index].setVisibility(View.INVISIBLE);
                        }
                        dividerAnimators[index] = null;
                    }
                }
            });
            dividerAnimators[index].start();
        }
    }

    /**
     * Returns -1000 when there is no first child or holder. Otherwise it is the top padding minus
     * the first child's top, taken only when that child is the spacer at adapter position 0 with a
     * top of at least 0. For example, padding 0 and a spacer top of 30 gives -30.
     */
    private int getSearchScrollOffset() {
        if (listView.getChildCount() == 0) return -1000;

        final View child = listView.getChildAt(0);
        final RecyclerView.ViewHolder holder = (RecyclerListView.Holder) listView.findContainingViewHolder(child);
        if (holder == null) return -1000;
        return listView.getPaddingTop() - ((holder.getAdapterPosition() == 0 && child.getTop() >= 0) ? child.getTop() : 0);
    }

    private void copyLinkToClipboard(Context context) {
        if (exportedLink != null || linkTexts[0] != null) {
            try {
                // With a switcher the link on its selected side is used, otherwise the primary
                // one. When that entry is null, the exported link string is copied instead.
                String selectedLink = sliderSwitcher!=null?linkTexts[sliderSwitcher.selectedIndex]:linkTexts[0];
                ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("iconPrevSample", selectedLink == null ? exportedLink.a : selectedLink);
                clipboard.setPrimaryClip(clip);
                if (parentActivity instanceof LaunchActivity) {
                    boolean messageLink = exportedLink != null ? exportedLink.a.contains("/c/") : false;
                    ((LaunchActivity) parentActivity).R5(t -> ((lh) t).k());
                }
            } catch (Exception e) {
                // Any exception raised while building or setting the clip is logged, not rethrown,
                // so a failed copy leaves the sheet running.
                FileLog.e(e);
            }
        }
    }

    /**
     * Each icon gets 5 dp padding inside its own RelativeLayout, which is added with width 0 and
     * weight 1, so the seven tabs share the row equally.
     */
    private void addTabView(Context context, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = AndroidUtilities.dp(5);
        imageView.setPadding(pad, pad, pad, pad);
        RelativeLayout tabFrame = new RelativeLayout(context);
        tabFrame.addView(imageView, LayoutHelper.z(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        tabsLayout.addView(tabFrame, LayoutHelper.l(0, LayoutHelper.MATCH_PARENT, 1.0f));
    }

    // Horizontal swipes switch between the dialog tabs
    public class SwipeListener implements View.OnTouchListener {

        private float downX;
        private float downY;
        private float lastX;
        private float lastY;

        private DisplayMetrics metrics;
        private float density;

        public SwipeListener(Context context) {
            metrics = context.getResources().getDisplayMetrics();
            // Raw x and y values are divided by xdpi/160 before comparing. For example, at 320
            // xdpi a 200 px move counts as 100 units.
            density = metrics.xdpi / 160.0f;
        }


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // The whole gesture is judged at release. A horizontal travel over 40 units with
                // vertical travel under 60 units switches the tab. For example, going from 400 px
                // to 200 px at density 2 gives dx = 200 - 100 = 100, so the next tab is shown.
                case MotionEvent.ACTION_UP: {
                    lastX = Math.round(motionEvent.getX() / density);
                    lastY = Math.round(motionEvent.getY() / density);

                    float dx = downX - lastX;
                    float dy = downY - lastY;

                    if(Math.abs(dx) > 40 && Math.abs(dy) < 60){
                        // dx below 0 means the finger ended to the right of where it started,
                        // which steps back to the previous tab.
                        switchTab(dx < 0);
                        downX = Math.round(motionEvent.getX() / density);
                    }

                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    downX = Math.round(motionEvent.getX() / density);
                    downY = Math.round(motionEvent.getY() / density);

                    // The empty view has to consume ACTION_DOWN, since a view that declines the
                    // down event gets no further events of that gesture and would never see the
                    // release.
                    if(view instanceof EmptyTextView){
                       return true;
                    }

                    break;
                }
            }

            // Returning false leaves scrolling and item clicks on the list working normally.
            return  false;
        }
    }

    private boolean setCommentVisible(boolean show) {
        // The tag records the shown state. Returning false when nothing changes lets
        // updateSelectedCount tell a fresh appearance apart from a count change while already
        // shown.
        if (show == (commentContainer.getTag() != null))
            return false;

        // Cancelling first fires the old listener's cancel path, which clears selectAnimator, so a
        // half-finished hide can't make the views invisible after this show starts.
        if (selectAnimator != null)
            selectAnimator.cancel();

        commentContainer.setTag(show ? 1 : null);
        if (commentField.getEditText().isFocused())
            AndroidUtilities.hideKeyboard(commentField.getEditText());

        commentField.w(true);

        if (show) {
            commentContainer.setVisibility(View.VISIBLE);
            sendButtonContainer.setVisibility(View.VISIBLE);
        }

        if (copyLinkButton != null) {
            // The comment box and the copy button both sit at the bottom of the sheet, so while
            // the box is shown the button and its descendants are hidden from accessibility
            // services.
            androidx.core.view.ViewCompat.setImportantForAccessibility(copyLinkButton, show ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        selectAnimator = new AnimatorSet();
        ArrayList<Animator> list = new ArrayList<>();

        list.add(ObjectAnimator.ofFloat(commentContainer, View.ALPHA, show ? 1.0f : 0.0f));

        list.add(ObjectAnimator.ofFloat(sendButtonContainer, View.SCALE_X, show ? 1.0f : 0.2f));
        list.add(ObjectAnimator.ofFloat(sendButtonContainer, View.SCALE_Y, show ? 1.0f : 0.2f));
        list.add(ObjectAnimator.ofFloat(sendButtonContainer, View.ALPHA, show ? 1.0f : 0.0f));

        list.add(ObjectAnimator.ofFloat(selectedCountView, View.SCALE_X, show ? 1.0f : 0.2f));
        list.add(ObjectAnimator.ofFloat(selectedCountView, View.SCALE_Y, show ? 1.0f : 0.2f));
        list.add(ObjectAnimator.ofFloat(selectedCountView, View.ALPHA, show ? 1.0f : 0.0f));

        // Divider 1 fades with the box only when no copy button is visible. When the button is
        // visible, its divider stays as it is.
        if (copyLinkButton == null || copyLinkButton.getVisibility() != View.VISIBLE)
            list.add(ObjectAnimator.ofFloat(dividers[1], View.ALPHA, show ? 1.0f : 0.0f));

        selectAnimator.playTogether(list);
        selectAnimator.setInterpolator(new DecelerateInterpolator());
        selectAnimator.setDuration(180);
        selectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (animation.equals(selectAnimator))
                    selectAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation.equals(selectAnimator)) {
                    // Hiding is completed only at the end of the fade, so the views stay drawn
                    // while they shrink and fade out.
                    if (!show) {
                        commentContainer.setVisibility(View.INVISIBLE);
                        sendButtonContainer.setVisibility(View.INVISIBLE);
                    }

                    selectAnimator = null;
                }
            }


        });
        selectAnimator.start();

        return true;
    }

    /**
     * Position 0 is always a full-width blank spacer under the header (view type 1, not
     * clickable), and dialogs start at position 1.
     */
    public class DialogsAdapter extends RecyclerListView.SelectionAdapter {

        private Context dialogsContext;
        /**
         * Filled only by the list click handler when a search result is picked. It is used to move
         * an already known dialog instead of inserting a second copy.
         */
        private LongSparseArray dialogsByUserId = new LongSparseArray();
        private ArrayList dialogs = new ArrayList<TLRPC.Dialog>();

        public DialogsAdapter(Context context) {
            dialogsContext = context;
            fetchDialogs();
        }

        public void fetchDialogs() {
            dialogs = getDialogsForTab();

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // An empty list reports 0 items, so no spacer is added and the list's empty view can
            // show. For example, 3 dialogs give 4 items, and position 1 maps to dialog index 0.
            int count = dialogs.size();
            if (count != 0) count++;
            return count;
        }

        public TLRPC.Dialog getDialog(int position) {
            // Shifts past the spacer, so position 0 or any position past the end returns null, and
            // the click handler ignores such taps.
            position--;
            if (position >= 0 && position < dialogs.size()) {
                return (TLRPC.Dialog) dialogs.get(position);
            }
            return null;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return holder.getItemViewType() != 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType != 0) {
                view = new View(dialogsContext);
                // The spacer's height follows the header: 109 dp when the link switcher is shown,
                // 56 dp otherwise.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp((commentEnabled && linkTexts[1] != null) ? 109 : 56)));
            } else {
                // Cell mode 1 is passed when commentEnabled is set, and every cell is 100 dp tall.
                view = new org.telegram.ui.Cells.r0_2(dialogsContext, (commentEnabled) ? 1 : 0, resourcesProvider);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(100)));
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    org.telegram.ui.Cells.r0_2 cell = (org.telegram.ui.Cells.r0_2) holder.itemView;
                    TLRPC.Dialog dialog = getDialog(position);


                    // The check mark comes from selectedDialogs, so rebinding after a tab change
                    // still shows dialogs picked earlier.
                    cell.g((int) dialog.id, selectedDialogs.indexOfKey(dialog.id) >= 0, null);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 0;
        }
    }

    /**
     * Rows are the spacer, then the local search list, then the results held by searchHelper.
     * searchId rises with every new query, so replies tagged with an older id are dropped.
     */
    public class SearchAdapter extends RecyclerListView.SelectionAdapter {

        private Context searchContext;
        private ArrayList search = new ArrayList<TLRPC.Dialog>();
        private int searchId;
        private String query;

        private a1_2 searchHelper;
        private Runnable searchRunnable;
        private Runnable delayedRunnable;

        public SearchAdapter(Context context) {
            searchContext = context;
            searchHelper = new a1_2(false);
            searchHelper.n(new a1_2.b_2() {
                @Override
                public androidx.collection.LongSparseArray a() {
                    return b1_2.a(this);
                }

                @Override
                public void a(int id) {
                    // Results of the current query are in: the list shows them.
                    if (id == searchId && !TextUtils.isEmpty(query)) {
                        listView.setAdapter(SearchAdapter.this);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public androidx.collection.LongSparseArray b() {
                    return b1_2.c(this);
                }

                @Override
                public boolean f(int i) {
                    return b1_2.d(this, i);
                }

                @Override
                public void g(ArrayList arrayList, HashMap hashMap) {
                    b1_2.b(this, arrayList, hashMap);
                }
            });
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return holder.getItemViewType() != 1;
        }

        @Override
        public int getItemCount() {
            // Counts both result groups plus one spacer row. For example, 0 local and 5 global
            // results give 6 rows; with no results there is no spacer and the empty view shows.
            int count = this.search.size();
            count += this.searchHelper.K().size();
            if (count != 0) count++;
            return count;
        }

        public TLRPC.Dialog getDialog(int position) {
            position--;
            if (position < 0) return null;

            TLRPC.Dialog dialog = null;
            if (position < search.size()) {
                c1_2.a(search.get(position));
                throw null;
            }
            // Positions past the local list index into searchHelper.K(). Users keep their positive
            // id and chats get their id negated, matching the sign the poll check expects.
            position -= search.size();
            ArrayList globalSearch = searchHelper.K();
            if (position < globalSearch.size()) {
                TLObject object = (TLObject) globalSearch.get(position);
                dialog = new TLRPC.Dialog();
                if (object instanceof TLRPC.User) {
                    dialog.id = ((TLRPC.User)object).id;
                } else {
                    dialog.id = -((TLRPC.Chat)object).id;
                }
            }

            return dialog;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType != 0) {
                view = new View(searchContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(commentEnabled && linkTexts[1] != null ? 109 : 56)));
            } else {
                view = new org.telegram.ui.Cells.r0_2(searchContext, (commentEnabled) ? 1 : 0, resourcesProvider);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(100)));
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    position--;
                    org.telegram.ui.Cells.r0_2 cell = (org.telegram.ui.Cells.r0_2) holder.itemView;
                    if (position < this.search.size()) {
                        c1_2.a(this.search.get(position));
                        throw null;
                    }
                    CharSequence name;
                    long dialogId;
                    TLObject object = (TLObject) this.searchHelper.K().get(position - this.search.size());
                    if (object instanceof TLRPC.User) {
                        TLRPC.User user = (TLRPC.User) object;
                        dialogId = user.id;
                        name = ContactsController.formatName(user.first_name, user.c);
                    } else {
                        TLRPC.Chat chat = (TLRPC.Chat) object;
                        dialogId = -chat.id;
                        name = chat.title;
                    }
                    // The first match of the query in the name is drawn with a span. For example,
                    // the name "Anna Smith" with the query "Smith" gives index 5 and a span over
                    // characters 5 to 10.
                    String query = this.searchHelper.J();
                    if (!TextUtils.isEmpty(query) && name != null) {
                        String nameString = name.toString();
                        int index = AndroidUtilities.indexOfIgnoreCase(nameString, query);
                        if (index != -1) {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
                            spannableStringBuilder.setSpan(new vc(Theme.l6), index, index + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name = spannableStringBuilder;
                        }
                    }
                    cell.g((int) dialogId, selectedDialogs.indexOfKey(dialogId) >= 0, name);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 0;
        }

        /**
         * Runs on the UI thread. The id check drops a call whose query was replaced while it was
         * waiting.
         */
        public void runGlobalSearch(final int id, final String query) {
            delayedRunnable = null;
            if (id != searchId) return;
            searchHelper.q(query, true, true, true, true, false, 0, false, 0, id);
        }

        public void search(String query) {
            // Repeating the same non-null query does nothing. A null query always passes and is
            // treated like an empty one.
            if (query != null && query.equals(this.query)) return;

            this.query = query;
            // Pending work for the previous query is cancelled on both queues, so only the latest
            // text goes on.
            if (searchRunnable != null) {
                Utilities.searchQueue.cancelRunnable(searchRunnable);
                searchRunnable = null;
            }

            if (delayedRunnable != null) {
                AndroidUtilities.cancelRunOnUIThread(delayedRunnable);
                delayedRunnable = null;
            }

            // Clearing the query empties both result sources, records the scroll offset, and sets
            // searchId to -1, so a late reply can't match.
            if (TextUtils.isEmpty(query)) {
                search.clear();
                searchHelper.E(null);
                searchHelper.q(null, true, true, true, true, false, 0, false, 0, 0);
                searchScrollOffset = getSearchScrollOffset();
                searchId = -1;
                this.notifyDataSetChanged();
            } else {
                // Debounced by 300 ms on the search queue. For example, typing "a" then "ab"
                // within that time cancels the first task, and only "ab" runs, with the next id.
                final int id = ++searchId;
                Utilities.searchQueue.postRunnable(searchRunnable = () -> processSearch(query, id), 300);
            }
        }

        /**
         * Runs on the search queue. It hands the local lookup to the storage queue and the global
         * query to the UI thread, remembering the UI task so that a newer query can cancel it.
         */
        public void processSearch(final String query, final int id) {
            searchRunnable = null;
            searchMessages(query, id);
            AndroidUtilities.runOnUIThread(delayedRunnable = () -> runGlobalSearch(id, query));
        }

        public void doSearch(String query, int id) {}

        private void searchMessages(String query, int id) {
            // Moves the local lookup onto the storage queue of MessagesStorage.
            MessagesStorage.getInstance(currentAccount).getStorageQueue().postRunnable(() -> doSearch(query, id));
        }
    }

    /**
     * Header row holding the search field, its clear button, the select-all checkbox and two
     * switches whose states are kept in per-account preferences.
     */
    public class SearchHeader extends FrameLayout {

        private View searchBackground;
        private ImageView searchIcon;
        private ImageView clearButton;
        private u7_2 clearDrawable;
        private EditTextBoldCursor searchEditText;

        public SearchHeader(Context context) {
            super(context);

            searchBackground = new View(context);
            searchBackground.setBackgroundDrawable(Theme.e3(AndroidUtilities.dp(18), Theme.z2(Theme.gg)));
            addView(searchBackground, LayoutHelper.g(LayoutHelper.MATCH_PARENT, 36, Gravity.LEFT | Gravity.TOP, 14, 11, 14, 0));

            searchIcon = new ImageView(context);
            searchIcon.setScaleType(ImageView.ScaleType.CENTER);
            searchIcon.setImageResource(R.drawable.smiles_inputsearch);
            searchIcon.setColorFilter(new PorterDuffColorFilter(getThemedColor(commentEnabled ? Theme.Gf : Theme.L5), PorterDuff.Mode.MULTIPLY));
            addView(searchIcon, LayoutHelper.g(36, 36, Gravity.LEFT | Gravity.TOP, 16, 11, 0, 0));

            clearButton = new ImageView(context);
            clearButton.setScaleType(ImageView.ScaleType.CENTER);
            searchIcon.setVisibility(GONE);
            clearDrawable = new u7_2();
            clearButton.setImageDrawable(clearDrawable);
            clearDrawable.d(AndroidUtilities.dp(7));
            clearButton.setScaleX(0.1f);
            clearButton.setScaleY(0.1f);
            clearButton.setAlpha(0.0f);
            clearButton.setColorFilter(new PorterDuffColorFilter(Theme.z2(Theme.fg), PorterDuff.Mode.MULTIPLY));
            addView(clearButton, LayoutHelper.g(36, 36, Gravity.RIGHT | Gravity.TOP, 14, 11, 150, 0));

            // Clearing the text runs the watcher below, which restores the dialog list and resets
            // the search.
            clearButton.setOnClickListener(v -> {
                searchEditText.setText("");
                AndroidUtilities.showKeyboard(searchEditText);
            });

            searchEditText = new EditTextBoldCursor(context) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    // A copy of the event is moved from raw screen coordinates into the list's
                    // frame by subtracting the sheet's vertical translation and sent to the list,
                    // so gestures that start on the field also reach the list. The copy is
                    // recycled and the original goes on to the field.
                    MotionEvent e = MotionEvent.obtain(event);
                    e.setLocation(e.getRawX(), e.getRawY() - ShareAlert.this.containerView.getTranslationY());
                    listView.dispatchTouchEvent(e);
                    e.recycle();
                    return super.dispatchTouchEvent(event);
                }
            };
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            searchEditText.setHintTextColor(Theme.z2(Theme.K5));
            searchEditText.setTextColor(Theme.z2(Theme.M5));
            searchEditText.setBackgroundDrawable(null);
            searchEditText.setPadding(0, 0, 0, 0);
            searchEditText.setMaxLines(1);
            searchEditText.setTextDirection(TEXT_DIRECTION_LTR);
            searchEditText.setLayoutDirection(LAYOUT_DIRECTION_LTR);
            searchEditText.setLines(1);
            searchEditText.setSingleLine(true);
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            searchEditText.setHint(LocaleController.getString(R.string.ShareSendTo));
            searchEditText.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            searchEditText.setCursorColor(Theme.z2(Theme.Zg));
            searchEditText.setCursorSize(AndroidUtilities.dp(20));
            searchEditText.setCursorWidth(1.5f);
            // The field starts hidden. Its text can still be set from code, as the click handler
            // does, and that runs the watcher.
            searchEditText.setVisibility(GONE);
            addView(searchEditText, LayoutHelper.g(LayoutHelper.MATCH_PARENT, 40, Gravity.LEFT | Gravity.TOP, 54, 9, 182, 0));

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean show = searchEditText.length() > 0;
                    // The clear button's alpha doubles as its shown state, so it is animated only
                    // when the text switches between empty and non-empty.
                    boolean showed = clearButton.getAlpha() != 0;
                    if (show != showed) {
                        clearButton.animate().alpha(show ? 1.0f : 0.0f).setDuration(150).scaleX(show ? 1.0f : 0.1f).scaleY(show ? 1.0f : 0.1f).start();
                    }

                    String text = searchEditText.getText().toString();
                    // Non-empty text only changes the empty-view message. Empty text while the
                    // search adapter is showing brings back the dialog list with its old message.
                    if (text.length() != 0) {
                        if (ShareAlert.this.emptyView != null)
                            emptyView.setText(LocaleController.getString(R.string.NoResult));
                    } else if (ShareAlert.this.listView.getAdapter() != dialogsAdapter) {
                        final int top = getSearchScrollOffset();
                        emptyView.setText(LocaleController.getString(R.string.ExchangeInteger));
                        emptyView.g();
                        listView.setAdapter(dialogsAdapter);
                        dialogsAdapter.notifyDataSetChanged();
                        // The list is scrolled back only when the measured offset is positive, so
                        // the -1000 marker and negative values leave it where it is.
                        if (top > 0) layoutManager.scrollToPositionWithOffset(0, -top);
                    }
                    if (ShareAlert.this.searchAdapter != null)
                        ShareAlert.this.searchAdapter.search(text);
                }
            });
            searchEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (event == null) return false;
                // Only a search key release or an enter key press hides the keyboard. Returning
                // false lets the default editor handling go on.
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    AndroidUtilities.hideKeyboard(searchEditText);
                }
                return false;
            });

            checkBox = new P4_2(context, false);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.e(selectAllMode, false);
            addView(checkBox, LayoutHelper.g(18, 18, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 2, 20, 0));

            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped before use, so setAllSelected receives the new state and
                    // the checkbox animates to match.
                    selectAllMode = !selectAllMode;
                    checkBox.e(selectAllMode, true);
                    setAllSelected(selectAllMode);
                }
            });

            // The preference file name combines a fixed prefix with the selected account number,
            // so each account keeps its own switch states.
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("contactEntitiesLatch" + UserConfig.selectedAccount, Context.MODE_PRIVATE);

            quoteSwitch = new Switch(context);
            quoteSwitch.setTag("scoresLocaleRequires");
            quoteSwitch.setDuplicateParentStateEnabled(false);
            quoteSwitch.setFocusable(false);
            quoteSwitch.setFocusableInTouchMode(false);
            quoteSwitch.setClickable(true);
            addView(quoteSwitch, LayoutHelper.g(50, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 6, 40, 0));

            quoteSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    quoteSwitch.j(!quoteSwitch.o(), true);
                }
            });

            // The listener's checked value is committed at once under its key. When it is true,
            // the other switch is also set through j(true, true).
            quoteSwitch.setOnCheckedChangeListener(new Switch.d_2() {
                @Override
                public final void a(Switch switchView, boolean checked) {
                    preferences.edit().putBoolean("inviterHeaderFresh", checked).commit();
                    if (checked) {
                        fromMyNameSwitch.j(true, true);
                    }
                }
            });

            TextView quoteLabel = new TextView(context);
            quoteLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
            quoteLabel.setTextColor(Theme.z2(Theme.I6));
            quoteLabel.setGravity(Gravity.CENTER);
            quoteLabel.setText(LocaleController.getString("Quote", R.string.Quote).toUpperCase());
            quoteLabel.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            addView(quoteLabel, LayoutHelper.g(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 0, 11.0f, 54.0f, 0.0f));

            fromMyNameSwitch = new Switch(context);
            fromMyNameSwitch.setTag("scoresLocaleRequires");
            fromMyNameSwitch.setDuplicateParentStateEnabled(false);
            fromMyNameSwitch.setFocusable(false);
            fromMyNameSwitch.setFocusableInTouchMode(false);
            fromMyNameSwitch.setClickable(true);
            // The starting state comes from either of the two stored flags, each read with a
            // default of true.
            fromMyNameSwitch.j(preferences.getBoolean("paletteWeekRun", true) || preferences.getBoolean("inviterHeaderFresh", true), true);
            addView(fromMyNameSwitch, LayoutHelper.g(50, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 6, 85, 0));

            fromMyNameSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    fromMyNameSwitch.j(!fromMyNameSwitch.o(), true);
                }
            });

            // Saves this switch's state. When it turns off, the quote switch is set through
            // j(false, true), which keeps the two switches from contradicting each other.
            fromMyNameSwitch.setOnCheckedChangeListener(new Switch.d_2() {
                @Override
                public final void a(Switch switchView, boolean checked) {
                    preferences.edit().putBoolean("paletteWeekRun", checked).commit();
                    if (!checked) {
                        quoteSwitch.j(false, true);
                    }
                }
            });

            TextView fromMyNameLabel = new TextView(context);
            fromMyNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
            fromMyNameLabel.setTextColor(Theme.z2(Theme.I6));
            fromMyNameLabel.setGravity(Gravity.CENTER);
            fromMyNameLabel.setText(LocaleController.getString(R.string.MigratedFauthkeySearch).toUpperCase());
            fromMyNameLabel.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            addView(fromMyNameLabel, LayoutHelper.g(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 0, 11.0f, 93.0f, 0.0f));

        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }

        /**
         * Called by the list click handler after a search result is picked.
         */
        public void hideKeyboard() {
            AndroidUtilities.hideKeyboard(searchEditText);
        }
    }

    /**
     * Two labels over a rounded track, with a gradient slider under them that slides across half
     * the width to mark the chosen side. Subclasses react through onSelectionChanged.
     */
    public abstract class SliderSwitcher extends FrameLayout {
        private View backgroundView;
        private View sliderView;
        private y2_2 leftLabel;
        private y2_2 rightLabel;
        private int selectedIndex;
        private AnimatorSet animator;

        private LinearGradient gradient;
        private Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF gradientRect = new RectF();
        private int lastColor;

        private void setSelectedIndex(int idx) {
            // Choosing the side that is already selected does nothing, so onSelectionChanged fires
            // only on a real change.
            if (selectedIndex == idx) return;

            selectedIndex = idx;

            if (animator != null) animator.cancel();

            animator = new AnimatorSet();
            // The slider moves to 0 for the left side or by its own measured width for the right
            // side. onSelectionChanged runs right away, not when the slide ends.
            animator.playTogether(ObjectAnimator.ofFloat(sliderView, TRANSLATION_X, selectedIndex == 0 ? 0 : sliderView.getMeasuredWidth()));
            animator.setDuration(180);
            animator.setInterpolator(Pg.g);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animator = null;
                }
            });
            animator.start();
            onSelectionChanged(selectedIndex);
        }

        public SliderSwitcher(Context context) {
            super(context);

            backgroundView = new View(context);
            backgroundView.setBackgroundDrawable(Theme.e3(AndroidUtilities.dp(18), getThemedColor(commentEnabled ? Theme.gg : Theme.J5)));
            addView(backgroundView, LayoutHelper.g(LayoutHelper.MATCH_PARENT, 36, Gravity.LEFT | Gravity.TOP, 14, 0, 14, 0));

            sliderView = new View(context) {
                @Override
                public void onDraw(Canvas canvas) {
                    super.onDraw(canvas);
                    // translationX divided by width runs from 0 on the left to 1 on the right, and
                    // each gradient end color is blended between two fixed colors by that fraction
                    // while the slider moves.
                    final int color1 = AndroidUtilities.getOffsetColor(-9057429, -10513163, getTranslationX() / getMeasuredWidth(), 1.0f);
                    final int color2 = AndroidUtilities.getOffsetColor(-11554882, -4629871, getTranslationX() / getMeasuredWidth(), 1.0f);
                    if (color1 != lastColor) {
                        gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, new int[]{color1, color2}, null, Shader.TileMode.CLAMP);
                        gradientPaint.setShader(gradient);
                    }
                    gradientRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                    canvas.drawRoundRect(gradientRect, AndroidUtilities.dp(18), AndroidUtilities.dp(18), gradientPaint);
                }

                @Override
                public void setTranslationX(float translationX) {
                    super.setTranslationX(translationX);
                    // Redrawing on every translation step makes the gradient colors follow the
                    // slide frame by frame.
                    invalidate();
                }
            };

            addView(sliderView, LayoutHelper.g(LayoutHelper.MATCH_PARENT, 36, Gravity.LEFT | Gravity.TOP, 14, 0, 14, 0));

            leftLabel = new y2_2(context);
            leftLabel.setTextColor(Theme.z2(Theme.Cf));
            leftLabel.setTextSize(13);
            leftLabel.setLeftDrawable(2131231779);
            leftLabel.setText(LocaleController.getString(R.string.VoipGroupInviteCanSpeak));
            leftLabel.setGravity(Gravity.CENTER);

            addView(leftLabel, LayoutHelper.g(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 14, 0, 0, 0));
            leftLabel.setOnClickListener(this::onLeftClick);

            rightLabel = new y2_2(context);
            rightLabel.setTextColor(Theme.z2(Theme.Cf));
            rightLabel.setTextSize(13);
            rightLabel.setLeftDrawable(2131231780);
            rightLabel.setText(LocaleController.getString(R.string.VoipGroupInviteListenOnly));
            rightLabel.setGravity(Gravity.CENTER);
            addView(rightLabel, LayoutHelper.g(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 0, 0, 14, 0));
            rightLabel.setOnClickListener(this::onRightClick);
        }

        public abstract void onSelectionChanged(int index);

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Each half is the width minus both 14 dp margins, halved. For example, 1080 px at
            // density 3 gives (1080 - 84) / 2 = 498, so the right label starts at 42 + 498 = 540
            // px.
            int size = (View.MeasureSpec.getSize(widthMeasureSpec) - AndroidUtilities.dp(14 * 2)) / 2;
            ((FrameLayout.LayoutParams) leftLabel.getLayoutParams()).width = size;
            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) rightLabel.getLayoutParams();
            rightParams.width = size;
            rightParams.leftMargin = AndroidUtilities.dp(14) + size;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sliderView.getLayoutParams();
            params.width = size;

            // A slide already running is cancelled, and the slider snaps to its side, since its
            // width may have changed with this measure.
            if (animator != null) animator.cancel();

            sliderView.setTranslationX(selectedIndex == 0 ? 0 : params.width);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public void onLeftClick(View v) {
            setSelectedIndex(0);
        }

        public void onRightClick(View v) {
            setSelectedIndex(1);
        }
    }

    /**
     * text1 and text2 fill messageTexts, and primaryLink and secondaryLink fill linkTexts.
     * showSendersName becomes commentEnabled, and withLink needs a non-empty messages list,
     * because the first message is read without a check.
     */
    public ShareAlert(final Context context, final U7 fragment,
                      final ArrayList messages, String text1, String text2, boolean withLink, String primaryLink, String secondaryLink,
                      boolean fullscreen, boolean showSendersName) {
        super(context, true);
        if (context instanceof Activity)
            parentActivity = (Activity) context;

        commentEnabled = showSendersName;
        parentFragment = fragment;
        // mutate() gives this sheet its own drawable state, so the color filter doesn't change
        // other users of the same resource.
        shadowDrawable = context.getResources().getDrawable(R.drawable.sheet_shadow_round).mutate();
        shadowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.z2(Theme.c5), PorterDuff.Mode.MULTIPLY));
        isFullscreen = fullscreen;
        linkTexts[0] = primaryLink;
        linkTexts[1] = secondaryLink;

        this.messages = messages;
        searchAdapter = new SearchAdapter(context);
        hasLink = withLink;
        messageTexts[0] = text1;
        messageTexts[1] = text2;

        useSmoothKeyboard = true;

        if (messages != null) {
            // A public poll stops the scan at once. Otherwise the last poll seen sets the mode:
            // private then public gives 1 then 2, while public alone gives 2 and stops.
            for (int a = 0, N = messages.size(); a < N; a++) {
                final MessageObject message = (MessageObject) messages.get(a);
                if (message.isPoll()) {
                    pollMode = message.isPublicPoll() ? 2 : 1;
                    if (pollMode == 2)
                        break;
                }
            }
        }

        if (withLink) {
            loadingLink = true;

            // The request is built from the first message's id and from the input channel for the
            // peer the message was sent to.
            final TLRPC.fc req = new TLRPC.fc();
            req.e = ((MessageObject) messages.get(0)).getId();
            req.d = MessagesController.getInstance(currentAccount).getInputChannel(((MessageObject) messages.get(0)).messageOwner.toId.c);

            // The reply comes back off the UI thread, and onLinkExported moves the handling onto
            // it.
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> onLinkExported(context, response, error));
        }

        ContainerView containerLayout = new ContainerView(context);
        containerView = containerLayout;
        containerLayout.setWillNotDraw(false);
        containerView.setClipChildren(false);
        containerView.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, 0);

        searchLayout = new FrameLayout(context);
        searchLayout.setBackgroundColor(Theme.z2(Theme.c5));

        // The switcher is added only when both the comment mode and a second link are present, the
        // same condition that gives the 111 dp header.
        if (commentEnabled && linkTexts[1] != null) {
            sliderSwitcher = new LinkSwitcher(context);
            searchLayout.addView(sliderSwitcher, LayoutHelper.g(LayoutHelper.MATCH_PARENT, 36, Gravity.TOP | Gravity.LEFT , 0, 11, 0, 0));
        }

        SearchHeader searchHeaderLayout = new SearchHeader(context);
        searchLayout.addView(searchHeaderLayout, LayoutHelper.i(LayoutHelper.MATCH_PARENT, 58, Gravity.BOTTOM | Gravity.LEFT));
        listView = new RecyclerListView(context) {
            @Override
            public void setTranslationY(float translationY) {
                super.setTranslationY(translationY);
                int[] loc = new int[2];
                getLocationInWindow(loc);
            }

            @Override
            public boolean allowSelectChildAtPosition(float x, float y) {
                // Touches above the header and status bar select nothing. For example, with a 58
                // dp header, a y value less than dp(58) plus the status bar height is rejected.
                return y >= AndroidUtilities.dp(commentEnabled && linkTexts[1] != null ? 111 : 58) + AndroidUtilities.statusBarHeight;
            }
        };
        listView.setTag(13);
        // The bottom padding lets the last row scroll clear of the 48 dp bottom bar, and
        // clipToPadding false keeps rows drawn inside that padding.
        listView.setPadding(0, 0, 0, AndroidUtilities.dp(48));
        listView.setClipToPadding(false);
        // Four columns. The span lookup stretches position 0, the spacer, across all four.
        listView.setLayoutManager(layoutManager = new GridLayoutManager(getContext(), 4));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return layoutManager.getSpanCount();
                else return 1;
            }
        });

        listView.setHorizontalScrollBarEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.ViewHolder holder = (RecyclerListView.Holder) parent.getChildViewHolder(view);
                if (holder != null) {
                    // Past the full-width spacer at position 0, the remainder by 4 is taken as the
                    // column. The leftmost column (0) gets no left inset, the rightmost (3) no
                    // right inset, and inner edges get 4 dp each.
                    int pos = (holder.getAdapterPosition() - 1) % 4;
                    outRect.left = pos == 0 ? 0 : AndroidUtilities.dp(4);
                    outRect.right = pos == 3 ? 0 : AndroidUtilities.dp(4);
                } else {
                    outRect.left = AndroidUtilities.dp(4);
                    outRect.right = AndroidUtilities.dp(4);
                }
            }
        });
        // The list starts 40 dp below the top of the container.
        containerView.addView(listView, LayoutHelper.g(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 0, 40, 0, 0));
        listView.setAdapter(dialogsAdapter = new DialogsAdapter(context));
        listView.setGlowColor(Theme.z2(Theme.v5));

        listView.setOnItemClickListener((view, position) -> {
            if (position < 0) return;

            RecyclerView.Adapter adapter = listView.getAdapter();
            // Both the list's current adapter and the sheet's adapter are checked, because search
            // results and dialog rows map positions differently.
            DialogsAdapter dialogsAdapter = ShareAlert.this.dialogsAdapter;
            TLRPC.Dialog dialog;
            if (adapter == dialogsAdapter) dialog = dialogsAdapter.getDialog(position);
            else dialog = searchAdapter.getDialog(position);

            if (dialog == null) return;

            if (pollMode != 0) {
                // A negative id marks a chat, the same sign getDialog gives chats from search
                // results.
                final long lowerId = (int) dialog.id;
                if (lowerId < 0) {
                    final TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-lowerId);
                    // Refused when the target is a channel without chat.megagroup and the poll is public,
                    // or when ChatObject.canSendPolls rejects the chat. A dialog explains why, and
                    // the tap selects nothing.
                    final boolean forbidPolls = ChatObject.isChannel(chat) && pollMode == 2 && !chat.megagroup;
                    if (forbidPolls || !ChatObject.canSendPolls(chat)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.D(LocaleController.getString(R.string.SendMessageTitle));
                        if (forbidPolls)
                            builder.j(LocaleController.getString(R.string.PublicPollCantForward));
                        else if (ChatObject.isActionBannedByDefault(chat, ChatObject.ACTION_SEND_POLLS))
                            builder.j(LocaleController.getString(R.string.ErrorSendRestrictedPollsAll));
                        else
                            builder.j(LocaleController.getString(R.string.ErrorSendRestrictedPolls));
                        builder.k(LocaleController.getString(R.string.OK), null);
                        // The refusal dialog is shown, and the return leaves the selection
                        // unchanged.
                        builder.M();
                        return;
                    }
                }
            }

            // The count change is 1 after a removal and 2 after an addition, which sets the
            // direction of the counter's bump.
            org.telegram.ui.Cells.r0_2 cell = (org.telegram.ui.Cells.r0_2) view;
            if (selectedDialogs.indexOfKey(dialog.id) >= 0) {
                selectedDialogs.remove(dialog.id);
                cell.l(false, true);
                updateSelectedCount(1);
            } else {
                selectedDialogs.put(dialog.id, dialog);
                cell.l(true, true);
                updateSelectedCount(2);
                long myId = UserConfig.getInstance(currentAccount).clientUserId;
                // A dialog picked from search results is moved into the main list
                if (listView.getAdapter() == searchAdapter) {
                    TLRPC.Dialog knownDialog = (TLRPC.Dialog) dialogsAdapter.dialogsByUserId.get(dialog.id);
                    if (knownDialog == null) {
                        dialogsAdapter.dialogsByUserId.put(dialog.id, dialog);
                        // The picked dialog is placed at index 1 of a non-empty list, just after
                        // the first entry, and at 0 otherwise. For example, [A, B] becomes [A, X,
                        // B]. A known dialog is moved there, except when its id is the user's own.
                        dialogsAdapter.dialogs.add(dialogsAdapter.dialogs.isEmpty() ? 0 : 1, dialog);
                    } else if (knownDialog.id != myId) {
                        dialogsAdapter.dialogs.remove(knownDialog);
                        dialogsAdapter.dialogs.add(dialogsAdapter.dialogs.isEmpty() ? 0 : 1, knownDialog);
                    }
                    // Emptying the field resets the search, and the adapter is set again here so
                    // the list shows the dialogs even if the watcher did not swap it.
                    searchHeaderLayout.searchEditText.setText("");
                    listView.setAdapter(dialogsAdapter);
                    searchHeaderLayout.hideKeyboard();
                }
            }
        });

        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step repositions the header and tabs. previousTop is updated only
                // when the list moved vertically.
                updateLayout();

                if (dy != 0) {
                    previousTop = currentTop;
                }
            }
        });

        // One listener is shared by the list, the empty view and the tab strip, so a sideways
        // swipe on any of them changes the tab.
        swipeListener = new SwipeListener(context);
        listView.setOnTouchListener(swipeListener);

        emptyView = new EmptyTextView(context);
        emptyView.setShowAtCenter(true);
        // The empty view is centred and shown under the header, 52 dp down.
        emptyView.g();
        emptyView.setText(LocaleController.getString(R.string.ExchangeInteger));
        emptyView.setOnTouchListener(swipeListener);

        listView.setEmptyView(emptyView);
        containerView.addView(emptyView, LayoutHelper.g(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 0, 52, 0, 0));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.getShadowHeight(), Gravity.TOP | Gravity.LEFT);
        // Divider 0 sits right under the header, 111 dp or 58 dp from the top. It starts
        // transparent with tag 1, which animateDivider reads as hidden.
        layoutParams.topMargin = AndroidUtilities.dp(commentEnabled && linkTexts[1] != null ? 111 : 58);

        dividers[0] = new View(context);
        dividers[0].setBackgroundColor(Theme.z2(Theme.Q5));
        dividers[0].setAlpha(0.0f);
        dividers[0].setTag(1);
        containerView.addView(dividers[0], layoutParams);
        // searchLayout is added after the list and divider 0, so it draws above the list's top
        // rows as they scroll under it.
        containerView.addView(searchLayout, LayoutHelper.i(LayoutHelper.MATCH_PARENT, commentEnabled && linkTexts[1] != null ? 111 : 58, Gravity.TOP | Gravity.LEFT));

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.getShadowHeight(), Gravity.BOTTOM | Gravity.LEFT);
        // Divider 1 sits 48 dp above the bottom, on the upper edge of the copy button or comment
        // area.
        layoutParams.bottomMargin = AndroidUtilities.dp(48);

        dividers[1] = new View(context);
        dividers[1].setBackgroundColor(Theme.z2(Theme.Q5));
        containerView.addView(dividers[1], layoutParams);

        // Without any link, divider 1 is kept transparent and no copy button is built.
        if (!hasLink && linkTexts[0] == null) {
            dividers[1].setAlpha(0.0f);
        } else {
            copyLinkButton = new TextView(context);
            copyLinkButton.setBackgroundDrawable(Theme.u3(Theme.z2(Theme.c5), Theme.z2(Theme.d6)));
            copyLinkButton.setTextColor(Theme.z2(Theme.i5));
            copyLinkButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            copyLinkButton.setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);
            copyLinkButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            copyLinkButton.setGravity(Gravity.CENTER);

            // With the switcher present the label is left empty here; LinkSwitcher sets it once
            // the switcher is attached or its side changes.
            if (!commentEnabled || linkTexts[1] == null) copyLinkButton.setText(LocaleController.getString(R.string.CopyLink).toUpperCase());

            copyLinkButton.setOnClickListener(this::onCopyLinkClick);
            containerView.addView(copyLinkButton, LayoutHelper.i(LayoutHelper.MATCH_PARENT, 48, Gravity.BOTTOM | Gravity.LEFT));

            // The forward counter is shown only to admins of the current chat, when the first
            // message has a positive messageOwner.views and is not itself forwarded.
            if (parentFragment != null && ChatObject.hasAdminRights(parentFragment.getCurrentChat()) && messages != null && messages.size() > 0 && ((MessageObject)messages.get(0)).messageOwner.views > 0) {
                final MessageObject object = (MessageObject) messages.get(0);
                if (!object.isForwarded()) {
                    forwardCountLayout = new LinearLayout(context);
                    forwardCountLayout.setOrientation(LinearLayout.HORIZONTAL);
                    forwardCountLayout.setGravity(Gravity.CENTER_VERTICAL);
                    forwardCountLayout.setBackgroundDrawable(Theme.q3(Theme.z2(Theme.d6), 2));
                    containerView.addView(forwardCountLayout, LayoutHelper.g(LinearLayout.LayoutParams.WRAP_CONTENT, 48, Gravity.BOTTOM | Gravity.RIGHT, 6, 0, -6, 0));
                    forwardCountLayout.setOnClickListener(v -> {
                        parentFragment.presentFragment(new nZ(object));
                    });

                    ImageView arrowView = new ImageView(context);
                    arrowView.setImageResource(R.drawable.share_arrow);
                    arrowView.setColorFilter(new PorterDuffColorFilter(Theme.z2(Theme.i5), PorterDuff.Mode.MULTIPLY));
                    forwardCountLayout.addView(arrowView, LayoutHelper.r(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL, 20, 0, 0, 0));

                    TextView countText = new TextView(context);
                    countText.setText(String.format("%d", object.messageOwner.views));
                    countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    countText.setTextColor(Theme.z2(Theme.i5));
                    countText.setGravity(Gravity.CENTER_VERTICAL);
                    countText.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                    forwardCountLayout.addView(countText, LayoutHelper.r(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL, 8, 0, 20, 0));
                }
            }
        }

        // The comment area's background and its divider follow scrollOffset and the fade, and its
        // children are clipped to the part below scrollOffset.
        commentContainer = new FrameLayout(context) {
            private final Paint paint = new Paint();
            private int cachedColor;

            @Override
            public void setAlpha(float alpha) {
                // Redrawing on each alpha step lets onDraw recompute fadeOffset during the fade.
                super.setAlpha(alpha);
                invalidate();
            }

            @Override
            public void setVisibility(int visibility) {
                super.setVisibility(visibility);
                // Once hidden, the shared divider drops back to its resting place above the bottom
                // bar.
                if (visibility != View.VISIBLE) dividers[1].setTranslationY(0);
            }

            @Override
            public void onDraw(Canvas canvas) {
                // Uses the top recorded before the resize. With pendingOffset = T0 + s0 and a new
                // top T1, scrollOffset becomes T0 - T1. For example, a line added that lifts the
                // top from 1000 to 960 px gives 40, so the background first stays where it was and
                // then glides up over 200 ms.
                if (pendingOffset != 0 && pendingOffset != commentContainer.getTop() + pendingOffset) {
                    if (offsetAnimator != null) offsetAnimator.cancel();

                    scrollOffset = pendingOffset - (commentContainer.getTop() + scrollOffset);

                    offsetAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
                    offsetAnimator.addUpdateListener(this::onOffsetChanged);
                    offsetAnimator.setInterpolator(Pg.f);
                    offsetAnimator.setDuration(200);
                    offsetAnimator.start();
                    pendingOffset = 0;
                }

                // As alpha falls, the background top slides toward the 48 dp bottom strip. For
                // example, a 200 px box with 48 dp equal to 144 px and alpha 0.5 gives (200 - 144)
                // * 0.5 = 28 px.
                final float fadeOffset = (commentContainer.getMeasuredHeight() - AndroidUtilities.dp(48)) * (1 - getAlpha());
                // Lifts divider 1 by the box's height above 48 dp so it lies on the box's top
                // edge, then shifts it down by the same offsets that move the background.
                dividers[1].setTranslationY(-(commentContainer.getMeasuredHeight() - AndroidUtilities.dp(48)) + scrollOffset + bottomOffset + fadeOffset);

                final int viewColor = Theme.z2(Theme.uf);
                if (cachedColor != viewColor) {
                    paint.setColor(cachedColor = viewColor);
                }

                canvas.drawRect(0f, scrollOffset + fadeOffset, getMeasuredWidth(), getMeasuredHeight(), paint);
            }

            public void onOffsetChanged(ValueAnimator animator) {
                scrollOffset = (float)animator.getAnimatedValue();
                commentContainer.invalidate();
                invalidate();
            }

            @Override
            public void dispatchDraw(Canvas canvas) {
                canvas.save();
                // Children are clipped to the area below scrollOffset, so the text field can't be
                // drawn above its own moving background.
                canvas.clipRect(0, scrollOffset, getMeasuredWidth(), getMeasuredHeight());
                super.dispatchDraw(canvas);
                canvas.restore();
            }
        };

        commentContainer.setWillNotDraw(false);
        commentContainer.setAlpha(0.0f);
        commentContainer.setVisibility(View.INVISIBLE);
        containerView.addView(commentContainer, LayoutHelper.i(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        // Touches on the comment area are consumed so they don't fall through to the grid.
        commentContainer.setOnTouchListener((v, event) -> ignoreTouch(v, event));

        commentField = new EditTextEmoji(context, containerLayout, null, 1, false) {

            private int oldHeight;
            private int oldScrollY;
            private boolean pendingShift;
            private ValueAnimator offsetAnimator;

            private void setEditTextOffset(eD editText, ValueAnimator valueAnimator) {
                editText.setOffsetY((float)valueAnimator.getAnimatedValue());
            }

            @Override
            public void dispatchDraw(Canvas canvas) {
                if (pendingShift) {
                    final eD editText = commentField.getEditText();
                    // The shift is the change in height plus the change in scroll. For example,
                    // growing from 100 to 140 px with the same scroll gives -40, so the offset
                    // rises by 40 px and then animates back to 0.
                    float offset = oldHeight - editText.getMeasuredHeight() + (oldScrollY - editText.getScrollY());
                    editText.setOffsetY(editText.getOffsetY() - offset);

                    ValueAnimator animator = ValueAnimator.ofFloat(editText.getOffsetY(), 0.0f);
                    animator.addUpdateListener(a -> setEditTextOffset(editText, a));
                    if (offsetAnimator != null) offsetAnimator.cancel();
                    offsetAnimator = animator;
                    animator.setDuration(200);
                    animator.setInterpolator(Pg.f);
                    animator.start();
                    pendingShift = false;
                }

                super.dispatchDraw(canvas);
            }

            @Override
            public void h(final int oldLineCount, final int newLineCount) {
                // The h override receives old and new line counts. Non-empty text records the
                // current height and scroll, and the next dispatchDraw animates from them. Empty
                // text drops any shift at once.
                if (!TextUtils.isEmpty(getEditText().getText())) {
                    pendingShift = true;
                    oldHeight = getEditText().getMeasuredHeight();
                    oldScrollY = getEditText().getScrollY();

                    invalidate();
                } else {
                    getEditText().animate().cancel();
                    getEditText().setOffsetY(0.0f);
                    pendingShift = false;
                }

                // Stores the container's current top plus its shift, which commentContainer's next
                // draw compares with its new top.
                pendingOffset = commentContainer.getTop() + scrollOffset;
                commentContainer.invalidate();
            }
        };
        if (showSendersName) commentField.getEditText().setTextColor(Theme.z2(Theme.Cf));
        commentField.setHint(LocaleController.getString(R.string.ShareComment));
        commentField.c0();
        // The 84 dp right margin leaves room for the send button, which lies over the same corner.
        commentContainer.addView(commentField, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 0, 84, 0));
        commentContainer.setClipChildren(false);
        commentField.setClipChildren(false);

        sendButtonContainer = new FrameLayout(context);
        // Starts invisible, transparent and shrunk to 0.2, matching the values setCommentVisible
        // animates from.
        sendButtonContainer.setVisibility(View.INVISIBLE);
        sendButtonContainer.setScaleX(0.2f);
        sendButtonContainer.setScaleY(0.2f);
        sendButtonContainer.setAlpha(0.0f);
        sendButtonContainer.setContentDescription(LocaleController.getString(R.string.Send));
        containerView.addView(sendButtonContainer, LayoutHelper.g(60, 60, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 6, 10));

        sendButton = new ImageView(context);

        Drawable drawable = Theme.r3(AndroidUtilities.dp(56), Theme.z2(Theme.N5), Theme.z2(Theme.O5));

        sendButton.setBackgroundDrawable(drawable);
        sendButton.setImageResource(R.drawable.attach_send);
        sendButton.setColorFilter(new PorterDuffColorFilter(Theme.z2(Theme.P5), PorterDuff.Mode.MULTIPLY));
        sendButton.setScaleType(ImageView.ScaleType.CENTER);
        sendButton.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is a fixed 56 dp circle, the same size as the button's background.
                outline.setOval(0, 0, AndroidUtilities.dp(56), AndroidUtilities.dp(56));
            }
        });

        sendButtonContainer.addView(sendButton, LayoutHelper.g(56, 56, Gravity.LEFT | Gravity.TOP, 2, 0, 0, 0));

        sendButton.setOnClickListener(this::onSendClick);

        counterTextPaint.setTextSize(AndroidUtilities.dp(12));
        counterTextPaint.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        selectedCountView = new View(context) {
            @Override
            public void onDraw(Canvas canvas) {
                // Shows at least "1", so the badge doesn't read 0 while it fades out after the
                // last dialog is removed.
                final String text = String.format("%d", Math.max(1, selectedDialogs.size()));
                counterTextPaint.setColor(Theme.z2(Theme.x5));

                int width = (int) Math.ceil(counterTextPaint.measureText(text));
                // The pill is the text width plus 16 dp, but never narrower than 24 dp. For
                // example, at density 3 a 20 px number gives max(48 + 20, 72) = 72 px.
                int countWidth = Math.max(AndroidUtilities.dp(16) + width, AndroidUtilities.dp(24));
                int centerX = getMeasuredWidth() / 2;
                int left = centerX - countWidth / 2;
                int right = countWidth / 2 + centerX;

                counterBackgroundPaint.setColor(Theme.z2(Theme.uf));
                counterRect.set(left, 0, right, getMeasuredHeight());
                canvas.drawRoundRect(counterRect, AndroidUtilities.dp(12), AndroidUtilities.dp(12), counterBackgroundPaint);

                counterBackgroundPaint.setColor(Theme.z2(Theme.w5));
                // A second rounded rect inset by 2 dp is drawn over the first, leaving a 2 dp ring
                // of the first color.
                counterRect.set(left + AndroidUtilities.dp(2), AndroidUtilities.dp(2), right - AndroidUtilities.dp(2), getMeasuredHeight() - AndroidUtilities.dp(2));
                canvas.drawRoundRect(counterRect, AndroidUtilities.dp(10), AndroidUtilities.dp(10), counterBackgroundPaint);
                canvas.drawText(text, centerX - width / 2, AndroidUtilities.dp(16.2f), counterTextPaint);
            }
        };
        selectedCountView.setAlpha(0.0f);
        selectedCountView.setScaleX(0.2f);
        selectedCountView.setScaleY(0.2f);
        containerView.addView(selectedCountView, LayoutHelper.g(42, 24, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, -8, 9));

        // Runs with an empty selection, so the comment area, send button and badge start in the
        // hidden state.
        updateSelectedCount(0);

        tabsContainer = new FrameLayout(context);
        tabsContainer.setBackgroundColor(Theme.z2(Theme.c5));

        createTabs(context);

        // Placed at 111 or 58 dp, right under the search header; tabHeight is in dp.
        containerView.addView(tabsContainer, LayoutHelper.g(LayoutHelper.MATCH_PARENT, tabHeight, Gravity.TOP | Gravity.LEFT, 0, commentEnabled && linkTexts[1] != null ? 111 : 58, 0, 0));
        tabsContainer.setOnTouchListener(swipeListener);

        emptyView.setOnTouchListener(swipeListener);

        listView.setMinimumHeight(200);
        emptyView.setMinimumHeight(200);

        b80.P9(AccountInstance.getInstance(currentAccount));

        // Registers only when the first fetch found nothing. The observer is removed on the first
        // reload notice and again on dismiss.
        if (dialogsAdapter.dialogs.isEmpty()) {
            NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.dialogsNeedReload);
        }
    }

    /**
     * Builds the seven icons in the order of the currentTab values 0 to 6. Each click changes the
     * tab only when it differs from the current one.
     */
    private void createTabs(Context context) {
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabsLayout.setGravity(Gravity.CENTER);

        allTab = new ImageView(context);
        Drawable allTabDrawable = context.getResources().getDrawable(R.drawable.get_alert_string_vzoc);
        allTabDrawable.setColorFilter(Theme.z2(Theme.M5), PorterDuff.Mode.MULTIPLY);
        allTab.setImageDrawable(allTabDrawable);
        addTabView(context, allTab);

        usersTab = new ImageView(context);
        Drawable usersTabDrawable = context.getResources().getDrawable(R.drawable.empty_available_default_uwqe);
        usersTabDrawable.setColorFilter(Theme.z2(Theme.M5), PorterDuff.Mode.SRC_IN);
        usersTab.setImageDrawable(usersTabDrawable);
        addTabView(context, usersTab);

        groupsTab = new ImageView(context);
        Drawable groupsTabDrawable = context.getResources().getDrawable(R.drawable.class_for_auth_nhgu);
        groupsTabDrawable.setColorFilter(Theme.z2(Theme.M5), PorterDuff.Mode.SRC_IN);
        groupsTab.setImageDrawable(groupsTabDrawable);
        addTabView(context, groupsTab);

        channelsTab = new ImageView(context);
        Drawable channelsTabDrawable = context.getResources().getDrawable(R.drawable.integer_length_register_ypmh);
        channelsTabDrawable.setColorFilter(Theme.z2(Theme.M5), PorterDuff.Mode.SRC_IN);
        channelsTab.setImageDrawable(channelsTabDrawable);
        addTabView(context, channelsTab);

        botsTab = new ImageView(context);
        Drawable botsTabDrawable = context.getResources().getDrawable(R.drawable.parse_show_main_ztog);
        botsTabDrawable.setColorFilter(Theme.z2(Theme.M5), PorterDuff.Mode.SRC_IN);
        botsTab.setImageDrawable(botsTabDrawable);
        addTabView(context, botsTab);

        favoritesTab = new ImageView(context);
        Drawable favoritesTabDrawable = context.getResources().getDrawable(R.drawable.content_requires_thread_kibh);
        favoritesTabDrawable.setColorFilter(Theme.z2(Theme.M5), PorterDuff.Mode.SRC_IN);
        favoritesTab.setImageDrawable(favoritesTabDrawable);
        addTabView(context, favoritesTab);

        contactsTab = new ImageView(context);
        Drawable contactsTabDrawable = context.getResources().getDrawable(R.drawable.empty_available_default_uwqe);
        contactsTabDrawable.setColorFilter(Theme.z2(Theme.M5), PorterDuff.Mode.SRC_IN);
        contactsTab.setImageDrawable(contactsTabDrawable);
        addTabView(context, contactsTab);

        tabsContainer.addView(tabsLayout, LayoutHelper.f(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        updateTabColors(context);

        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 0) {
                    currentTab = 0;
                    reloadTab(context);
                }
            }
        });

        usersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 1) {
                    currentTab = 1;
                    reloadTab(context);
                }
            }
        });

        groupsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 2) {
                    currentTab = 2;
                    reloadTab(context);
                }
            }
        });

        channelsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 3) {
                    currentTab = 3;
                    reloadTab(context);
                }
            }
        });

        botsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 4) {
                    currentTab = 4;
                    reloadTab(context);
                }
            }
        });

        favoritesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 5) {
                    currentTab = 5;
                    reloadTab(context);
                }
            }
        });

        contactsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 6) {
                    currentTab = 6;
                    reloadTab(context);
                }
            }
        });
    }

    public void onLinkExported(Context context, TLObject response, TLRPC.TL_error error) {
        // The error argument is dropped, so a failed export reaches processLinkResponse as a null
        // response.
        AndroidUtilities.runOnUIThread(() -> processLinkResponse(response, context));
    }

    /**
     * Opens the same screen as the forward counter does, and needs parentFragment to be non-null.
     */
    public void openMessageStats(MessageObject object, View view) {
        parentFragment.presentFragment(new nZ(object));
    }

    public void processLinkResponse(TLObject response, Context context) {
        // A null response leaves exportedLink null. loadingLink is cleared either way, so a later
        // copy press no longer waits for it.
        if (response != null) {
            exportedLink = (TLRPC.Bw) response;
            // Copies now if the user pressed copy during loading, even though the sheet has
            // already been dismissed.
            if (waitingForLink) copyLinkToClipboard(context);
        }
        loadingLink = false;
    }

    public ImageView getSendButton() {
        return sendButton;
    }

    public Switch getQuoteSwitch() {
        return quoteSwitch;
    }

    /**
     * Same effect as tapping the channels icon. The view argument is not used.
     */
    public void selectChannelsTab(Context context, View view) {
        if (currentTab != 3) {
            currentTab = 3;
            reloadTab(context);
        }
    }

    public void onCopyLinkClick(View view) {
        // Ignored while any dialog is selected, since the comment area then covers the button.
        if (selectedDialogs.size() != 0) return;

        if (!hasLink && linkTexts[0] == null) return;

        // The sheet is dismissed before copying, so the loading toast or the copy happens with the
        // sheet closed.
        dismiss();

        // Waits only when there is no primary link and the export is still running. Otherwise
        // copyLinkToClipboard uses whichever link it has.
        if (linkTexts[0] == null && loadingLink) {
            waitingForLink = true;
            Toast.makeText(getContext(), LocaleController.getString("Loading", R.string.Loading), Toast.LENGTH_SHORT).show();
            return;
        }

        copyLinkToClipboard(getContext());
    }

    public void selectBotsTab(Context context, View view) {
        if (currentTab != 4) {
            currentTab = 4;
            reloadTab(context);
        }
    }

    public void onSendClick(View view) {
        sendToSelected();
    }

    @Override
    public boolean canDismissWithSwipe() {
        // The sheet can't be dismissed by swiping.
        return false;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.dialogsNeedReload) {
            // Refetches the current tab once when dialogs reload, then stops listening.
            if (dialogsAdapter != null) dialogsAdapter.fetchDialogs();

            NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.dialogsNeedReload);
        }
    }

    @Override
    public void dismiss() {
        if (commentField != null) {
            AndroidUtilities.hideKeyboard(commentField.getEditText());
        }

        super.dismiss();

        // Removes the observer after dismissing, whether or not the empty first fetch had
        // registered it.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.dialogsNeedReload);
    }

    @Override
    public void dismissInternal() {
        super.dismissInternal();

        if (commentField != null) commentField.Z();
    }

    public void selectFavoritesTab(Context context, View view) {
        if (currentTab != 5) {
            currentTab = 5;
            reloadTab(context);
        }
    }

    public void selectContactsTab(Context context, View view) {
        if (currentTab != 6) {
            currentTab = 6;
            reloadTab(context);
        }
    }

    @Override
    public void onBackPressed() {
        // When commentField.T() is true, back goes to commentField.w(true) and the sheet stays
        // open.
        if (commentField != null && commentField.T()) commentField.w(true);
        else super.onBackPressed();
    }

    public void selectAllTab(Context context, View view) {
        if (currentTab != 0) {
            currentTab = 0;
            reloadTab(context);
        }
    }

    public void sendToSelected() {
        // Each target is first checked with Rr.V7. If any check returns true, nothing is sent and
        // the sheet stays open.
        for (int a = 0; a < selectedDialogs.size(); a++) {
            final long key = selectedDialogs.keyAt(a);
            if (Rr.V7(getContext(), currentAccount, key, commentContainer.getTag() != null && commentField.Y() > 0)) {
                return;
            }
        }

        if (messages != null) {
            for (int a = 0; a < selectedDialogs.size(); a++) {
                final long key = selectedDialogs.keyAt(a);
                // The comment is sent to each target before the shared messages, and only while
                // the comment area is shown and commentField.Y() is positive.
                if (commentContainer.getTag() != null && commentField.Y() > 0) {
                    SendMessagesHelper.getInstance(currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(commentField.getText().toString(), key, null, null, null, true, null, null, null, false, 0, 0, null, false));
                }
                if (quoteSwitch.o()) {
                    SendMessagesHelper.getInstance(currentAccount).sendMessage(messages, key, false, false, true, 0, 0);
                } else if (fromMyNameSwitch.o()) {
                    for (MessageObject object : (ArrayList<MessageObject>) messages) {
                        SendMessagesHelper.getInstance(currentAccount).processForwardFromMyName(object, key, 0, 0, null);
                    }
                } else {
                    for (MessageObject object : (ArrayList<MessageObject>) messages) {
                        TLRPC.Message message = object.messageOwner;
                        final TLRPC.MessageMedia media = message.media;
                        // Media messages other than the four listed types lose their caption and
                        // text before being forwarded. The change is made on the shared
                        // MessageObject instances, so later targets in this loop and any other
                        // holder of them see the text removed.
                        if (media != null && !(media instanceof TLRPC.wr) && !(media instanceof TLRPC.B6_2) && !(media instanceof TLRPC.qs) && !(media instanceof TLRPC.kA)) {
                            object.caption = null;
                            object.messageText = null;
                            message.message = null;
                        }
                        SendMessagesHelper.getInstance(currentAccount).processForwardFromMyName(object, key, 0, 0, null);
                    }
                }
            }
        } else {
            // Picks the text on the switcher's chosen side. A null text there sends nothing, yet
            // the sheet is still dismissed.
            final int idx = sliderSwitcher != null ? sliderSwitcher.selectedIndex : 0;
            if (messageTexts[idx] != null) {
                for (int a = 0; a < selectedDialogs.size(); a++) {
                    final long key = selectedDialogs.keyAt(a);
                    if (commentContainer.getTag() != null && commentField.Y() > 0) {
                        SendMessagesHelper.getInstance(currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(commentField.getText().toString(), key, null, null, null, true, null, null, null, true, 0, 0, null, false));
                    }
                    // In this branch there are no messages: the text itself is sent.
                    if (quoteSwitch.o() || messages == null) {
                        SendMessagesHelper.getInstance(currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(messageTexts[idx], key, null, null, null, true, null, null, null, true, 0, 0, null, false));
                    } else {
                        for (MessageObject object : (ArrayList<MessageObject>) messages) {
                            final TLRPC.Message message = object.messageOwner;
                            final TLRPC.MessageMedia media = message.media;
                            if (media != null && !(media instanceof TLRPC.wr) && !(media instanceof TLRPC.B6_2) && !(media instanceof TLRPC.qs) && !(media instanceof TLRPC.kA)) {
                                object.caption = null;
                                object.messageText = null;
                                message.message = null;
                            }
                            SendMessagesHelper.getInstance(currentAccount).processForwardFromMyName(object, key, 0, 0, null);
                        }
                    }
                }
            }
        }
        // Dismissing ends every path that reached the sending loops, even when no dialog was
        // selected.
        dismiss();
    }

    // Moves the header, empty view and tabs along with the first list row
    final void updateLayout() {
        // With no rows, or while ignoreScroll is set, the header is placed at bottomOffset alone.
        if (listView.getChildCount() <= 0 || ignoreScroll) {
            previousTop = currentTop;
            currentTop = (int) bottomOffset;
            listView.setTopGlowOffset(currentTop);
            searchLayout.setTranslationY(currentTop + bottomOffset);
            emptyView.setTranslationY(currentTop + bottomOffset);
            tabsContainer.setTranslationY(currentTop + bottomOffset);
            containerView.invalidate();
            return;
        }

        View child = listView.getChildAt(0);
        RecyclerView.ViewHolder holder = (RecyclerListView.Holder) listView.findContainingViewHolder(child);
        // The header follows the spacer's top minus 8 dp. For example, a spacer top of 50 px at
        // density 3 gives 26 px, the header's shadow line is hidden, and the views move to 26 plus
        // bottomOffset.
        int top = child.getTop() - AndroidUtilities.dp(8);
        int newTop = top > 0 && holder != null && holder.getAdapterPosition() == 0 ? top : 0;
        if (top >= 0 && holder != null && holder.getAdapterPosition() == 0) {
             animateDivider(0, false);
        } else {
            animateDivider(0, true);
            top = newTop;
        }

        if (currentTop != top) {
            previousTop = currentTop;
            currentTop = (int) (top + bottomOffset);
            listView.setTopGlowOffset(currentTop);
            searchLayout.setTranslationY(currentTop + bottomOffset);
            emptyView.setTranslationY(currentTop + bottomOffset);
            tabsContainer.setTranslationY(currentTop + bottomOffset);

            containerView.invalidate();
        }
    }

    public void selectUsersTab(Context context, View view) {
        if (currentTab != 1) {
            currentTab = 1;
            reloadTab(context);
        }
    }

    /**
     * A change of 0 updates without a bump, 1 follows a removal, and 2 follows an addition.
     */
    public void updateSelectedCount(int change) {
        // An empty selection hides the comment area and resets the badge pivot to its corner.
        if (selectedDialogs.size() == 0) {
            selectedCountView.setPivotX(0.0f);
            selectedCountView.setPivotY(0.0f);
            setCommentVisible(false);
        } else {
            selectedCountView.invalidate();
            // A bump plays only when the area was already shown and the count changed. The scale
            // starts at 1.1 after a removal or 0.9 after an addition and settles at 1, around the
            // middle of the 42 x 24 dp badge.
            if (!setCommentVisible(true) && change != 0) {
                selectedCountView.setPivotX(AndroidUtilities.dp(21));
                selectedCountView.setPivotY(AndroidUtilities.dp(12));

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(selectedCountView, View.SCALE_X, change == 1 ? 1.1f : 0.9f, 1.0f), ObjectAnimator.ofFloat(selectedCountView, View.SCALE_Y, change == 1 ? 1.1f : 0.9f, 1.0f));
                animatorSet.setInterpolator(new OvershootInterpolator());
                animatorSet.setDuration(180);
                animatorSet.start();
            } else {
                selectedCountView.setPivotX(0.0f);
                selectedCountView.setPivotY(0.0f);
            }
        }
    }

    public void selectGroupsTab(Context context, View view) {
        if (currentTab != 2) {
            currentTab = 2;
            reloadTab(context);
        }
    }

    /**
     * The share sheet's content view. It fills the height it is given, draws the sheet's rounded shadow background from
     * the header's current top down, and moves the overlaid header and tabs along with the list after each layout.
     */
    public class ContainerView extends SizeNotifierFrameLayout {

        public ContainerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // The height given by the parent is always used in full, with EXACTLY, whatever mode
            // it arrived with.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Every layout pass also places the header, since the list's first row may have moved.
            updateLayout();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The shadow drawable's top edge sits 8 dp above the header, following it as the list scrolls.
            shadowDrawable.setBounds(0, currentTop - AndroidUtilities.dp(8), getMeasuredWidth(), getMeasuredHeight());
            shadowDrawable.draw(canvas);
        }
    }

    /**
     * The switcher between the sheet's two links and texts. The sheet reads the chosen side itself when it copies or
     * sends; the switcher keeps the copy-link button labelled once the button exists.
     */
    public class LinkSwitcher extends SliderSwitcher {

        public LinkSwitcher(Context context) {
            super(context);
        }

        @Override
        protected void onAttachedToWindow() {
            // The switcher is created before the copy button exists, so the label is set when the
            // switcher is attached to the window.
            super.onAttachedToWindow();
            updateCopyButton();
        }

        @Override
        public void onSelectionChanged(int index) {
            // Called from setSelectedIndex as the slider starts moving.
            updateCopyButton();
        }

        private void updateCopyButton() {
            // The sheet leaves the button without a label when the switcher is shown.
            if (copyLinkButton != null) {
                copyLinkButton.setText(LocaleController.getString(R.string.CopyLink).toUpperCase());
            }
        }
    }
}
