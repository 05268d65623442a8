// Stand-in for Play services' telemetry logging options: the api name, sent as the service request's extras.
package gmsinternal;

import android.os.Bundle;

public class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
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
