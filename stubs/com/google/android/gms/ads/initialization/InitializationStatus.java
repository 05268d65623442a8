// Stand-in for the ad service's initialization status: the app id it started with.
package com.google.android.gms.ads.initialization;

/**
 * The SDK's InitializationStatus is an interface reporting adapter statuses, not an app id.
 */
public class InitializationStatus {

    public final String applicationId;

    public InitializationStatus(String applicationId) {
        this.applicationId = applicationId;
    }
}
