// Stand-in for the host's plain row (list view type 10); no screen fills it.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.Theme;

public class Z2_2 extends FrameLayout {

    public Z2_2(Context context) {
        super(context);
    }

    public Z2_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
    }
}
