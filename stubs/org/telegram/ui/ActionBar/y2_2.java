// Stand-in for the host's SimpleTextView as the code reaches it under its shrunk name: a one-line text with an
// optional drawable on its left.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class y2_2 extends TextView {

    public y2_2(Context context) {
        super(context);
        setSingleLine(true);
    }

    public void setLeftDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId == 0 ? null : getContext().getResources().getDrawable(resId, null), null, null, null);
        setCompoundDrawablePadding(AndroidUtilities.dp(6));
    }
}
