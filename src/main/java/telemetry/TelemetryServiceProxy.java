/*
 * Hand-written binder stub for one transaction. log writes the interface token, then a presence
 * flag, then the record, and fires the call without waiting for a reply.
 */
package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client side of the telemetry service: each record is written to a parcel and sent over the
 * binder as a one-way call. An in-process service may extend this class and is then used directly.
 */
public class TelemetryServiceProxy implements IInterface {
    /**
     * The receiving side checks this token before reading, so it must match the service's
     * descriptor exactly.
     */
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    static final int TRANSACTION_LOG = 1;

    private final IBinder remote;

    public TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A failed transaction is rethrown unchecked, so the caller's task fails with it.
     */
    public void log(TelemetryData data) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            // The flag lets the reader tell a null record (0) from one that follows (1).
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            // No reply parcel is passed, since a one-way call returns without one.
            remote.transact(TRANSACTION_LOG, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            // Recycled even when transact throws, so the pooled parcel is always given back.
            parcel.recycle();
        }
    }
}
