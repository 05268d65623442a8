// Stand-in for the host's TextDetailSettingsCell as the code reaches it under its shrunk name.
package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.ui.ActionBar.Theme;

public class Q2_2 extends TextDetailSettingsCell {

    public Q2_2(Context context) {
        super(context);
    }

    public Q2_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
    }

    public void a(CharSequence text, CharSequence value, boolean divider) {
        setTextAndValue(text, value, divider);
    }
}
