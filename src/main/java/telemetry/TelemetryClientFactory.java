/*
 * Turns the Api registration in TelemetryClient into a concrete TelemetryServiceClient, passing
 * context, looper, settings and callbacks through unchanged. The framework calls buildClient when
 * a TelemetryClient connects, and the built client keeps the options to send with its service
 * requests.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builds the telemetry service client. The options object must be a TelemetryLoggingOptions, or the cast
 * throws ClassCastException.
 */
final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new TelemetryServiceClient(context, looper, settings, (TelemetryLoggingOptions) options, callbacks, listener);
    }
}
