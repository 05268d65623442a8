// Stand-in for a host helper that the password screen calls once with (2, false); it keeps the last call's values.
package org.telegram.ui.Components;

public class Te {

    public static int lastMode;
    public static boolean lastFlag;

    public void h(int mode, boolean flag) {
        lastMode = mode;
        lastFlag = flag;
    }
}
