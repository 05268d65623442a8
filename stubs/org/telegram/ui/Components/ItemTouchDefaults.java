// Stand-in for the host's bridge to RecyclerListView.OnItemTouchListener's default methods.
package org.telegram.ui.Components;

public class ItemTouchDefaults {

    public static void onPrepareStart(RecyclerListView.OnItemTouchListener listener) {
    }

    public static void onOffsetChanged(RecyclerListView.OnItemTouchListener listener, float dx, float dy) {
    }
}
