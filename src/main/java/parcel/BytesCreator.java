/*
 * Rebuilds a BytesParcel from a Parcel in the safe-parcel layout. The object header gives the end
 * position, and the loop reads field headers up to it, sending ids 2 to 9 to typed readers and
 * skipping any other id. Fields missing from the parcel stay null in the result. newArray backs
 * array unparceling with BytesParcel elements.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BytesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the data position where this object ends; the loop below stops
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        byte[] byteArray = null;
        byte[][] bytes = null;
        byte[][] bytes2 = null;
        byte[][] bytes3 = null;
        byte[][] bytes4 = null;
        int[] intArray = null;
        byte[][] bytes5 = null;
        // A field id that appears twice overwrites the earlier value, so the last one wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    text = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    byteArray = SafeParcelReader.createByteArray(parcel, header);
                    continue;
                case 4:
                    bytes = SafeParcelReader.createByteArrayArray(parcel, header);
                    continue;
                case 5:
                    bytes2 = SafeParcelReader.createByteArrayArray(parcel, header);
                    continue;
                case 6:
                    bytes3 = SafeParcelReader.createByteArrayArray(parcel, header);
                    continue;
                case 7:
                    bytes4 = SafeParcelReader.createByteArrayArray(parcel, header);
                    continue;
                case 8:
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                case 9:
                    bytes5 = SafeParcelReader.createByteArrayArray(parcel, header);
                    continue;
                default:
                    // Unknown ids are skipped by their declared length, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Fails the read if field parsing did not stop exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the field id order from 2 to 9.
        return new BytesParcel(text, byteArray, bytes, bytes2, bytes3, bytes4, intArray, bytes5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BytesParcel[size];
    }
}
