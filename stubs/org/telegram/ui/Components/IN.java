// Stand-in for the host's user mention span (shrunk name IN): a link whose URL is the mentioned user's id.
package org.telegram.ui.Components;

import android.text.style.URLSpan;

public class IN extends URLSpan {

    public IN(String userId) {
        super(userId);
    }
}
