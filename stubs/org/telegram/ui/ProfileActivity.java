// Stand-in for the host's profile screen: shows the name of the user ("user_id") or chat ("chat_id") it was opened for.
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.DialogObject;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class ProfileActivity extends BaseFragment {

    public ProfileActivity(Bundle args) {
        super(args);
    }

    public long getUserId() {
        return arguments != null ? arguments.getLong("user_id", 0) : 0;
    }

    public long getChatId() {
        return arguments != null ? arguments.getLong("chat_id", 0) : 0;
    }

    @Override
    public View createView(Context context) {
        // Only the user's or chat's name is shown; the host's profile screen also shows avatar,
        // details and actions.
        String name = getUserId() != 0
                ? DialogObject.getName(getMessagesController().getUser(getUserId()))
                : DialogObject.getName(getMessagesController().getChat(getChatId()));
        actionBar.setTitle(name);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragmentView = textView;
        return fragmentView;
    }
}
