// Stand-in for the host's UserConfig: the selected account and its signed-in user id.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 4;
    public static int selectedAccount = 0;
    private static final UserConfig[] instances = new UserConfig[MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    /**
     * Fixed at 1 and never loaded; in the real UserConfig this comes from the saved sign-in of the
     * account.
     */
    public long clientUserId = 1;

    private UserConfig(int account) {
        currentAccount = account;
    }

    public static synchronized UserConfig getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new UserConfig(account);
        }
        return instances[account];
    }

    public long getClientUserId() {
        return clientUserId;
    }

    /** The signed-in user, when MessagesController holds it. */
    public TLRPC.User getCurrentUser() {
        return MessagesController.getInstance(currentAccount).getUser(clientUserId);
    }
}
