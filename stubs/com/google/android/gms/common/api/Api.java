// Stand-in for Play services' Api: an API's name, the builder of its client and the key the client is kept under.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O> {
    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public Api(String name, AbstractClientBuilder<?, O> clientBuilder, ClientKey<?> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public AbstractClientBuilder<?, O> getClientBuilder() {
        return clientBuilder;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    /** A client that connects to its service and reports to the callbacks it was built with. */
    public interface Client {
        /**
         * Play services' Api.Client.connect takes progress-report callbacks and the interface also
         * has disconnect(); neither is here.
         */
        void connect();

        boolean isConnected();

        Feature[] getApiFeatures();
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                             GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        public T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                             ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
            return buildClient(context, looper, settings, options,
                    (GoogleApiClient.ConnectionCallbacks) callbacks, (GoogleApiClient.OnConnectionFailedListener) listener);
        }
    }
}
