// Stand-in for the host's bundled long-keyed sparse array (androidx LongSparseArray under a shrunk name).
package r0;

public class h_2<E> extends android.util.LongSparseArray<E> {
}
