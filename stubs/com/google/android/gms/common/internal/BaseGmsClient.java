// Stand-in for Play services' BaseGmsClient: binds to the service named by the start action (extras from the
// subclass), turns the binder into the service interface and reports to its callbacks.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.Feature;

public abstract class BaseGmsClient<T extends IInterface> implements Api.Client {
    public static final String GMS_PACKAGE = "com.google.android.gms";

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener listener;
    private T service;

    protected BaseGmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
                            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // Looper, serviceId and settings are ignored here; the library's client delivers its
        // connection callbacks on the given looper.
        this.context = context;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = createServiceInterface(binder);
            if (service == null) {
                listener.onConnectionFailed(new IllegalStateException("No " + getServiceDescriptor() + " bound"));
            } else {
                callbacks.onConnected(null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            callbacks.onConnectionSuspended(1);
        }
    };

    @Override
    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage(GMS_PACKAGE);
        Bundle extras = getGetServiceRequestExtraArgs();
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onConnectionFailed(new IllegalStateException("Cannot bind " + getStartServiceAction()));
        }
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    public T getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    protected Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract T createServiceInterface(IBinder binder);

    protected boolean getUseDynamicLookup() {
        return false;
    }

    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getApiFeatures() {
        return new Feature[0];
    }
}
