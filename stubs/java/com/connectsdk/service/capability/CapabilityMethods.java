// Replacement for ConnectSDK (com.connectsdk.service.capability.CapabilityMethods, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability;

/** Marker of every capability interface; a service rates how well it supports one with a priority level. */
public interface CapabilityMethods {

    enum CapabilityPriorityLevel {
        NOT_SUPPORTED(0), VERY_LOW(1), LOW(25), NORMAL(50), HIGH(100), VERY_HIGH(1000);

        private final int value;

        CapabilityPriorityLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
