// Stand-in for the host's search adapter helper: the global search over the users and chats the account knows,
// reporting to its delegate when results for a search id are in.
package B;

import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;

public class a1_2 {

    /** The helper's delegate. */
    public interface b_2 {
        androidx.collection.LongSparseArray a();

        void a(int searchId);

        androidx.collection.LongSparseArray b();

        boolean f(int searchId);

        void g(ArrayList arrayList, HashMap hashMap);
    }

    private b_2 delegate;
    private final ArrayList<TLObject> globalSearch = new ArrayList<>();
    private String lastFoundUsername;

    public a1_2(boolean allResultsAreGlobal) {
    }

    public void n(b_2 delegate) {
        this.delegate = delegate;
    }

    /** The global results of the last search: users and chats. */
    public ArrayList K() {
        return globalSearch;
    }

    /** The query of the last search. */
    public String J() {
        return lastFoundUsername;
    }

    /** Sets the local results the global search skips; the stand-in keeps none. */
    public void E(ArrayList localResults) {
    }

    /**
     * Searches the users and chats in the account's state whose name holds the query (case ignored); users excluded
     * by the delegate are skipped. An empty query clears the results.
     */
    public void q(String query, boolean allowUsername, boolean allowChats, boolean allowBots, boolean allowSelf,
                  boolean canAddGroupsOnly, long channelId, boolean type, int phoneMode, int searchId) {
        globalSearch.clear();
        lastFoundUsername = query;
        if (!TextUtils.isEmpty(query)) {
            MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
            androidx.collection.LongSparseArray exclude = delegate != null ? delegate.a() : null;
            long selfId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId;
            for (TLRPC.User user : controller.getUsers()) {
                if ((!allowSelf && user.id == selfId) || (!allowBots && user.bot) || (exclude != null && exclude.indexOfKey(user.id) >= 0)) {
                    continue;
                }
                String name = ContactsController.formatName(user.first_name, user.c);
                if (AndroidUtilities.indexOfIgnoreCase(name, query) >= 0
                        || (allowUsername && user.d != null && AndroidUtilities.indexOfIgnoreCase(user.d, query) >= 0)) {
                    globalSearch.add(user);
                }
            }
            if (allowChats) {
                for (TLRPC.Chat chat : controller.getChats()) {
                    if (chat.title != null && AndroidUtilities.indexOfIgnoreCase(chat.title, query) >= 0) {
                        globalSearch.add(chat);
                    }
                }
            }
        }
        if (delegate != null && (delegate.f(searchId))) {
            delegate.a(searchId);
        }
    }
}
