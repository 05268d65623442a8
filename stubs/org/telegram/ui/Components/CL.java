// Stand-in for the host's text style span as the input field keeps it (shrunk name CL): a style run drawn like bh.
package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class CL extends CharacterStyle {

    private final bh style;

    public CL(bh.a_2 run) {
        style = new bh(run);
    }

    /** The style run: its flags and entity. */
    public bh.a_2 a() {
        return style.c();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        style.updateDrawState(paint);
    }
}
