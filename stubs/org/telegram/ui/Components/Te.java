// Stand-in for a host helper that the password screen calls once with (2, false); the call does nothing here.
package org.telegram.ui.Components;

public class Te {

    public void h(int mode, boolean flag) {
    }
}
