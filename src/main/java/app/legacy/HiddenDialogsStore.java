/*
 * Lazy single DialogIdStore bound to the hiddenDialogs key; getInstance is synchronized so two
 * threads cannot create two instances.
 */
package app.legacy;

/**
 * Dialog ids the user chose to hide, kept under "hiddenDialogs".
 */
public class HiddenDialogsStore extends DialogIdStore {

    private static HiddenDialogsStore instance;

    private HiddenDialogsStore() {
        super("hiddenDialogs");
    }

    public static synchronized HiddenDialogsStore getInstance() {
        if (instance == null) {
            instance = new HiddenDialogsStore();
        }
        return instance;
    }
}
