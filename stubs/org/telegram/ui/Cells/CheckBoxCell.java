// Stand-in for the host's CheckBoxCell: a row with a check box, a text and an optional value on the right.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public class CheckBoxCell extends FrameLayout {

    private final CheckBox checkBox;
    private final TextView textView;
    private final TextView valueTextView;
    private boolean needDivider;

    public CheckBoxCell(Context context, int type) {
        this(context, type, 17, null);
    }

    /**
     * The type argument is ignored, while the host uses it to choose the cell's layout and sizes.
     */
    public CheckBoxCell(Context context, int type, int padding, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        int side = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;
        // A platform CheckBox stands in for the host's own drawn check box.
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        LayoutParams checkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL);
        checkParams.leftMargin = checkParams.rightMargin = AndroidUtilities.dp(padding - 8);
        addView(checkBox, checkParams);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack, resourcesProvider));
        textView.setGravity(side | Gravity.CENTER_VERTICAL);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL);
        textParams.leftMargin = AndroidUtilities.dp(LocaleController.isRTL ? padding : padding + 32);
        textParams.rightMargin = AndroidUtilities.dp(LocaleController.isRTL ? padding + 32 : padding);
        textParams.topMargin = textParams.bottomMargin = AndroidUtilities.dp(12);
        addView(textView, textParams);
        valueTextView = new TextView(context);
        valueTextView.setTextSize(16);
        valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        valueParams.leftMargin = valueParams.rightMargin = AndroidUtilities.dp(padding);
        addView(valueTextView, valueParams);
        setWillNotDraw(false);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextAndCheck(CharSequence text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        checkBox.setChecked(checked);
        needDivider = divider;
    }

    public void f(CharSequence text, String value, boolean checked, boolean divider) {
        setTextAndCheck(text, value, checked, divider);
    }

    public void setChecked(boolean checked, boolean animated) {
        // The animated flag is ignored and the box changes at once, where the host animates the
        // change.
        checkBox.setChecked(checked);
    }

    public void j(boolean checked, boolean animated) {
        setChecked(checked, animated);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
