// Replacement for ConnectSDK (FireTV service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** Amazon Fire TV devices, found by their DIAL server whose device description names Amazon. */
public class FireTVService extends DeviceService {
    public static final String ID = "FireTV";

    public FireTVService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public FireTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:dial-multiscreen-org:service:dial:1", "Amazon");
    }
}
