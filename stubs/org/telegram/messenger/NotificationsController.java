// Stand-in for the host's NotificationsController: each dialog's notification setting (muted or not) for one account.
package org.telegram.messenger;

import java.util.HashSet;

public class NotificationsController {

    public static final int SETTING_MUTE_FOREVER = 3;
    public static final int SETTING_MUTE_UNMUTE = 4;

    public final int currentAccount;
    private final HashSet<Long> mutedDialogs = new HashSet<>();

    NotificationsController(int account) {
        currentAccount = account;
    }

    /** SETTING_MUTE_FOREVER mutes the dialog, SETTING_MUTE_UNMUTE unmutes it; other settings are not kept here. */
    public void setDialogNotificationsSettings(long dialogId, long topicId, int setting) {
        if (setting == SETTING_MUTE_FOREVER) {
            mutedDialogs.add(dialogId);
        } else if (setting == SETTING_MUTE_UNMUTE) {
            mutedDialogs.remove(dialogId);
        }
    }

    public boolean isMuted(long dialogId) {
        return mutedDialogs.contains(dialogId);
    }
}
