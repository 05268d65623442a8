// Stand-in for the host's bridge to Lx.b_2's default method, which does nothing.
package org.telegram.ui.Components;

public class Mx {

    public static void a(Lx.b_2 callback) {
    }
}
