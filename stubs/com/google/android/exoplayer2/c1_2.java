// Stand-in for the shrunk helper the code calls on a local search result before it gives up on it (the code never
// fills those results, so this is never reached with one).
package com.google.android.exoplayer2;

public final class c1_2 {

    private c1_2() {
    }

    public static void a(Object object) {
    }
}
