// Stand-in for the host's message selection in a chat (shrunk to x.y9): the messages chosen in a dialog, which the
// dialog picker's delegate sends on.
package x;

import org.telegram.messenger.MessageObject;

import java.util.ArrayList;

public class y9 {
    private final ArrayList<MessageObject> selected = new ArrayList<>();

    /** Selects the message, or unselects it when it was selected. */
    public void select(MessageObject message) {
        if (!selected.remove(message)) {
            selected.add(message);
        }
    }

    /** The chosen messages of the dialog, in the order they were chosen. */
    public ArrayList<MessageObject> a(long dialogId) {
        ArrayList<MessageObject> result = new ArrayList<>();
        for (MessageObject message : selected) {
            if (message.getDialogId() == dialogId) {
                result.add(message);
            }
        }
        return result;
    }

    /** Clears the selection. */
    public void b() {
        selected.clear();
    }
}
