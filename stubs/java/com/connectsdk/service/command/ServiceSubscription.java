// Replacement for ConnectSDK (com.connectsdk.service.command.ServiceSubscription, no registry serves it): only the members the app calls.
package com.connectsdk.service.command;

/** A standing subscription to a value the TV reports; T is the listener type. */
public interface ServiceSubscription<T> {
    void unsubscribe();
}
