// Stand-in for the host's TextSettingsCell as the code reaches it under its shrunk name.
package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.ui.ActionBar.Theme;

public class S3_2 extends TextSettingsCell {

    public S3_2(Context context) {
        super(context);
    }

    public S3_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
    }
}
