// Stand-in for Play services' GoogleApi: builds the API's client once, connects it and runs calls on it
// when connected (on the main looper), completing each call's Task.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;

public abstract class GoogleApi<O> {
    private final Context context;
    private final Api<O> api;
    private final O options;
    private Api.Client client;
    private final List<Runnable> pending = new ArrayList<>();
    private final List<TaskCompletionSource<?>> failures = new ArrayList<>();
    private final Callbacks callbacks = new Callbacks();

    /**
     * The settings argument is ignored here, while Play services takes its looper and exception
     * mapper from it.
     */
    protected GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.options = options;
    }

    /** Runs the call once the client is connected. */
    protected <T> Task<T> doBestEffortWrite(TaskApiCall<T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable run = () -> {
            for (Feature needed : call.getFeatures()) {
                if (!offers(client.getApiFeatures(), needed)) {
                    // Play services fails such a call with UnsupportedApiCallException rather than
                    // UnsupportedOperationException.
                    source.trySetException(new UnsupportedOperationException("Missing feature " + needed.name));
                    return;
                }
            }
            call.execute(client, source);
        };
        if (client == null) {
            client = api.getClientBuilder().buildClient(context, Looper.getMainLooper(), new ClientSettings(), options,
                    (ConnectionCallbacks) callbacks, (OnConnectionFailedListener) callbacks);
        }
        if (client.isConnected()) {
            // The call runs on the caller's thread here; Play services dispatches it on its own
            // handler thread.
            run.run();
        } else {
            pending.add(run);
            failures.add(source);
            if (pending.size() == 1) {
                client.connect();
            }
        }
        return source.getTask();
    }

    private static boolean offers(Feature[] offered, Feature needed) {
        if (offered != null) {
            for (Feature f : offered) {
                if (f.name.equals(needed.name) && f.version >= needed.version) {
                    return true;
                }
            }
        }
        return false;
    }

    private final class Callbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        @Override
        public void onConnected(Bundle connectionHint) {
            List<Runnable> runs = new ArrayList<>(pending);
            pending.clear();
            failures.clear();
            for (Runnable run : runs) {
                run.run();
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }

        @Override
        public void onConnectionFailed(Exception reason) {
            List<TaskCompletionSource<?>> sources = new ArrayList<>(failures);
            pending.clear();
            failures.clear();
            for (TaskCompletionSource<?> source : sources) {
                source.trySetException(reason);
            }
            client = null;
        }
    }

    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
