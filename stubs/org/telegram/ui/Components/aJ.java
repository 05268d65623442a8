// Stand-in for the host's link span without underline (shrunk name aJ): opens its URL when tapped.
package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class aJ extends URLSpan {

    public aJ(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
