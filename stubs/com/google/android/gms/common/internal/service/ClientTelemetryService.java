// Stand-in for Play services' client telemetry service, in this process: the binder a telemetry client binds to;
// it keeps every record it was sent.
package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.TelemetryData;

public class ClientTelemetryService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    public static final int TRANSACTION_LOG = 1;

    public final List<TelemetryData> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_LOG) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        received.add(data.readInt() != 0 ? TelemetryData.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
