// Stand-in for Play services' base feature list: the features the telemetry service offers and its log call needs.
package gmsbase;

import com.google.android.gms.common.Feature;

public final class BaseFeatures {
    public static final Feature LOG = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] LOG_FEATURES = {LOG};
    public static final Feature[] API_FEATURES = {LOG};

    private BaseFeatures() {
    }
}
