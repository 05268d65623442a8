// Stand-in for the host's dialogs screen (DialogsActivity) as the code reaches it under its shrunk name; here only
// its static loader of the account's dialogs.
package org.telegram.ui;

import org.telegram.messenger.AccountInstance;
import org.telegram.ui.ActionBar.BaseFragment;

public class b80 extends BaseFragment {

    /** Loads the first page of the account's dialogs (dialogsNeedReload tells when they are in). */
    public static void P9(AccountInstance accountInstance) {
        accountInstance.getMessagesController().loadDialogs(0, 100, 0, true);
    }
}
