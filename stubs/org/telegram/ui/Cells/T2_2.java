// Stand-in for the host's shadow row drawn from a divider drawable (list view type 7); no screen fills it.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.Theme;

public class T2_2 extends FrameLayout {

    public T2_2(Context context) {
        super(context);
    }

    public T2_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
    }
}
