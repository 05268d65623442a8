/*
 * Entry point for client-telemetry logging: a GoogleApi bound to an Api whose builder is
 * TelemetryClientFactory, so connecting produces a TelemetryServiceClient. log wraps each record
 * in a TelemetryCallback, declares the features the service must offer and submits the call as a
 * best-effort write, returning the task that callback completes.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import gmsbase.BaseFeatures;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    private static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY;
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> FACTORY;
    private static final Api<TelemetryLoggingOptions> API;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        CLIENT_KEY = new Api.ClientKey<>();
        FACTORY = new TelemetryClientFactory();
        API = new Api<>("ClientTelemetry.API", FACTORY, CLIENT_KEY);
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(BaseFeatures.LOG_FEATURES);
        // A service lacking LOG_FEATURES makes the call fail instead of triggering automatic
        // feature resolution.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(data));
        return doBestEffortWrite(builder.build());
    }
}
