// Stand-in for the host's letter section cell: the first letter of a group of contacts.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class a2_2 extends FrameLayout {

    private final TextView textView;

    public a2_2(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(22);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));
        textView.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(8), 0, 0);
        addView(textView, new LayoutParams(AndroidUtilities.dp(54), LayoutParams.WRAP_CONTENT));
    }

    public void setLetter(String letter) {
        textView.setText(letter.toUpperCase());
    }
}
