// Replacement for ConnectSDK (com.connectsdk.service.capability.listeners.ErrorListener, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ErrorListener {
    void onError(ServiceCommandError error);
}
