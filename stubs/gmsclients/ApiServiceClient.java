// Stand-in for a Play services API client with no service of its own: connected as soon as it connects.
package gmsclients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;

public class ApiServiceClient implements Api.Client {
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private boolean connected;

    public ApiServiceClient(Context context, Looper looper, ClientSettings settings,
                            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        this.callbacks = callbacks;
    }

    @Override
    public void connect() {
        // Connects at once on the caller's thread, unlike a real Play services client, which first
        // binds to its service asynchronously.
        connected = true;
        callbacks.onConnected(null);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public Feature[] getApiFeatures() {
        return new Feature[0];
    }
}
