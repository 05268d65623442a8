// Stand-in for the host's bridge to RecyclerListView.OnItemClickListener's default methods.
package org.telegram.ui.Components;

import android.view.View;

public class ItemClickDefaults {

    public static boolean onItemLongPress(RecyclerListView.OnItemClickListener listener, View view, int position) {
        return false;
    }

    public static void onItemSwipe(RecyclerListView.OnItemClickListener listener, View view, int position, float x, float y) {
    }
}
