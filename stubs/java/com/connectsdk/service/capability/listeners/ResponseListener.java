// Replacement for ConnectSDK (com.connectsdk.service.capability.listeners.ResponseListener, no registry serves it): only the members the app calls.
package com.connectsdk.service.capability.listeners;

public interface ResponseListener<T> extends ErrorListener {
    void onSuccess(T object);
}
