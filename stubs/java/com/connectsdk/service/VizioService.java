// Replacement for ConnectSDK (Vizio service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** Vizio SmartCast TVs, found by their mDNS service. */
public class VizioService extends DeviceService {
    public static final String ID = "Vizio";

    public VizioService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public VizioService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "_viziocast._tcp.local.");
    }
}
