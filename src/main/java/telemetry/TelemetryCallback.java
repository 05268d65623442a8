/*
 * Remote call that sends one TelemetryData record through the bound telemetry service and then
 * completes the task with a null result. The framework passes the connected client and the
 * completion source as Objects; they must be a TelemetryServiceClient and a TaskCompletionSource,
 * or the casts throw.
 */
package telemetry;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryCallback implements RemoteCall {

    public final TelemetryData request;

    public TelemetryCallback(TelemetryData data) {
        this.request = data;
    }

    @Override
    public final void accept(Object serviceClient, Object completionSource) {
        BaseGmsClient client = (TelemetryServiceClient) serviceClient;
        TaskCompletionSource<Void> taskCompletionSource = (TaskCompletionSource<Void>) completionSource;
        ((TelemetryServiceProxy) client.getService()).log(request);
        taskCompletionSource.setResult(null);
    }
}
