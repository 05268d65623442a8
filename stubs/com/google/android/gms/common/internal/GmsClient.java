// Stand-in for Play services' GmsClient: a BaseGmsClient for one service id.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient<T extends IInterface> extends BaseGmsClient<T> {

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
                        ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, serviceId, settings, callbacks, listener);
    }
}
