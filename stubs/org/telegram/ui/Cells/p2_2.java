// Stand-in for the host's TextCheckCell as the code reaches it under its shrunk name.
package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.ui.ActionBar.Theme;

public class p2_2 extends TextCheckCell {

    public p2_2(Context context) {
        super(context);
    }

    public p2_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
    }
}
