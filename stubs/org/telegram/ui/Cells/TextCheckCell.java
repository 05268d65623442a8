// Stand-in for the host's TextCheckCell: a row with a text, an optional value line and a switch.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class TextCheckCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final Switch checkBox;
    private boolean needDivider;

    public TextCheckCell(Context context) {
        this(context, null);
    }

    public TextCheckCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        texts.addView(textView);
        valueTextView = new TextView(context);
        valueTextView.setTextSize(13);
        valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
        valueTextView.setVisibility(GONE);
        texts.addView(valueTextView);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        textParams.setMargins(AndroidUtilities.dp(21), AndroidUtilities.dp(12), AndroidUtilities.dp(70), AndroidUtilities.dp(12));
        addView(texts, textParams);
        checkBox = new Switch(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        LayoutParams checkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        checkParams.rightMargin = AndroidUtilities.dp(21);
        addView(checkBox, checkParams);
        setWillNotDraw(false);
    }

    public void setTextAndCheck(CharSequence text, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(GONE);
        checkBox.setChecked(checked);
        needDivider = divider;
    }

    public void e(CharSequence text, boolean checked, boolean divider) {
        setTextAndCheck(text, checked, divider);
    }

    public void setTextAndValueAndCheck(CharSequence text, CharSequence value, boolean checked, boolean multiline, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
        valueTextView.setSingleLine(!multiline);
        checkBox.setChecked(checked);
        needDivider = divider;
    }

    public void f(CharSequence text, CharSequence value, boolean checked, boolean multiline, boolean divider) {
        setTextAndValueAndCheck(text, value, checked, multiline, divider);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
