// Stand-in for the host's text-with-detail row (list view type 5); no screen fills it.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.Theme;

public class U2_2 extends FrameLayout {

    public U2_2(Context context) {
        super(context);
    }

    public U2_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
    }
}
