// Stand-in for the host's TextInfoCell as the code reaches it under its shrunk name.
package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.ui.ActionBar.Theme;

public class y1_2 extends TextInfoCell {

    public y1_2(Context context) {
        super(context);
    }

    public y1_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
    }
}
