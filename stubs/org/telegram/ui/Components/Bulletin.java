// Stand-in for the host's Bulletin: a short message at the bottom of the screen; the stand-in shows it as a toast
// and keeps the last one shown.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.Toast;

public class Bulletin {

    public static Bulletin lastShown;

    private final Context context;
    public final CharSequence text;
    public final int iconRes;

    Bulletin(Context context, int iconRes, CharSequence text) {
        this.context = context;
        this.iconRes = iconRes;
        this.text = text;
    }

    public Bulletin show() {
        lastShown = this;
        // This stub shows a system toast and never uses iconRes; the host's bulletin is a bar with
        // its icon, laid over the screen's own layout.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        return this;
    }

    public Bulletin f0() {
        return show();
    }
}
