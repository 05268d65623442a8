// Stand-in for the host's TextSettingsCell: a settings row with its title and current value.
package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.ui.ActionBar.Theme;

public class TextSettingsCell extends TextDetailSettingsCell {

    public TextSettingsCell(Context context) {
        super(context);
    }

    public TextSettingsCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
    }

    public void b(CharSequence text, CharSequence value, boolean divider) {
        setTextAndValue(text, value, divider);
    }
}
