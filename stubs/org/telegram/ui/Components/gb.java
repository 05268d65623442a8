// Stand-in for the host's RecyclerListView subclass that list screens use; `e` is the extra space it keeps laid out.
package org.telegram.ui.Components;

import android.content.Context;

public class gb extends RecyclerListView {

    public int e;

    public gb(Context context) {
        super(context);
    }
}
