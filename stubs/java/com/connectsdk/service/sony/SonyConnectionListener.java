// Replacement for ConnectSDK (com.connectsdk.service.sony.SonyConnectionListener, no registry serves it): only the members the app calls.
package com.connectsdk.service.sony;

/** Steps of the Sony registration (actRegister / PIN) that SonyService reacts to. */
public interface SonyConnectionListener {
    void onError(Exception error);

    void onConnectSucceeded();

    void onPairingRequired();

    void onConnectFail(String error);

    void onClose();
}
