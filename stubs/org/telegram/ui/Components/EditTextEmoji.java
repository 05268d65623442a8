// Stand-in for the host's EditTextEmoji: a text field (an eD) with an emoji button; the stand-in has no emoji panel.
// It reports line count changes to h(old, new).
package org.telegram.ui.Components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;

public class EditTextEmoji extends FrameLayout {

    private final eD editText;
    private int lineCount;

    public EditTextEmoji(Context context, SizeNotifierFrameLayout parent, BaseFragment fragment, int style, boolean allowAnimatedEmoji) {
        // The parent, fragment, style and allowAnimatedEmoji arguments go unused here; the host's
        // field uses them for its emoji panel and colours.
        super(context);
        editText = new eD(context);
        editText.setTextSize(18);
        editText.setBackground(null);
        editText.setMaxLines(4);
        editText.setPadding(AndroidUtilities.dp(50), AndroidUtilities.dp(11), 0, AndroidUtilities.dp(12));
        addView(editText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int lines = Math.max(1, editText.getLineCount());
                if (lines != lineCount) {
                    int old = lineCount;
                    lineCount = lines;
                    h(old, lines);
                }
            }
        });
    }

    public eD getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /** The length of the text. */
    public int Y() {
        return editText.length();
    }

    /** Called when the text's line count changes. */
    public void h(int oldLineCount, int newLineCount) {
    }

    /** Hides the emoji panel (and with it the keyboard); the stand-in has no panel. */
    public void w(boolean byBackButton) {
        AndroidUtilities.hideKeyboard(editText);
    }

    /** Whether the emoji panel shows; never here. */
    public boolean T() {
        // Always false in this stub; the host's field answers whether its emoji panel is showing.
        return false;
    }

    /** Lets the field take focus and show its cursor. */
    public void c0() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    /** Releases the field when its sheet goes. */
    public void Z() {
        AndroidUtilities.hideKeyboard(editText);
    }
}
