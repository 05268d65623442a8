/*
 * Immutable holder whose constructor stores the references it is given, so arrays passed in are
 * kept as they are, not copied here.
 */
package parcel;

/**
 * The object BytesCreator rebuilds from a safe-parcel: a text, a byte array, four byte-array
 * lists, an int array and a fifth byte-array list, in field order 2 to 9. Missing fields are null.
 */
public final class BytesParcel {
    public final String text;
    public final byte[] byteArray;
    public final byte[][] bytes;
    public final byte[][] bytes2;
    public final byte[][] bytes3;
    public final byte[][] bytes4;
    public final int[] intArray;
    public final byte[][] bytes5;

    /**
     * Argument n becomes parcel field n + 1: text is field 2, intArray is field 8 and bytes5 is
     * field 9.
     */
    public BytesParcel(String text, byte[] byteArray, byte[][] bytes, byte[][] bytes2, byte[][] bytes3, byte[][] bytes4, int[] intArray, byte[][] bytes5) {
        this.text = text;
        this.byteArray = byteArray;
        this.bytes = bytes;
        this.bytes2 = bytes2;
        this.bytes3 = bytes3;
        this.bytes4 = bytes4;
        this.intArray = intArray;
        this.bytes5 = bytes5;
    }
}
