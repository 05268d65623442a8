// Stand-in for the host's EditTextBoldCursor: an edit text whose cursor colour and size can be set.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

public class EditTextBoldCursor extends EditText {

    private final GradientDrawable cursor = new GradientDrawable();
    private int cursorSize;
    private float cursorWidth = 2.0f;

    public EditTextBoldCursor(Context context) {
        super(context);
    }

    public void setCursorColor(int color) {
        cursor.setColor(color);
        applyCursor();
    }

    public void setCursorSize(int size) {
        cursorSize = size;
        applyCursor();
    }

    public void setCursorWidth(float width) {
        cursorWidth = width;
        applyCursor();
    }

    private void applyCursor() {
        cursor.setSize((int) Math.ceil(cursorWidth * getResources().getDisplayMetrics().density), cursorSize);
        // Below API 29 these cursor settings do nothing here; the host's field draws its own
        // cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextCursorDrawable(cursor);
        }
    }
}
