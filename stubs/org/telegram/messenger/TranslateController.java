// Stand-in for the host's TranslateController: records for which peers the translate bar was hidden.
package org.telegram.messenger;

import java.util.HashSet;

public class TranslateController {

    private final HashSet<Long> hiddenTranslateDialogs = new HashSet<>();

    public void setHideTranslateDialog(long peerId, boolean hide) {
        if (hide) {
            hiddenTranslateDialogs.add(peerId);
        } else {
            hiddenTranslateDialogs.remove(peerId);
        }
    }

    public boolean isTranslateDialogHidden(long peerId) {
        return hiddenTranslateDialogs.contains(peerId);
    }
}
