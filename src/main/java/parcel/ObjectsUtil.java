package parcel;

public abstract class ObjectsUtil {

    /**
     * Null-tolerant equality: two nulls count as equal, and a null first argument equals only
     * null.
     */
    static boolean equal(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
}
