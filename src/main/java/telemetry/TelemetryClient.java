package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import gmsbase.BaseFeatures;
import gmsinternal.TelemetryData;
import gmsinternal.TelemetryLoggingClient;
import gmsinternal.TelemetryOptions;

/**
 * Entry point for logging telemetry through Play services. Every instance shares the single API
 * descriptor built in the static block.
 */
public final class TelemetryClient extends GoogleApi<TelemetryOptions> implements TelemetryLoggingClient {
    private static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY;
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryOptions> FACTORY;
    private static final Api<TelemetryOptions> API;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Api.ClientKey<TelemetryServiceClient> clientKey = new Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        TelemetryClientFactory telemetryClientFactory = new TelemetryClientFactory();
        FACTORY = telemetryClientFactory;
        // The client key and factory given here route calls on this API to a
        // TelemetryServiceClient.
        API = new Api<>("ClientTelemetry.API", telemetryClientFactory, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(BaseFeatures.LOG_FEATURES);
        // Missing features are not resolved automatically, so a service without LOG_FEATURES fails
        // the call rather than attempting resolution.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(data));
        return A(builder.build());
    }
}
