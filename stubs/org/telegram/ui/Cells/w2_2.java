// Stand-in for the host's plain row (list view type 9); no screen fills it.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.Theme;

public class w2_2 extends FrameLayout {

    public w2_2(Context context) {
        super(context);
    }

    public w2_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
    }
}
