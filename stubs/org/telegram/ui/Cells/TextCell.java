// Stand-in for the host's TextCell: a row with an icon and a text.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class TextCell extends FrameLayout {

    private final TextView textView;
    private final ImageView imageView;

    public TextCell(Context context) {
        this(context, null);
    }

    public TextCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24), Gravity.LEFT | Gravity.CENTER_VERTICAL));
        ((LayoutParams) imageView.getLayoutParams()).leftMargin = AndroidUtilities.dp(21);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        params.setMargins(AndroidUtilities.dp(68), AndroidUtilities.dp(14), AndroidUtilities.dp(21), AndroidUtilities.dp(14));
        addView(textView, params);
    }

    /**
     * setTextAndIcon and setText both ignore the divider flag, so this stub never draws a divider
     * line; the host's TextCell draws a bottom divider when the flag is true.
     */
    public void setTextAndIcon(CharSequence text, int icon, boolean divider) {
        textView.setText(text);
        imageView.setImageResource(icon);
        imageView.setVisibility(VISIBLE);
    }

    public void setText(CharSequence text, boolean divider) {
        textView.setText(text);
        imageView.setVisibility(GONE);
    }

    public TextView getTextView() {
        return textView;
    }
}
