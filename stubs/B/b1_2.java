// Stand-in for the default methods of the host's search helper delegate (a1_2.b_2), as static bridges.
package B;

import java.util.ArrayList;
import java.util.HashMap;

public final class b1_2 {

    private b1_2() {
    }

    /** No users are excluded. */
    public static androidx.collection.LongSparseArray a(a1_2.b_2 delegate) {
        return null;
    }

    /** No call participants are excluded. */
    public static androidx.collection.LongSparseArray c(a1_2.b_2 delegate) {
        return null;
    }

    /** Results of any search id may be applied. */
    public static boolean d(a1_2.b_2 delegate, int searchId) {
        return true;
    }

    /** Hashtags are not kept. */
    public static void b(a1_2.b_2 delegate, ArrayList arrayList, HashMap hashMap) {
    }
}
