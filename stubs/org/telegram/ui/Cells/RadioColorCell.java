// Stand-in for the host's RadioColorCell: a row with a radio button and a text, used as a choice in a dialog.
package org.telegram.ui.Cells;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public class RadioColorCell extends FrameLayout {

    private final RadioButton radioButton;
    private final TextView textView;

    public RadioColorCell(Context context) {
        super(context);
        int side = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;
        radioButton = new RadioButton(context);
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        LayoutParams radioParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL);
        radioParams.leftMargin = radioParams.rightMargin = AndroidUtilities.dp(14);
        addView(radioButton, radioParams);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        textView.setGravity(side | Gravity.CENTER_VERTICAL);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL);
        textParams.leftMargin = AndroidUtilities.dp(LocaleController.isRTL ? 21 : 60);
        textParams.rightMargin = AndroidUtilities.dp(LocaleController.isRTL ? 60 : 21);
        textParams.topMargin = textParams.bottomMargin = AndroidUtilities.dp(13);
        addView(textView, textParams);
    }

    public void setCheckColor(int uncheckedColor, int checkedColor) {
        radioButton.setButtonTintList(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checkedColor, uncheckedColor}));
    }

    public void b(int uncheckedColor, int checkedColor) {
        setCheckColor(uncheckedColor, checkedColor);
    }

    public void setTextAndValue(CharSequence text, boolean checked) {
        textView.setText(text);
        radioButton.setChecked(checked);
    }

    public void d(CharSequence text, boolean checked) {
        setTextAndValue(text, checked);
    }
}
