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

    /** More than one line lets the text wrap (the view starts as one line). */
    @Override
    public void setMaxLines(int maxLines) {
        if (maxLines > 1) {
            setHorizontallyScrolling(false);
            setTransformationMethod(null);
        }
        super.setMaxLines(maxLines);
    }

    /** Whether an animated emoji in the text is running; the stand-in draws none. */
    public boolean currentRotateGif() {
        return false;
    }

    /** Fills the running animation's scope; nothing runs in the stand-in. */
    public void actionScopedFill() {
    }
}
