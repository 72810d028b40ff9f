// Replacement for ConnectSDK (com.connectsdk.service.config.ServiceDescription, no registry serves it): only the members the app calls.
package com.connectsdk.service.config;

import java.util.ArrayList;
import java.util.List;

/** What discovery learnt about one service of a TV: where it is and how the TV describes itself. */
public class ServiceDescription {
    private String serviceID;
    private String UUID;
    private String ipAddress;
    private int port;
    private String serviceFilter;
    private String locationURL;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private String modelDescription;
    private List<String> serviceList = new ArrayList<String>();
    private long lastDetection;

    public ServiceDescription() {
    }

    public ServiceDescription(String serviceFilter, String UUID, String ipAddress) {
        this.serviceFilter = serviceFilter;
        this.UUID = UUID;
        this.ipAddress = ipAddress;
    }

    public String getServiceID() { return serviceID; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }
    public String getUUID() { return UUID; }
    public void setUUID(String UUID) { this.UUID = UUID; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getServiceFilter() { return serviceFilter; }
    public void setServiceFilter(String serviceFilter) { this.serviceFilter = serviceFilter; }
    public String getLocationURL() { return locationURL; }
    public void setLocationURL(String locationURL) { this.locationURL = locationURL; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getModelDescription() { return modelDescription; }
    public void setModelDescription(String modelDescription) { this.modelDescription = modelDescription; }
    /** The serviceType of every service in the device description. */
    public List<String> getServiceList() { return serviceList; }
    public void setServiceList(List<String> serviceList) { this.serviceList = serviceList == null ? new ArrayList<String>() : serviceList; }
    public long getLastDetection() { return lastDetection; }
    public void setLastDetection(long lastDetection) { this.lastDetection = lastDetection; }
}
