// Stand-in for the host's main-activity helper: rebuilds every screen's views and recreates the main activity.
package org.telegram.ui;

import android.app.Activity;

public class MH {

    private static final MH instance = new MH();
    public int rebuilds;

    public static MH l6() {
        return instance;
    }

    /** Rebuilds the views of every screen on the main activity's stack. */
    public void q3() {
        rebuilds++;
        if (LaunchActivity.instance != null) {
            LaunchActivity.instance.getActionBarLayout().rebuildAllFragmentViews(false, false);
        }
    }

    /** Recreates the activity, so it is built anew. */
    public void K7(Activity activity) {
        activity.recreate();
    }
}
