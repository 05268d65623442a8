// Stand-in for Play services' TelemetryLoggingClient: logs one telemetry record.
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface TelemetryLoggingClient {
    Task<Void> log(TelemetryData data);
}
