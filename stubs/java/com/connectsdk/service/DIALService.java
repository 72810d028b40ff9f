// Replacement for ConnectSDK (DIAL service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** DIAL (app launch) servers, found by their SSDP DIAL service type. */
public class DIALService extends DeviceService {
    public static final String ID = "DIAL";

    public DIALService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public DIALService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:dial-multiscreen-org:service:dial:1");
    }
}
