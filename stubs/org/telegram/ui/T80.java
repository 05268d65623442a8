// Stand-in for the host's default-method bridge of b80.W_2 (shrunk to T80): does what the interface's defaults do.
package org.telegram.ui;

public final class T80 {
    private T80() {
    }

    /** canSelectStories: stories cannot be chosen by default. */
    public static boolean a(b80.W_2 delegate) {
        return false;
    }

    /** didSelectStories: nothing is done with stories by default. */
    public static boolean b(b80.W_2 delegate, b80 fragment) {
        return false;
    }
}
