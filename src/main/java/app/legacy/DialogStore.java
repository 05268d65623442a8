/*
 * Holds one eager instance that passes dialog deletion on to the MessagesController of the account
 * selected at call time.
 */
package app.legacy;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

/**
 * The current account's dialogs as the legacy dialog list removes them: through the host's
 * MessagesController.
 */
public class DialogStore {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final DialogStore instance = new DialogStore();

    public static DialogStore getInstance() {
        return instance;
    }

    /** Deletes the dialog and its history for the current account. */
    public void removeDialog(long dialogId) {
        MessagesController.getInstance(UserConfig.selectedAccount).deleteDialog(dialogId, 0);
    }
}
