// Replacement for ConnectSDK (webOS service, no registry serves it): found by its own discovery filter; connects, key capabilities come later.
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/** LG webOS TVs, found by their SSDP second-screen service. */
public class WebOSTVService extends DeviceService {
    public static final String ID = "webOS";

    public WebOSTVService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "urn:lge-com:service:webos-second-screen:1");
    }
}
