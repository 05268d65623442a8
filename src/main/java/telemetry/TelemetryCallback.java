package telemetry;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import gmsinternal.BaseGmsClient;
import gmsinternal.TelemetryData;

/**
 * Remote call that sends one telemetry record to the connected service and completes the caller's
 * task when the call returns.
 */
public final class TelemetryCallback implements RemoteCall {

    public final TelemetryData request;

    public TelemetryCallback(TelemetryData data) {
        this.request = data;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (TelemetryServiceClient) obj;
        TaskCompletionSource<Void> taskCompletionSource = (TaskCompletionSource<Void>) obj2;
        int flags = TelemetryClient.DEFAULT_FLAGS;
        ((TelemetryServiceProxy) client.getService()).log(request);
        // Reached only if log returns without throwing. The Void task carries no value.
        taskCompletionSource.setResult(null);
    }
}
