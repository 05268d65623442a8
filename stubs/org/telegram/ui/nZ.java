// Stand-in for the host's message statistics screen as the code reaches it under its shrunk name: shows the
// message's view count.
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

public class nZ extends BaseFragment {

    private final MessageObject messageObject;

    public nZ(MessageObject messageObject) {
        this.messageObject = messageObject;
    }

    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(messageObject.messageOwner.views));
        fragmentView = view;
        return view;
    }
}
