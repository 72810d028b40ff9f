// Replacement for ConnectSDK (DLNA service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** UPnP/DLNA media renderers, found by their SSDP MediaRenderer device type. */
public class DLNAService extends DeviceService {
    public static final String ID = "DLNA";

    public DLNAService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:schemas-upnp-org:device:MediaRenderer:1");
    }
}
