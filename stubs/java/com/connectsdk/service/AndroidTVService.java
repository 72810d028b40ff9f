// Replacement for ConnectSDK (AndroidTV / AndroidTV2 service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** Android TV, found by the mDNS service of its remote protocol (v1 "AndroidTV", v2 "AndroidTV2"). */
public class AndroidTVService extends DeviceService {
    public static final String ID = "AndroidTV";

    public AndroidTVService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public AndroidTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** Android TV remote protocol v2 (newer TVs): same service class, its own id and mDNS type. */
    public static final String ID2 = "AndroidTV2";

    public static DiscoveryFilter discoveryFilter2() {
        return new DiscoveryFilter(ID2, "_androidtvremote2._tcp.local.");
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "_androidtvremote._tcp.local.");
    }
}
