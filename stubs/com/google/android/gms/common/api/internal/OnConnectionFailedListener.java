// Stand-in for Play services' connection failure listener (internal form).
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
    void onConnectionFailed(Exception reason);
}
