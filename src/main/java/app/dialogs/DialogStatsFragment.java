/*
 * Counts the account's chats by kind (users, basic groups, supergroups, channels, the ones created
 * or administered, secret chats and leftovers) and shows the counts in a list. When the screen
 * opens and the main dialog list is not fully loaded, it pages through that list 100 at a time
 * behind a cancelable progress dialog. dialogsNeedReload notifications and a 3-second timeout
 * drive the paging. recount then reads list sizes from MessagesController, and calcCategoryDialogs
 * sorts dialogs into role lists held on the controller. The adapter maps fixed row indexes to
 * cells and shows each count beside its change since the counts saved in shared preferences when
 * the screen last closed after counting. Tapping a role row opens a picker that opens the chosen
 * chat in ChatActivity.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.S3_2;
import org.telegram.ui.Cells.g0_2;
import org.telegram.ui.Cells.n0_2;
import org.telegram.ui.Cells.y1_2;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ChatActivity;

/**
 * The row index fields fix where each row sits, the count fields hold what those rows show, and
 * the paging fields track a dialog load that runs while the screen is open. The class receives
 * dialogsNeedReload through NotificationCenter and progress-dialog cancellation through onCancel.
 */
public class DialogStatsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, DialogInterface.OnCancelListener {
    /**
     * Null until createView runs, so code that refreshes the list checks it first.
     */
    private ListAdapter adapter;
    /**
     * Created in createView and shown only when a load starts. dismissLoadingDialog sets it back
     * to null, and that null is what the delayed load start checks.
     */
    private ProgressDialog loadingDialog;

    /**
     * Number of list positions the adapter reports. Any row index at or above it is never shown.
     */
    private int rowCount;
    private int headerRow;
    private int totalRow;
    private int usersRow;
    private int groupsRow;
    private int megagroupsRow;
    private int channelsRow;
    private int sdkRow;
    private int spacerRow1;
    private int headerRow2;
    private int createdGroupsRow;
    private int createdMegagroupsRow;
    private int createdChannelsRow;
    private int spacerRow2;
    private int headerRow3;
    private int adminGroupsRow;
    private int adminMegagroupsRow;
    private int adminChannelsRow;
    private int secretRow;
    private int otherRowId;
    private int otherRow;
    private int helperRow;

    /**
     * Dialogs that fall in no category list, rebuilt by recomputeRemaining and again on every list
     * tap before the other picker reads it.
     */
    private ArrayList remainingDialogs = new ArrayList<>();

    private int totalCount, usersCount, groupsCount, megagroupsCount, channelsCount, sdkCount, helperCount;
    private int secretCount, otherCount;
    private int createdGroupsCount, createdMegagroupsCount, createdChannelsCount;
    private int adminGroupCount, adminMegagroupCount, adminChannelCount;

    /**
     * Parallel lists filled by the most recent picker. Index which of the tapped item selects the
     * id and, for the user picker, the argument key. All three pickers share these fields.
     */
    private List selectedIds;
    private List selectedKeys;

    /**
     * Page size for every loadDialogs request and the unit that loadingTotal is rounded up to.
     */
    private int pageSize = 100;
    /**
     * Set when the progress dialog is cancelled. The next reload notification then finishes
     * loading, and the header adds a suffix.
     */
    private boolean loadCancelled;
    /**
     * List size at the last page request. A notification that finds no growth past it requests
     * nothing more. calcCategoryDialogs also compares it with totalCount.
     */
    private int lastLoadedCount;
    /**
     * Current list size rounded up to a whole number of pages, shown in the progress message.
     */
    private int loadingTotal;
    /**
     * The pending 3-second timeout. Replacing or clearing this reference makes any older timeout
     * runnable do nothing when it fires.
     */
    private Runnable timeoutTask;

    /**
     * Static, so it is shared by every instance for the life of the process. Once any screen has
     * started a load, later screens count what is already loaded instead of loading again.
     */
    private static boolean loadStarted;
    /** Set once this screen has taken its counts; until then there is nothing to save. */
    private boolean counted;

    /**
     * Ends paging: hides the progress dialog and counts the lists as they now stand.
     */
    private void loadFinished() {
        dismissLoadingDialog();
        recount();
    }

    /**
     * Dropping the timeout reference is enough to stop the timeout from acting, because the
     * runnable checks that it is still the current task before finishing.
     */
    private void dismissLoadingDialog() {
        if (timeoutTask != null) {
            timeoutTask = null;
        }
        // Setting the dialog to null also stops the 200 ms delayed start in createView from
        // starting a load.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Posts the sorting to the UI thread, so it runs after recount has returned and after any work
     * already queued there.
     */
    private void calcCategoryDialogs() {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // totalCount still holds the full list size here, as set by recount. While the
                // list is at least as long as the last paged size (always true when no paging
                // happened, since lastLoadedCount is 0), the role lists are rebuilt. Otherwise the
                // previous contents are kept and only counted again.
                if (lastLoadedCount <= totalCount) {
                    remainingDialogs.clear();

                    // The seven role lists live on MessagesController and are emptied before
                    // refilling, so a repeated count does not add the same dialog twice.
                    MessagesController.getInstance(currentAccount).prepareLaterThe.clear();
                    MessagesController.getInstance(currentAccount).interruptedWmgRunnale.clear();
                    MessagesController.getInstance(currentAccount).exceptionWmgBreak.clear();
                    MessagesController.getInstance(currentAccount).initCloneStats.clear();
                    MessagesController.getInstance(currentAccount).credentialAbsDownloaded.clear();
                    MessagesController.getInstance(currentAccount).javaHackDownloading.clear();
                    MessagesController.getInstance(currentAccount).classAccountInto.clear();

                    // Walks folder 0, the same list that the load requests and the end-reached
                    // checks use.
                    for (int i = 0; i < MessagesController.getInstance(currentAccount).getDialogs(0).size(); i++){
                        TLRPC.Dialog d = MessagesController.getInstance(currentAccount).getDialogs(0).get(i);

                        // a zero lower half (or upper half 1) marks an encrypted chat whose id is in the upper half
                        long dialogId = d.id;
                        // The cast to int keeps the low 32 bits with their sign. For example,
                        // -1001234 gives lower_id -1001234 and high_id -1, and 5L << 32 gives
                        // lower_id 0 and high_id 5.
                        long lower_id = (int) dialogId;
                        int high_id = (int) (dialogId >> 32);

                        if (lower_id == 0 || high_id == 1) {
                            // Only secret chats that the controller can resolve by the upper half
                            // are counted.
                            TLRPC.EncryptedChat chat = MessagesController.getInstance(currentAccount).getEncryptedChat(high_id);
                            if (chat != null) {
                                MessagesController.getInstance(currentAccount).prepareLaterThe.add(d);
                            }
                        }
                        else {
                            // Channel-type dialogs store the chat id negated, so -lower_id
                            // recovers it. Chats missing from the cache are skipped.
                            if (DialogObject.isChannel(d)) {
                                TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-lower_id);
                                if (chat == null) continue;
                                // Creator is checked before admin rights, so a chat lands in at
                                // most one of the created or administered lists.
                                if (chat.megagroup) {
                                    if (chat.creator) {
                                        MessagesController.getInstance(currentAccount).exceptionWmgBreak.add(d);
                                    } else {
                                        if (ChatObject.hasAdminRights(chat) ) {
                                            MessagesController.getInstance(currentAccount).javaHackDownloading.add(d);
                                        }
                                    }
                                } else {
                                    if (chat.creator) {
                                        MessagesController.getInstance(currentAccount).initCloneStats.add(d);
                                    } else {
                                        if (ChatObject.hasAdminRights(chat) ) {
                                            MessagesController.getInstance(currentAccount).classAccountInto.add(d);
                                        }

                                    }
                                }
                            } else if (lower_id < 0) {
                                TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-lower_id);
                                if (chat == null) continue;
                                if (chat.creator) {
                                    MessagesController.getInstance(currentAccount).interruptedWmgRunnale.add(d);
                                } else {
                                    if (ChatObject.hasAdminRights(chat)) {
                                        MessagesController.getInstance(currentAccount).credentialAbsDownloaded.add(d);
                                    }
                                }
                            }
                        }
                    }
                }

                // The counts are read from the role lists whether or not they were rebuilt above.
                secretCount = MessagesController.getInstance(currentAccount).prepareLaterThe.size();
                createdGroupsCount = MessagesController.getInstance(currentAccount).interruptedWmgRunnale.size();
                createdMegagroupsCount = MessagesController.getInstance(currentAccount).exceptionWmgBreak.size();
                createdChannelsCount = MessagesController.getInstance(currentAccount).initCloneStats.size();
                adminGroupCount = MessagesController.getInstance(currentAccount).credentialAbsDownloaded.size();
                adminMegagroupCount = MessagesController.getInstance(currentAccount).javaHackDownloading.size();
                adminChannelCount = MessagesController.getInstance(currentAccount).classAccountInto.size();

                // Runs after the role counts are set and replaces totalCount with the category
                // sum.
                recomputeRemaining();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Registers for dialogsNeedReload here; onFragmentDestroy removes the same observer, and the
     * two must stay paired.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.dialogsNeedReload);

        // The row layout is fixed. A row set to -1 is hidden, because no list position equals -1.
        // rowCount must stay one past the highest index; adminChannelsRow at 18 is the last row.
        headerRow = 0;
        // A row set to -1 never matches a position, so the total row is not shown in the list; the
        // header shows the total instead.
        totalRow = -1;
        usersRow = 1;
        groupsRow = 2;
        megagroupsRow = 3;
        channelsRow = 4;
        sdkRow = 5;
        secretRow = 6;
        otherRowId = 7;
        // The other row starts hidden. recomputeRemaining sets it to otherRowId (7) once leftovers
        // exist. While it is hidden, slot 7 still counts in rowCount and is drawn as an ignored
        // cell.
        otherRow = -1;
        helperRow = 8;
        spacerRow1 = 9;
        headerRow2 = 10;
        createdGroupsRow = 11;
        createdMegagroupsRow = 12;
        createdChannelsRow = 13;
        spacerRow2 = 14;
        headerRow3 = 15;
        adminGroupsRow = 16;
        adminMegagroupsRow = 17;
        rowCount = 19;
        adminChannelsRow = 18;

        return true;
    }

    /**
     * Tears down the pending load state and the observer, then saves the counts that the next
     * opening compares against.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Clearing the timeout and the progress dialog here keeps both the pending timeout and the
        // delayed load start from acting on a closed screen.
        dismissLoadingDialog();

        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.dialogsNeedReload);
        // A screen closed before it counted keeps the counts saved last.
        if (!counted) {
            return;
        }
        // Writes each count under its own key in the foundDialogDone preferences. getView reads
        // the same keys to show differences, so a key renamed here must be renamed there too.
        SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("foundDialogDone", Activity.MODE_PRIVATE).edit();
        editor.putInt("acdCacheBase", totalCount);
        editor.putInt("multipleItInvert", usersCount);
        editor.putInt("deactivateValuesEnsure", groupsCount);
        editor.putInt("previousValuesDice", megagroupsCount);
        editor.putInt("collapsedOriginalBoolean", channelsCount);
        editor.putInt("preloadBroadcastsEmojies", sdkCount);
        editor.putInt("xbadccLoadedExistance", helperCount);
        editor.putInt("offlineTimerTaken", secretCount);
        editor.putInt("expireWalFind", createdGroupsCount);
        editor.putInt("receiptLooperNoop", createdMegagroupsCount);
        editor.putInt("xdaadUseConvert", createdChannelsCount);
        editor.putInt("febeStageDelete", adminGroupCount);
        editor.putInt("urlSharingSpoiler", adminMegagroupCount);
        editor.putInt("uiContainStarts", adminChannelCount);
        // Records when these counts were saved, as milliseconds since the epoch.
        editor.putLong("idsLockedStories", System.currentTimeMillis());
        // apply writes in the background and does not report failures.
        editor.apply();
    }

    /**
     * Starts from a copy of the full dialog list and removes every dialog that belongs to a
     * category list. removeAll matches by equals, so dialogs present in several lists are removed
     * once and cause no error.
     */
    private void recomputeRemaining(){
        remainingDialogs = new ArrayList(MessagesController.getInstance(currentAccount).optionsSssIs);
        remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsUsersOnly);
        remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsGroupsOnly);
        remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsGroupsOnly);
        remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsChannelsOnly);
        remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).inputSdkTime);
        otherCount = remainingDialogs.size();

        // The total is the sum of the counts; the users count already holds the bots, so they are
        // not added again; e.g. 40 + 10 + 10 + 5 = 65.
        totalCount = usersCount + groupsCount + megagroupsCount + channelsCount;

        // the "other" row is only shown when there is something left over
        if (otherCount <= 0) {
            otherRow = -1;
        } else {
            otherRow = otherRowId;
        }
    }

    /**
     * totalCount first holds the full list size. calcCategoryDialogs then reads it, and
     * recomputeRemaining replaces it with the category sum.
     */
    private void recount() {
        // From here on the screen counts as having counted, so onFragmentDestroy saves.
        counted = true;
        totalCount = MessagesController.getInstance(currentAccount).optionsSssIs.size();

        usersCount = MessagesController.getInstance(currentAccount).dialogsUsersOnly.size();
        groupsCount = MessagesController.getInstance(currentAccount).dialogsGroupsOnly.size();
        // The groups list holds basic groups and supergroups; the supergroups are the second
        // group category and are counted apart from the basic groups.
        megagroupsCount = 0;
        // For example, 12 dialogs in the groups list of which 4 are channel-type give
        // megagroupsCount 4 and groupsCount 8.
        for (TLRPC.Dialog d : MessagesController.getInstance(currentAccount).dialogsGroupsOnly) {
            if (DialogObject.isChannel(d)) {
                megagroupsCount++;
            }
        }
        groupsCount -= megagroupsCount;
        channelsCount = MessagesController.getInstance(currentAccount).dialogsChannelsOnly.size();
        // Read straight from its list; it is not part of the sum recomputeRemaining forms.
        sdkCount = MessagesController.getInstance(currentAccount).inputSdkTime.size();
        // Shown in its own row but, like sdkCount, left out of the total.
        helperCount = MessagesController.getInstance(currentAccount).preferHelperEntry.size();

        // The role counts and the final total arrive later, when the posted runnable runs,
        // followed by a list refresh.
        calcCategoryDialogs();

    }

    /**
     * Registers a one-shot pre-draw listener that removes itself on the first frame and returns
     * true so that frame draws. Without a view, there is nothing to attach to.
     */
    private void fixLayout() {
        if (fragmentView == null) {
            return;
        }
        fragmentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (fragmentView != null) {
                    fragmentView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    /**
     * Lists the given dialogs by chat title and opens the tapped one with chat_id.
     */
    private void showChatPicker(String title, ArrayList dialogs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(title);

        final List dialogsNames = new ArrayList<>();
        selectedIds = new ArrayList();
        for (int i = 0; i < dialogs.size(); i++) {
            TLRPC.Dialog d = (TLRPC.Dialog) dialogs.get(i);
            long did = d.id;
            // The same split as in calcCategoryDialogs. Secret chat ids (lower half 0 or upper
            // half 1) are skipped, since they have no chat to look up.
            long lower_id = (int) did;
            int high_id = (int) (did >> 32);

            boolean hasUsername = false;
            TLRPC.Chat chat = null;
            if (lower_id != 0 && high_id != 1) {
                chat = MessagesController.getInstance(currentAccount).getChat(-lower_id);
                // The username check applies only to channels. Basic groups never get the suffix.
                if (ChatObject.isChannel(chat)) {
                    String username = chat.y;
                    if (username != null && username.length() > 0) {
                        hasUsername = true;
                    }
                }
            }
            // Only dialogs whose chat was found get a name and an id, so names and selectedIds
            // stay the same length and position which maps to the right chat.
            if (chat != null) {
                dialogsNames.add(chat.title + (!ChatObject.isChannel(chat) || !hasUsername ? "" : " (" + LocaleController.getString(R.string.LegacyPast) + ")"));
                selectedIds.add(chat.id);
            }
        }

        CharSequence[] items = new CharSequence[dialogsNames.size()];
        dialogsNames.toArray(items);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // selectedIds is the field, so it must not be replaced between building the picker
                // and the tap. Opening another picker before tapping would change what which
                // refers to.
                long currentId = (Long) selectedIds.get(which);
                Bundle args = new Bundle();
                args.putLong("chat_id", currentId);

                presentFragment(new ChatActivity(args));
            }
        });

        // The negative button has no listener; it only closes the picker.
        builder.setNegativeButton(LocaleController.getString(R.string.OK), null);
        showDialog(builder.create());
    }

    /**
     * Lists the given dialogs by their numeric id and opens the tapped one with the argument key
     * its id form calls for.
     */
    private void showUserPicker(String title, ArrayList dialogs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(title);

        final List dialogsNames = new ArrayList<>();
        selectedIds = new ArrayList();
        selectedKeys = new ArrayList();
        for (int i = 0; i < dialogs.size(); i++) {
            TLRPC.Dialog d = (TLRPC.Dialog) dialogs.get(i);
            long did = d.id;
            long lower_id = (int) did;
            long high_id = (int) (did >> 32);

            // Secret chats pass their upper-half id under enc_id. Other ids pass under chat_id
            // when negative and user_id when positive, taken from the lower half as is.
            if (lower_id == 0 || high_id == 1) {
                dialogsNames.add(high_id + "");
                selectedIds.add(high_id);
                selectedKeys.add("enc_id");
            }
            else {
                dialogsNames.add(lower_id + "");
                selectedIds.add(lower_id);
                selectedKeys.add( lower_id < 0 ? "chat_id" : "user_id");
            }
        }

        CharSequence[] items = new CharSequence[dialogsNames.size()];
        dialogsNames.toArray(items);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long currentId = (Long) selectedIds.get(which);
                Bundle args = new Bundle();
                // selectedKeys is filled in step with selectedIds, so the same index gives the
                // matching key.
                args.putLong(selectedKeys.get(which).toString(), currentId);

                presentFragment(new ChatActivity(args));
            }
        });

        builder.setNegativeButton(LocaleController.getString(R.string.OK), null);
        showDialog(builder.create());
    }

    /**
     * Lists secret chats by the name of the user they are with. Only dialogs whose lower half is 0
     * are considered.
     */
    private void showEncryptedPicker(String title, ArrayList dialogs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(title);

        final List dialogsNames = new ArrayList<>();
        selectedIds = new ArrayList();
        for (int i = 0; i < dialogs.size(); i++) {
            TLRPC.Dialog d = (TLRPC.Dialog) dialogs.get(i);
            long did = d.id;
            // An int here so the lower half can be tested against 0 directly.
            int lower_id = (int) did;

            if (lower_id == 0) {
                long high_id = (int) (did >> 32);
                TLRPC.EncryptedChat chat = MessagesController.getInstance(currentAccount).getEncryptedChat((int) high_id);
                if (chat != null) {
                    TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(chat.p);
                    // Chats whose encrypted chat or user cannot be resolved are left out. This
                    // keeps names and selectedIds aligned.
                    if (user != null) {
                        dialogsNames.add(UserObject.getUserName(user) + (chat instanceof TLRPC.Rf ? "" : " (" + LocaleController.getString(R.string.DiscussionSentSerialized) + ")"));
                        selectedIds.add(high_id);
                    }
                }
            }
        }

        CharSequence[] items = new CharSequence[dialogsNames.size()];
        dialogsNames.toArray(items);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long currentId = (Long) selectedIds.get(which);
                Bundle args = new Bundle();
                args.putLong("enc_id", currentId);

                presentFragment(new ChatActivity(args));
            }
        });

        builder.setNegativeButton(LocaleController.getString(R.string.OK), null);
        showDialog(builder.create());
    }

    /**
     * Builds the list screen and either starts paging the dialog list or counts at once.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setTitle(LocaleController.getString(R.string.HashtagOutEnc));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the action bar's back button id.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        adapter = new ListAdapter(context);

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);

        listView.setAdapter(adapter);
        frameLayout.addView(listView, LayoutHelper.i(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        // Created here but shown only when a load starts. It can be cancelled with back but not by
        // an outside touch, and cancelling reaches onCancel.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getParentActivity() == null) {
                    return;
                }
                // Rebuilds the leftovers from the current lists on each tap, so the other picker
                // gets the same set otherCount was derived from, even if the lists changed since.
                remainingDialogs = new ArrayList(MessagesController.getInstance(currentAccount).optionsSssIs);
                remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsUsersOnly);
                remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsGroupsOnly);
                remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsGroupsOnly);
                remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).dialogsChannelsOnly);
                remainingDialogs.removeAll(MessagesController.getInstance(currentAccount).inputSdkTime);

                // Each role row opens its picker only when its count is above zero. Tapping a
                // header, spacer or plain category row does nothing.
                if (position == createdGroupsRow) {
                    if (createdGroupsCount > 0) {
                        showChatPicker(LocaleController.getString(R.string.ApprovedAtthemeConvert), MessagesController.getInstance(currentAccount).interruptedWmgRunnale);
                    }
                } else if (position == createdMegagroupsRow) {
                    if (createdMegagroupsCount > 0) {
                        showChatPicker(LocaleController.getString(R.string.DcaDeleteVcard), MessagesController.getInstance(currentAccount).exceptionWmgBreak);
                    }
                } else if (position == createdChannelsRow) {
                    if (createdChannelsCount > 0) {
                        showChatPicker(LocaleController.getString(R.string.PopupLog), MessagesController.getInstance(currentAccount).initCloneStats);
                    }
                } else if (position == adminGroupsRow) {
                    if (adminGroupCount > 0) {
                        showChatPicker(LocaleController.getString(R.string.ApprovedAtthemeConvert), MessagesController.getInstance(currentAccount).credentialAbsDownloaded);
                    }
                } else if (position == adminMegagroupsRow) {
                    if (adminMegagroupCount > 0) {
                        showChatPicker(LocaleController.getString(R.string.DcaDeleteVcard), MessagesController.getInstance(currentAccount).javaHackDownloading);
                    }
                } else if (position == adminChannelsRow) {
                    if (adminChannelCount > 0) {
                        showChatPicker(LocaleController.getString(R.string.PopupLog), MessagesController.getInstance(currentAccount).classAccountInto);
                    }
                } else if (position == secretRow) {
                    if (secretCount > 0) {
                        showEncryptedPicker(LocaleController.getString(R.string.SecretChat), MessagesController.getInstance(currentAccount).prepareLaterThe);
                    }
                } else if (position == otherRow) {
                    if (otherCount > 0) {
                        showUserPicker(LocaleController.getString(R.string.ReportChatOther), remainingDialogs);
                    }
                }
            }
        });

        // Loads only when folder 0 has more to fetch and no screen has started a load in this
        // process. Otherwise the lists are counted as they are.
        if (!MessagesController.getInstance(currentAccount).isDialogsEndReached(0) && !loadStarted) {
            // The 200 ms delay lets the screen appear before the progress dialog. If the screen
            // closes first, the dialog is already null and nothing starts.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The screen was closed (or the load ended) within the delay, which cleared
                    // the progress dialog: no load is started.
                    if (loadingDialog == null) {
                        return;
                    }
                    loadingDialog.setMessage(LocaleController.getString(R.string.Loading));
                    loadingDialog.show();
                    // Requests the first page of 100 for folder 0. Later pages come from
                    // didReceivedNotification.
                    MessagesController.getInstance(currentAccount).loadDialogs(0, pageSize /*100*/, 0, true);
                    loadStarted = true;
                }
            }, 200);
        } else {
            // Counting right away posts the sorting. The adapter exists by now, so the list
            // refreshes when it finishes.
            recount();
        }

        // Added after the list so the action bar is drawn above it.
        frameLayout.addView(actionBar);
        return fragmentView;
    }

    /**
     * Cancelling stops paging at what has loaded so far. The counts are taken from that partial
     * list, and the header is marked because loadCancelled is set.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        loadCancelled = true;
        dismissLoadingDialog();
        recount();
    }

    /**
     * Each reload either finishes, waits for the load in flight, or asks for the next page and
     * restarts the 3-second timeout.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.dialogsNeedReload) {
            // An empty list has nothing to page through, so counting starts at once.
            if (MessagesController.getInstance(currentAccount).optionsSssIs.isEmpty()) {
                loadFinished();
                return;
            }
            // A load is still in flight. The next notification after it ends decides what to do.
            if (MessagesController.getInstance(currentAccount).isLoadingDialogs(0)) {
                return;
            }
            if (MessagesController.getInstance(currentAccount).isDialogsEndReached(0) || loadCancelled) {
                loadFinished();
            } else {
                int curCount = MessagesController.getInstance(currentAccount).optionsSssIs.size();
                // For example, 250 dialogs give ceil(2.5) = 3 pages, so 300 is shown.
                loadingTotal = (int) (pageSize * Math.ceil((double) curCount / pageSize));
                // No growth since the last request: no new request is made, and the pending
                // timeout, if any, finishes the load.
                if (lastLoadedCount >= curCount) {
                    return;
                }
                lastLoadedCount = curCount;

                String progressText = LocaleController.getString(R.string.Loading) + " " + loadingTotal;

                if (loadingDialog != null) {
                    loadingDialog.setMessage(progressText);
                }

                // Asks for the next page. The -1 differs from the 0 used for the first request.
                MessagesController.getInstance(currentAccount).loadDialogs(-1, pageSize /*100*/, 0, true);

                // Cancelling the old timeout and replacing the reference below means only the
                // newest timeout can finish the load.
                if (timeoutTask != null) {
                    AndroidUtilities.cancelRunOnUIThread(timeoutTask);
                }

                // finish loading if no further page arrives in time
                Runnable newTimeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        // A timeout that was replaced or cleared by dismissLoadingDialog does
                        // nothing.
                        if (timeoutTask != this) {
                            return;
                        }
                        loadFinished();
                    }
                };
                timeoutTask = newTimeoutTask;
                // If no reload moves paging on within 3000 ms, the load finishes with what is
                // there.
                AndroidUtilities.runOnUIThread(newTimeoutTask, 3000);
            }
        }
    }

    /**
     * Rotation or other configuration changes only re-register the pre-draw listener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fixLayout();
    }

    /**
     * Redraws the rows so counts changed while the screen was covered are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fixLayout();
    }

    /**
     * Maps list positions to cells by comparing them with the row index fields. Headers, count
     * rows and spacers each have their own view type.
     */
    private class ListAdapter extends BaseAdapter {
        private Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            // Every assigned row index is listed, so each position is enabled except slot 7 while
            // the other row is hidden (otherRow is -1 then).
            return  i == secretRow ||
                    i == otherRow ||
                    i == helperRow ||
                    i == headerRow ||
                    i == totalRow ||
                    i == usersRow ||
                    i == groupsRow ||
                    i == megagroupsRow ||
                    i == channelsRow ||
                    i == sdkRow ||
                    i == spacerRow1 ||
                    i == spacerRow2 ||
                    i == headerRow2 ||
                    i == headerRow3 ||
                    i == createdGroupsRow ||
                    i == createdMegagroupsRow ||
                    i == createdChannelsRow ||
                    i == adminGroupsRow ||
                    i == adminMegagroupsRow ||
                    i == adminChannelsRow;
        }

        @Override
        public int getCount() {
            // Fixed at 19, whatever the counts are. The hidden slot still takes a position.
            return rowCount;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id. Ids are declared unstable below.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int type = getItemViewType(i);
            // Spacer rows get a cell created once and reused as is.
            if (type == 0) {
                if (view == null) {
                    view = new n0_2(context);
                }
            } else if (type == 1) {
                if (view == null) {
                    view = new y1_2(context);
                }

                // Header rows are redrawn from the current counts each time they are bound.
                y1_2 textCell = (y1_2) view;
                textCell.setTextSize(16.0f);

                if (i == headerRow) {
                    // The header shows the sum that recomputeRemaining forms (users, groups,
                    // supergroups, channels). Zero hides the number. A cancelled load appends a
                    // marker.
                    int totalCountCurrent = (totalCount);
                    textCell.setText(LocaleController.getString(R.string.EmojiToggle) + (totalCountCurrent == 0 ? "" : ": " + totalCountCurrent) + (loadCancelled ? " / " + LocaleController.getString(R.string.DiscussionSentSerialized) : ""));
                } else if (i == headerRow2) {
                    // The second and third headers sum their three role counts, for example 2 + 1
                    // + 3 = 6.
                    int totalCountCurrent = (createdGroupsCount + createdMegagroupsCount + createdChannelsCount);
                    textCell.setText(LocaleController.getString(R.string.FceForegroundSuper) + (totalCountCurrent == 0 ? "" : ": " + totalCountCurrent));
                } else if (i == headerRow3) {
                    int totalCountCurrent = (adminGroupCount + adminMegagroupCount + adminChannelCount);
                    textCell.setText(LocaleController.getString(R.string.DialogsXffffffffExtra) + (totalCountCurrent == 0 ? "" : ": " + totalCountCurrent));
                }
            } else if (type == 2) {
                // Opened on each bind to read the counts saved at the last close for the
                // difference shown below.
                SharedPreferences sp = ApplicationLoader.applicationContext.getSharedPreferences("foundDialogDone", Activity.MODE_PRIVATE);

                if (view == null) {
                    view = new S3_2(context);
                }

                String t;
                String nameTemplate;
                boolean divider = false;
                int subCount;
                int count;
                S3_2 textCell = (S3_2) view;

                // divCell is false, so rows assigned from it get no divider. Only the sdk row sets
                // one.
                boolean divCell = false;
                if (i == totalRow) {
                    count = totalCount;
                    t = LocaleController.getString(R.string.EmojiToggle);
                    nameTemplate = "acdCacheBase";
                    divider = divCell;
                } else if (i == usersRow) {
                    count = usersCount;
                    t = LocaleController.getString(R.string.XdeGplReplies);
                    nameTemplate = "multipleItInvert";
                    divider = divCell;
                } else if (i == secretRow) {
                    count = secretCount;
                    t = LocaleController.getString(R.string.SecretChat);
                    nameTemplate = "offlineTimerTaken";
                } else if (i == otherRow) {
                    count = otherCount;
                    t = LocaleController.getString(R.string.ReportChatOther);
                    // onFragmentDestroy writes no value under this key, so the lookup returns its
                    // default, count, and no difference is shown for this row.
                    nameTemplate = "otherCount";
                } else if (i == groupsRow) {
                    count = groupsCount;
                    t = LocaleController.getString(R.string.ApprovedAtthemeConvert);
                    nameTemplate = "deactivateValuesEnsure";
                    divider = divCell;
                } else if (i == megagroupsRow) {
                    count = megagroupsCount;
                    t = LocaleController.getString(R.string.DcaDeleteVcard);
                    nameTemplate = "previousValuesDice";
                    divider = divCell;
                } else if (i == channelsRow) {
                    count = channelsCount;
                    t = LocaleController.getString(R.string.PopupLog);
                    nameTemplate = "collapsedOriginalBoolean";
                    divider = divCell;
                } else if (i == sdkRow) {
                    count = sdkCount;
                    t = LocaleController.getString(R.string.XccfddfExists);
                    nameTemplate = "preloadBroadcastsEmojies";
                    divider = true;
                } else if (i == helperRow) {
                    count = helperCount;
                    t = LocaleController.getString(R.string.PerformerVarsionUntil);
                    nameTemplate = "xbadccLoadedExistance";
                } else if (i == createdGroupsRow) {
                    count = createdGroupsCount;
                    t = LocaleController.getString(R.string.ApprovedAtthemeConvert);
                    nameTemplate = "expireWalFind";
                } else if (i == createdMegagroupsRow) {
                    count = createdMegagroupsCount;
                    t = LocaleController.getString(R.string.DcaDeleteVcard);
                    nameTemplate = "receiptLooperNoop";
                } else if (i == createdChannelsRow) {
                    count = createdChannelsCount;
                    t = LocaleController.getString(R.string.PopupLog);
                    nameTemplate = "xdaadUseConvert";
                } else if (i == adminGroupsRow) {
                    count = adminGroupCount;
                    t = LocaleController.getString(R.string.ApprovedAtthemeConvert);
                    nameTemplate = "febeStageDelete";
                } else if (i == adminMegagroupsRow) {
                    count = adminMegagroupCount;
                    t = LocaleController.getString(R.string.DcaDeleteVcard);
                    nameTemplate = "urlSharingSpoiler";
                } else if (i == adminChannelsRow) {
                    count = adminChannelCount;
                    // Uses the two-argument form of getString. The other rows use the one-argument
                    // form.
                    t = LocaleController.getString("PopupLog", R.string.PopupLog);
                    nameTemplate = "uiContainStarts";
                } else {
                    t = "";
                    nameTemplate = "";
                    count = 0;
                    divider = false;
                }
                if (!t.isEmpty()) {
                    // difference against the counts saved when the screen was last closed
                    if (totalCount <= 0) {
                        subCount = 0;
                    } else {
                        // A missing key defaults to count, giving 0. For example, 10 groups saved
                        // and 12 now give " (2)", and 15 saved with 12 now give " (-3)".
                        subCount = count - sp.getInt(nameTemplate, count);
                    }
                    // The difference is added to the title only when nonzero. The count is passed
                    // as a plain decimal string.
                    textCell.b(t + (subCount != 0 ? " (" + subCount + ")" : ""), String.format("%d", count), divider);
                }
            } else {
                // Reached by positions typed ITEM_VIEW_TYPE_IGNORE, such as slot 7 while the other
                // row is hidden. That cell is set to height 0.
                if (view == null) {
                    view = new g0_2(context);
                }
                g0_2 cell = (g0_2) view;
                cell.setHeight(0);
            }

            return view;
        }

        @Override
        public int getItemViewType(int i) {
            // Headers are type 1, count rows type 2 and spacers type 0. A position matching none
            // is ignored by view recycling.
            if (i == headerRow || i == headerRow2 || i == headerRow3) {
                return 1;
            } else if (i == totalRow || i == usersRow || i == secretRow || i == groupsRow || i == megagroupsRow || i == channelsRow || i == sdkRow || i == otherRow  || i == helperRow || i == createdGroupsRow || i == createdMegagroupsRow || i == createdChannelsRow || i == adminGroupsRow || i == adminMegagroupsRow || i == adminChannelsRow) {
                return 2;
            } else if (i == spacerRow1 || i == spacerRow2) {
                return 0;
            }
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public boolean isEmpty() {
            // Always false, since the row count is fixed at 19.
            return false;
        }
    }
}
