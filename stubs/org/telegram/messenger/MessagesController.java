// Stand-in for the host's MessagesController: one account's users, chats, secret chats, dialogs and messages, held in
// memory. Runs and tests fill it (putUser, putChat, putDialog, putMessage ...); the calls the code makes act on it and
// post dialogsNeedReload. The state lives as long as the application (a new Application starts empty).
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.LongSparseArray;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ProfileActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

public class MessagesController {

    private static final MessagesController[] instances = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final Context appContext;

    /**
     * Both are fixed here; the host takes them from the server's configuration.
     */
    public String linkPrefix = "t.me";
    public int maxPinnedDialogsCount = 5;

    private final HashMap<Long, TLRPC.User> users = new HashMap<>();
    private final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();
    private final HashMap<Integer, TLRPC.EncryptedChat> encryptedChats = new HashMap<>();
    /** Users and bots the account has blocked. */
    public final HashSet<Long> blockedPeers = new HashSet<>();

    /** Every dialog by its id. */
    public final LongSparseArray<TLRPC.Dialog> dialogs_dict = new LongSparseArray<>();
    /** Each dialog's messages, by dialog id. */
    public final LongSparseArray<ArrayList<MessageObject>> dialogMessage = new LongSparseArray<>();
    /** The account's dialogs, pinned first, then the latest first. The code reads this one list under three names. */
    public final ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> optionsSssIs = allDialogs;
    public final ArrayList<TLRPC.Dialog> initDocumentSize = allDialogs;
    /** Dialogs with users, bots included. */
    public final ArrayList<TLRPC.Dialog> dialogsUsersOnly = new ArrayList<>();
    /** Dialogs with basic groups and supergroups. */
    public final ArrayList<TLRPC.Dialog> dialogsGroupsOnly = new ArrayList<>();
    /** Dialogs with broadcast channels. */
    public final ArrayList<TLRPC.Dialog> dialogsChannelsOnly = new ArrayList<>();
    /** Dialogs with bots. */
    public final ArrayList<TLRPC.Dialog> inputSdkTime = new ArrayList<>();
    /** The favourite dialogs; the code adds and removes them. */
    public final ArrayList<TLRPC.Dialog> preferHelperEntry = new ArrayList<>();
    // Lists the dialog statistics screen rebuilds itself: secret chats; groups, supergroups and channels the account
    // created; the same three kinds where it holds admin rights.
    public final ArrayList<TLRPC.Dialog> prepareLaterThe = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> interruptedWmgRunnale = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> exceptionWmgBreak = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> initCloneStats = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> credentialAbsDownloaded = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> javaHackDownloading = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> classAccountInto = new ArrayList<>();

    private boolean loadingDialogs;
    /** How many of the dialogs kept in MessagesStorage have been loaded into the lists. */
    private int dialogsLoadOffset;

    private NotificationsController notificationsController;
    private TranslateController translateController;

    private MessagesController(int num) {
        currentAccount = num;
        appContext = ApplicationLoader.applicationContext;
    }

    public static synchronized MessagesController getInstance(int num) {
        MessagesController controller = instances[num];
        if (controller == null || controller.appContext != ApplicationLoader.applicationContext) {
            instances[num] = controller = new MessagesController(num);
        }
        return controller;
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public NotificationsController getNotificationsController() {
        if (notificationsController == null) {
            notificationsController = new NotificationsController(currentAccount);
        }
        return notificationsController;
    }

    public TranslateController getTranslateController() {
        if (translateController == null) {
            translateController = new TranslateController();
        }
        return translateController;
    }

    // ---- users and chats

    public void putUser(TLRPC.User user) {
        users.put(user.id, user);
        buildDialogLists();
    }

    public void putChat(TLRPC.Chat chat) {
        chats.put(chat.id, chat);
        buildDialogLists();
    }

    public void putEncryptedChat(TLRPC.EncryptedChat chat) {
        encryptedChats.put(chat.id, chat);
    }

    public TLRPC.User getUser(long id) {
        return users.get(id);
    }

    public TLRPC.Chat getChat(long id) {
        return chats.get(id);
    }

    /** Every known user, for the search helper. */
    public ArrayList<TLRPC.User> getUsers() {
        return new ArrayList<>(users.values());
    }

    /** Every known chat, for the search helper. */
    public ArrayList<TLRPC.Chat> getChats() {
        return new ArrayList<>(chats.values());
    }

    public TLRPC.EncryptedChat getEncryptedChat(int id) {
        return encryptedChats.get(id);
    }

    /** The known user with this username (any letter case), or null. */
    public TLRPC.User listenerIsPv(String username) {
        for (TLRPC.User user : users.values()) {
            if (user.d != null && user.d.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    /** The known chat or channel with this username (any letter case), or null. */
    public TLRPC.Chat getChatByUsername(String username) {
        for (TLRPC.Chat chat : chats.values()) {
            if (chat.y != null && chat.y.equalsIgnoreCase(username)) {
                return chat;
            }
        }
        return null;
    }

    public TLRPC.InputChannel getInputChannel(long channelId) {
        TLRPC.InputChannel inputChannel = new TLRPC.TL_inputChannel();
        inputChannel.channel_id = channelId;
        TLRPC.Chat chat = getChat(channelId);
        if (chat != null) {
            inputChannel.access_hash = chat.access_hash;
        }
        return inputChannel;
    }

    public boolean isChatNoForwards(TLRPC.Chat chat) {
        return chat != null && chat.noforwards;
    }

    /** Opens the profile of the user or chat with this username, asking the server when it is not known here. */
    public void openByUserName(String username, BaseFragment fragment, int type) {
        if (username == null || fragment == null) {
            return;
        }
        String name = username.startsWith("@") ? username.substring(1) : username;
        TLObject peer = listenerIsPv(name);
        if (peer == null) {
            peer = getChatByUsername(name);
        }
        if (peer != null) {
            openProfile(peer, fragment);
            return;
        }
        TLRPC.O1_2 req = new TLRPC.O1_2();
        req.b = name;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.H2_2) {
                TLRPC.H2_2 resolved = (TLRPC.H2_2) response;
                for (TLRPC.User user : resolved.c) {
                    putUser(user);
                }
                for (TLRPC.Chat chat : resolved.b) {
                    putChat(chat);
                }
                openProfile(!resolved.c.isEmpty() ? resolved.c.get(0) : resolved.b.get(0), fragment);
            }
        });
    }

    private void openProfile(TLObject peer, BaseFragment fragment) {
        Bundle args = new Bundle();
        if (peer instanceof TLRPC.User) {
            args.putLong("user_id", ((TLRPC.User) peer).id);
        } else {
            args.putLong("chat_id", ((TLRPC.Chat) peer).id);
        }
        fragment.presentFragment(new ProfileActivity(args));
    }

    // ---- dialogs and messages

    public ArrayList<TLRPC.Dialog> getAllDialogs() {
        return allDialogs;
    }

    /** The dialogs of a folder; the stand-in keeps every dialog in folder 0. */
    public ArrayList<TLRPC.Dialog> getDialogs(int folderId) {
        return folderId == 0 ? allDialogs : new ArrayList<>();
    }

    public TLRPC.Dialog getDialog(long dialogId) {
        return dialogs_dict.get(dialogId);
    }

    /** The message with this id in the dialog, or null. */
    public MessageObject getMessage(long dialogId, int id) {
        ArrayList<MessageObject> messages = dialogMessage.get(dialogId);
        if (messages != null) {
            for (MessageObject message : messages) {
                if (message.getId() == id) {
                    return message;
                }
            }
        }
        return null;
    }

    public int getDialogUnreadCount(TLRPC.Dialog dialog) {
        return dialog == null ? 0 : dialog.unread_count;
    }

    /** Adds a dialog, or replaces the one with the same id. */
    public void putDialog(TLRPC.Dialog dialog) {
        addDialog(dialog);
        sortDialogs();
    }

    private void addDialog(TLRPC.Dialog dialog) {
        TLRPC.Dialog old = dialogs_dict.get(dialog.id);
        if (old != null) {
            allDialogs.remove(old);
        }
        dialogs_dict.put(dialog.id, dialog);
        allDialogs.add(dialog);
    }

    /**
     * Adds a message to its dialog (MessageObject.getDialogId), making the dialog when there is none and moving its
     * last message date forward.
     */
    public void putMessage(MessageObject messageObject) {
        long dialogId = messageObject.getDialogId();
        ArrayList<MessageObject> messages = dialogMessage.get(dialogId);
        if (messages == null) {
            dialogMessage.put(dialogId, messages = new ArrayList<>());
        }
        messages.add(messageObject);
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog == null) {
            dialog = new TLRPC.Dialog();
            dialog.id = dialogId;
            addDialog(dialog);
        }
        if (messageObject.messageOwner.date > dialog.last_message_date) {
            dialog.last_message_date = messageObject.messageOwner.date;
        }
        sortDialogs();
    }

    /** Pinned first, then by last message date, latest first. */
    private void sortDialogs() {
        allDialogs.sort(Comparator.comparing((TLRPC.Dialog d) -> !d.pinned).thenComparing(d -> -d.last_message_date));
        buildDialogLists();
    }

    private void buildDialogLists() {
        dialogsUsersOnly.clear();
        dialogsGroupsOnly.clear();
        dialogsChannelsOnly.clear();
        inputSdkTime.clear();
        for (TLRPC.Dialog dialog : allDialogs) {
            // A zero lower half (or an upper half of 1) marks a secret chat, which is in none of these lists.
            if ((int) dialog.id == 0 || (int) (dialog.id >> 32) == 1) {
                continue;
            }
            if (dialog.id > 0) {
                dialogsUsersOnly.add(dialog);
                TLRPC.User user = getUser(dialog.id);
                if (user != null && user.bot) {
                    inputSdkTime.add(dialog);
                }
            } else {
                TLRPC.Chat chat = getChat(-dialog.id);
                if (chat == null) {
                    continue;
                }
                if (ChatObject.isChannel(chat) && !chat.megagroup) {
                    dialogsChannelsOnly.add(dialog);
                } else {
                    dialogsGroupsOnly.add(dialog);
                }
            }
        }
    }

    private void removeDialog(long dialogId) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        dialogs_dict.remove(dialogId);
        dialogMessage.remove(dialogId);
        if (dialog != null) {
            allDialogs.remove(dialog);
            preferHelperEntry.remove(dialog);
        }
        buildDialogLists();
    }

    /** onlyHistory 0 deletes the dialog with its messages; 1 and 2 clear its history and keep it. */
    public void deleteDialog(long dialogId, int onlyHistory) {
        // Nothing is sent to the server and MessagesStorage keeps its copy, whereas the host's
        // deleteDialog also asks the server to delete the history.
        if (onlyHistory == 0) {
            removeDialog(dialogId);
        } else {
            dialogMessage.remove(dialogId);
            TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
            if (dialog != null) {
                dialog.unread_count = 0;
            }
        }
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    /**
     * Removes a member from a chat through the server; the account itself (or a null user) leaves it, which deletes
     * its dialog. In channels only leaving is possible.
     */
    public void deleteParticipantFromChat(long chatId, TLRPC.User user) {
        TLRPC.Chat chat = getChat(chatId);
        if (chat == null) {
            return;
        }
        boolean self = user == null || user.id == UserConfig.getInstance(currentAccount).getClientUserId();
        TLObject req;
        if (ChatObject.isChannel(chat)) {
            if (!self) {
                return;
            }
            TLRPC.dq leave = new TLRPC.dq();
            leave.a = getInputChannel(chatId);
            req = leave;
        } else {
            TLRPC.R4_2 delete = new TLRPC.R4_2();
            delete.c = chatId;
            if (self) {
                delete.d = new TLRPC.Xf();
            } else {
                delete.d = new TLRPC.InputUser();
                delete.d.a = user.id;
            }
            req = delete;
        }
        // Only the request goes out: the chat and its dialog stay as they are here, and a reply is
        // at most logged.
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(new Exception(error.text));
            }
        });
    }

    /**
     * Only the local set changes; the host's blockPeer also sends the block to the server.
     */
    public void blockPeer(long id) {
        blockedPeers.add(id);
    }

    /** Pins or unpins a loaded dialog; false when it is not loaded, already so, or the pinned limit is reached. */
    public boolean pinDialog(long dialogId, boolean pin, TLRPC.InputPeer peer, long taskId) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog == null || dialog.pinned == pin) {
            return false;
        }
        if (pin) {
            int pinned = 0;
            for (TLRPC.Dialog d : allDialogs) {
                if (d.pinned) {
                    pinned++;
                }
            }
            if (pinned >= maxPinnedDialogsCount) {
                return false;
            }
        }
        // peer and taskId are unused, and the pin changes only in memory, while the host's
        // pinDialog also tells the server.
        dialog.pinned = pin;
        sortDialogs();
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogsNeedReload);
        return true;
    }

    public boolean isDialogMuted(long dialogId, long topicId) {
        // topicId is ignored; the host's check can also differ per forum topic.
        return getNotificationsController().isMuted(dialogId);
    }

    /**
     * Loads a page of the dialogs kept in MessagesStorage into the lists, from offset (-1: after those loaded so far);
     * posts dialogsNeedReload when the page is in.
     */
    public void loadDialogs(int offset, int count, int folderId, boolean fromCache) {
        // fromCache is ignored: pages always come from MessagesStorage and never from the server,
        // as the host's loadDialogs can.
        if (loadingDialogs || folderId != 0) {
            return;
        }
        loadingDialogs = true;
        MessagesStorage storage = MessagesStorage.getInstance(currentAccount);
        int start = offset < 0 ? dialogsLoadOffset : offset;
        storage.getStorageQueue().postRunnable(() -> {
            ArrayList<TLRPC.Dialog> page = storage.getDialogs(start, count);
            AndroidUtilities.runOnUIThread(() -> {
                for (TLRPC.Dialog dialog : page) {
                    if (dialogs_dict.get(dialog.id) == null) {
                        addDialog(dialog);
                    }
                }
                dialogsLoadOffset = Math.max(dialogsLoadOffset, start + page.size());
                sortDialogs();
                loadingDialogs = false;
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogsNeedReload);
            });
        });
    }

    public boolean isDialogsEndReached(int folderId) {
        return folderId != 0 || dialogsLoadOffset >= MessagesStorage.getInstance(currentAccount).getDialogsCount();
    }

    public boolean isLoadingDialogs(int folderId) {
        return folderId == 0 && loadingDialogs;
    }
}
