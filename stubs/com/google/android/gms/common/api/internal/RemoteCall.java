// Stand-in for Play services' RemoteCall: the work a TaskApiCall does with the connected client and the task source.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object taskCompletionSource);
}
