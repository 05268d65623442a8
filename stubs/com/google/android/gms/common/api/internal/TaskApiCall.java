// Stand-in for Play services' TaskApiCall: a RemoteCall with the features the service must offer.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.Feature;

public class TaskApiCall<T> {
    private final RemoteCall call;
    private final Feature[] features;

    private TaskApiCall(RemoteCall call, Feature[] features) {
        this.call = call;
        this.features = features;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Feature[] getFeatures() {
        return features;
    }

    /** Runs the call on the connected client; a call that throws fails the task. */
    public void execute(Object client, TaskCompletionSource<T> source) {
        try {
            call.accept(client, source);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }

    public static class Builder {
        private RemoteCall call;
        private Feature[] features = new Feature[0];

        public Builder setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        /** No features are resolved here, so the choice changes nothing. */
        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            return this;
        }

        public Builder run(RemoteCall call) {
            this.call = call;
            return this;
        }

        public TaskApiCall build() {
            if (call == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new TaskApiCall(call, features);
        }
    }
}
