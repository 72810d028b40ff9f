// Replacement for ConnectSDK (com.connectsdk.core.ChannelInfo, no registry serves it): only the members the app calls.
package com.connectsdk.core;

/** A TV channel as the TV names and numbers it. */
public class ChannelInfo {
    private String channelName;
    private String channelNumber;

    public String getName() {
        return channelName;
    }

    public void setName(String channelName) {
        this.channelName = channelName;
    }

    public String getNumber() {
        return channelNumber;
    }

    public void setNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }
}
