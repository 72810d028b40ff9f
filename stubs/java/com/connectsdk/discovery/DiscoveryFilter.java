// Replacement for ConnectSDK (com.connectsdk.discovery.DiscoveryFilter, no registry serves it): only the members the app calls.
package com.connectsdk.discovery;

/**
 * How a service is found: its id and what to look for, an SSDP search target (ST, e.g.
 * "roku:ecp") or an mDNS service type (ending in ".local.").
 */
public class DiscoveryFilter {
    private final String serviceId;
    private final String serviceFilter;

    /** For an SSDP target several makers answer: only devices whose description names this manufacturer. */
    private String manufacturer;

    public DiscoveryFilter(String serviceId, String serviceFilter) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
    }

    public DiscoveryFilter(String serviceId, String serviceFilter, String manufacturer) {
        this(serviceId, serviceFilter);
        this.manufacturer = manufacturer;
    }

    /** True when the filter names no manufacturer or the device description names it (ignoring case). */
    public boolean acceptsManufacturer(String deviceManufacturer) {
        return manufacturer == null || (deviceManufacturer != null && deviceManufacturer.toLowerCase().contains(manufacturer.toLowerCase()));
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
