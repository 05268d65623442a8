// Stand-in for the host's UserObject: how a user is named on screen.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class UserObject {

    /** First and last name; the username when both are empty; "Deleted Account" for no user. */
    public static String getUserName(TLRPC.User user) {
        if (user == null) {
            // A fixed English text here; the real UserObject takes this name from the app's
            // localized strings.
            return "Deleted Account";
        }
        String name = ContactsController.formatName(user.first_name, user.c);
        if (name.isEmpty() && user.d != null) {
            return user.d;
        }
        return name;
    }
}
