// Stand-in for Play services' TelemetryLoggingClient: logs one telemetry record.
package gmsinternal;

import com.google.android.gms.tasks.Task;

public interface TelemetryLoggingClient {
    Task<Void> log(TelemetryData data);
}
