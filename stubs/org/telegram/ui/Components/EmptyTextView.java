// Stand-in for the host's EmptyTextProgressView: the text a list shows when it has no rows.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

public class EmptyTextView extends FrameLayout {

    private final TextView textView;
    private boolean showAtCenter;

    public EmptyTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setShowAtCenter(boolean center) {
        showAtCenter = center;
        ((LayoutParams) textView.getLayoutParams()).gravity = center ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        textView.requestLayout();
    }

    /** Shows the text (rather than a progress). */
    public void g() {
        textView.setVisibility(VISIBLE);
    }
}
