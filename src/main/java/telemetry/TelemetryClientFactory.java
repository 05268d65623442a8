package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import gmsinternal.ClientSettings;
import gmsinternal.TelemetryOptions;

/**
 * Builds the telemetry service client. The options object must be a TelemetryOptions, or the cast
 * throws ClassCastException.
 */
final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        TelemetryOptions options = (TelemetryOptions) obj;
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, listener);
    }
}
