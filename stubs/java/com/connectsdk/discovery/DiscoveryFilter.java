// Replacement for ConnectSDK (com.connectsdk.discovery.DiscoveryFilter, no registry serves it): only the members the app calls.
package com.connectsdk.discovery;

/**
 * How a service is found: its id and what to look for, an SSDP search target (ST, e.g.
 * "roku:ecp") or an mDNS service type (ending in ".local.").
 */
public class DiscoveryFilter {
    private final String serviceId;
    private final String serviceFilter;

    public DiscoveryFilter(String serviceId, String serviceFilter) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceFilter() {
        return serviceFilter;
    }

    /** True when the filter is an mDNS service type rather than an SSDP search target. */
    public boolean isMdns() {
        return serviceFilter != null && serviceFilter.startsWith("_") && serviceFilter.endsWith(".local.");
    }
}
