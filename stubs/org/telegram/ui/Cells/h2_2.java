// Stand-in for the host's TextCell as the code reaches it under its shrunk name.
package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.ui.ActionBar.Theme;

public class h2_2 extends TextCell {

    public h2_2(Context context) {
        super(context);
    }

    public h2_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
    }
}
