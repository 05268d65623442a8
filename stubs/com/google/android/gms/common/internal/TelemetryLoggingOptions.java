// Stand-in for Play services' telemetry logging options: the api name, sent as the service request's extras.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public class TelemetryLoggingOptions {
    public final String api;

    public TelemetryLoggingOptions(String api) {
        this.api = api;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }
}
