// Stand-in for the host's themed foreground colour span as the code reaches it under its shrunk name.
package org.telegram.ui.Components;

import android.text.style.ForegroundColorSpan;

import org.telegram.ui.ActionBar.Theme;

public class vc extends ForegroundColorSpan {

    public vc(int colorKey) {
        super(Theme.getColor(colorKey));
    }
}
