// Stand-in for the Mobile Ads / consent request settings (test device ids only).
package jb;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    public final List<String> testDeviceIds;

    public RequestConfiguration(Builder builder) {
        this.testDeviceIds = builder.testDeviceIds == null ? new ArrayList<>() : new ArrayList<>(builder.testDeviceIds);
    }

    public static final class Builder {
        public List<String> testDeviceIds;
    }
}
