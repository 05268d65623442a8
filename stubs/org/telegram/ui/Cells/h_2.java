// Stand-in for the host's UserCell as the code reaches it under its shrunk name.
package org.telegram.ui.Cells;

import android.content.Context;

public class h_2 extends UserCell {

    public h_2(Context context, int padding, int checkbox, boolean admin) {
        super(context, padding, checkbox, admin);
    }
}
