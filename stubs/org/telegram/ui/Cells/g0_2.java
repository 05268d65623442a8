// Stand-in for the host's empty cell: a blank row of a given height in dp.
package org.telegram.ui.Cells;

import android.content.Context;

public class g0_2 extends n0_2 {

    public g0_2(Context context) {
        super(context);
    }
}
