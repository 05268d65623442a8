// Stand-in for the host's ChatStyle, with its title text view.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

public class ChatStyle {

    /** The host's single-line title text. */
    public static class TitleTextView extends TextView {
        public TitleTextView(Context context) {
            super(context);
        }
    }
}
