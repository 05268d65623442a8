// Stand-in for the host's AccountInstance: one account's controllers reached through one object.
package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;

public class AccountInstance {

    private static final AccountInstance[] instances = new AccountInstance[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;

    private AccountInstance(int account) {
        currentAccount = account;
    }

    public static synchronized AccountInstance getInstance(int num) {
        if (instances[num] == null) {
            instances[num] = new AccountInstance(num);
        }
        return instances[num];
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public ContactsController getContactsController() {
        return ContactsController.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public SendMessagesHelper getSendMessagesHelper() {
        return SendMessagesHelper.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }
}
