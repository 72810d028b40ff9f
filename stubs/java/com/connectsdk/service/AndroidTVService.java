// Replacement for ConnectSDK (AndroidTV / AndroidTV2 service, no registry serves it): found by its own discovery filter; pairs the Android TV remote client (androidtv.ErrorReporter) with the set by PIN.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.io.File;

import androidtv.ErrorReporter;

/**
 * Android TV, found by the mDNS service of its remote protocol (v1 "AndroidTV", v2 "AndroidTV2").
 * Connecting tries the remote client's TLS connection with its kept certificate; a set that refuses
 * it is paired on the next port: the set shows a code, the app asks for it (PIN_CODE) and
 * sendPairingKey finishes the pairing. A set that can't be reached is left to the app's own
 * connect step (SearchActivity's Android TV branch), which then offers to try again.
 */
public class AndroidTVService extends DeviceService {
    public static final String ID = "AndroidTV";

    public AndroidTVService(ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    public AndroidTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** Android TV remote protocol v2 (newer TVs): same service class, its own id and mDNS type. */
    public static final String ID2 = "AndroidTV2";

    public static DiscoveryFilter discoveryFilter2() {
        return new DiscoveryFilter(ID2, "_androidtvremote2._tcp.local.");
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter(ID, "_androidtvremote._tcp.local.");
    }

    private static ErrorReporter client() {
        ErrorReporter client = ErrorReporter.getInstance();
        if (Util.getContext() != null) {
            client.keyStoreFile = new File(Util.getContext().getFilesDir(), "androidtv_remote.p12");
        }
        return client;
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    @Override
    public void connect() {
        final String ip = serviceDescription.getIpAddress();
        final int port = serviceDescription.getPort();
        Util.runInBackground(() -> {
            try {
                client().connect(ip, port);
            } catch (Exception e) {
                if (ErrorReporter.isPairingNeeded(e)) {
                    try {
                        client().startPairing(ip, port + 1);
                        pairingType = PairingType.PIN_CODE;
                        Util.runOnUI(() -> {
                            if (listener != null) {
                                listener.onPairingRequired(this, PairingType.PIN_CODE, null);
                            }
                        });
                        return;
                    } catch (Exception pairing) {
                        fail(pairing);
                        return;
                    }
                }
            }
            connected = true;
            reportConnected(true);
        });
    }

    @Override
    public void sendPairingKey(final String pairingKey) {
        final String ip = serviceDescription.getIpAddress();
        final int port = serviceDescription.getPort();
        Util.runInBackground(() -> {
            try {
                client().finishPairing(pairingKey);
                client().connect(ip, port);
                connected = true;
                reportConnected(true);
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    @Override
    public void cancelPairing() {
        client().cancelPairing();
    }

    @Override
    public void disconnect() {
        client().cancelPairing();
        client().disconnect();
        super.disconnect();
    }

    private void fail(final Exception e) {
        Util.runOnUI(() -> {
            if (listener != null) {
                listener.onConnectionFailure(this, new ServiceCommandError(0, e.toString(), e));
            }
        });
    }
}
