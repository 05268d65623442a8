/*
 * Null-tolerant equality: two nulls compare equal, otherwise first.equals(second) decides.
 */
package parcel;

public abstract class ObjectsUtil {

    static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
