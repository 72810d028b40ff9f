// Replacement for ConnectSDK (Roku service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** Roku players and TVs, found by their SSDP answer to the ECP search target. */
public class RokuService extends DeviceService {
    public static final String ID = "Roku";

    public RokuService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public RokuService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "roku:ecp");
    }
}
