// Stand-in for Play services' TelemetryData: one telemetry record (config version and its entries), parcelable
// so that it can cross a binder.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TelemetryData implements Parcelable {
    public final int configVersion;
    public final List<String> entries;

    public TelemetryData(int configVersion, List<String> entries) {
        this.configVersion = configVersion;
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a plain int and a string list, unlike Play services' TelemetryData, which writes
        // its SafeParcelable layout of method invocation records.
        dest.writeInt(configVersion);
        dest.writeStringList(entries);
    }

    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel source) {
            int version = source.readInt();
            List<String> entries = new ArrayList<>();
            source.readStringList(entries);
            return new TelemetryData(version, entries);
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };
}
