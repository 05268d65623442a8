// Stand-in for the host's FileLoader: where a message's file or an attachment is kept on the device (nothing is
// downloaded; a file is there when something put it there).
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.File;

public class FileLoader {

    private static final FileLoader[] instances = new FileLoader[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    private FileLoader(int account) {
        currentAccount = account;
    }

    public static synchronized FileLoader getInstance(int num) {
        if (instances[num] == null) {
            instances[num] = new FileLoader(num);
        }
        return instances[num];
    }

    private static File directory(boolean cache) {
        return cache ? ApplicationLoader.applicationContext.getCacheDir() : new File(ApplicationLoader.applicationContext.getFilesDir(), "Telegram");
    }

    /** The file of a message's document, or <files>/Telegram/<message id> for other messages. */
    public File getPathToMessage(TLRPC.Message message) {
        if (message.media != null && message.media.document != null) {
            return getPathToAttach(message.media.document, false);
        }
        return new File(directory(false), String.valueOf(message.id));
    }

    /** A document's file by its name, in the cache directory when forceCache is set; for anything else the directory itself. */
    public File getPathToAttach(TLObject attach, boolean forceCache) {
        // The host names attachment files from their ids and sorts them into per-type folders;
        // here a document's own file_name is used, in one folder.
        if (attach instanceof TLRPC.Document && ((TLRPC.Document) attach).file_name != null) {
            return new File(directory(forceCache), ((TLRPC.Document) attach).file_name);
        }
        return directory(forceCache);
    }
}
