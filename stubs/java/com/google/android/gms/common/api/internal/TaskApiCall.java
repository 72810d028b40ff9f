// Replacement for Play services' TaskApiCall and its Builder: a RemoteCall with the features and method key it needs.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class TaskApiCall {
    public final RemoteCall remoteCall;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    TaskApiCall(Builder b) {
        this.remoteCall = b.remoteCall;
        this.features = b.features;
        this.autoResolveMissingFeatures = b.autoResolveMissingFeatures;
        this.methodKey = b.methodKey;
    }

    public static final class Builder {
        public RemoteCall remoteCall;
        public Feature[] features;
        public boolean autoResolveMissingFeatures = true;
        public int methodKey;

        public TaskApiCall build() {
            if (remoteCall == null) throw new IllegalArgumentException("execute parameter required");
            return new TaskApiCall(this);
        }
    }
}
