// Stand-in for the host's MessagesStorage: the dialogs kept on the device that MessagesController.loadDialogs brings
// into memory page by page, and the queue storage work runs on. Held in memory, for as long as the application.
package org.telegram.messenger;

import android.content.Context;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

public class MessagesStorage {

    private static final MessagesStorage[] instances = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final Context appContext;
    /**
     * Being the stub DispatchQueue, this runs storage work on the main thread, not on a background
     * thread as the host does.
     */
    private final DispatchQueue storageQueue = new DispatchQueue("storageQueue");
    private final ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();

    private MessagesStorage(int num) {
        currentAccount = num;
        appContext = ApplicationLoader.applicationContext;
    }

    public static synchronized MessagesStorage getInstance(int num) {
        MessagesStorage storage = instances[num];
        if (storage == null || storage.appContext != ApplicationLoader.applicationContext) {
            instances[num] = storage = new MessagesStorage(num);
        }
        return storage;
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    public void putDialog(TLRPC.Dialog dialog) {
        dialogs.add(dialog);
    }

    /** Up to count stored dialogs from offset on. */
    public ArrayList<TLRPC.Dialog> getDialogs(int offset, int count) {
        int from = Math.min(Math.max(offset, 0), dialogs.size());
        return new ArrayList<>(dialogs.subList(from, Math.min(from + count, dialogs.size())));
    }

    public int getDialogsCount() {
        return dialogs.size();
    }
}
